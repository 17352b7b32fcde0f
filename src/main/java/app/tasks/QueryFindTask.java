/*
 * Callable that runs nativeFind on a Query with a caller-chosen offset and limit, passing the
 * query's w and s.c().t as given.
 */
package app.tasks;

import io.objectbox.query.Query;

import java.util.concurrent.Callable;

public final class QueryFindTask implements Callable<Object> {

    public final Query query;
    public final long offset;
    public final long limit;

    public QueryFindTask(Query query, long offset, long limit) {
        this.query=query;
        this.offset=offset;
        this.limit=limit;
    }

    @Override
    public Object call() {
        // offset and limit pass through unchanged, with no bounds check at this level.
        return query.nativeFind(query.w,query.s.c().t, offset, limit);
    }
}

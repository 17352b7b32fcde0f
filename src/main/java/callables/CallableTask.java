/*
 * Runs one of two jobs picked by kind: 0 casts target to Repository and returns
 * Repository.findAllOf of it, and any other kind casts target to Completable and returns
 * UnitOfWork.wrapAsUnit of it.
 */
package callables;

import app.entity.Completable;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

    public final int kind;

    public final Object target;

    public CallableTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                Repository repository = (Repository) this.target;
                return Repository.findAllOf(repository);
            default:
                return UnitOfWork.wrapAsUnit((Completable) this.target);
        }
    }
}

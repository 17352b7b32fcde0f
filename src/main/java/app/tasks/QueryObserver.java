/*
 * Runnable that drains a queue of listener requests and delivers fresh query results. Each pass
 * empties pending under its lock, calls query.e() once, and passes that list to every listener
 * queued individually. If the sentinel was queued, it also passes the list to all registered
 * observers. The loop ends when a pass finds the queue empty or stop has been called, and it
 * always finishes with notifyAll on this object.
 */
package app.tasks;

import observer.QueryListener;

import io.objectbox.query.Query;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class QueryObserver<T> implements Runnable {

    /** Marker queued to request a notification of all registered observers. */
    public static final class Sentinel<T> implements QueryListener<List<T>> {
        @Override
        public void onChange(List<T> data) {
        }
    }

    public final Query<T> query;
    /**
     * CopyOnWriteArraySet lets observers be added or removed while run iterates over them without
     * a ConcurrentModificationException. Each loop sees a snapshot.
     */
    public final CopyOnWriteArraySet<QueryListener<List<T>>> observers
            = new CopyOnWriteArraySet<>();
    /**
     * ArrayDeque is not thread-safe, so anything adding requests must lock pending, the same
     * monitor run drains under. ArrayDeque also rejects null elements.
     */
    public final ArrayDeque<QueryListener<List<T>>> pending
            = new ArrayDeque<>();
    public volatile boolean stopped;

    // Used to identify a regular observer notify request
    public final Sentinel<T> sentinel = new Sentinel<>();


    public QueryObserver(Query<T> query) {
        this.query=query;
        stopped = false;
    }

    /** Signals the run loop to stop. */
    public void stop() {
        // The empty synchronized block just waits until no other thread holds this object's
        // monitor before stop returns.
        stopped = true;
        synchronized (this) {
        }
    }

    @Override
    public void run() {
        try {
            while (!stopped) {
                // Pending observers are collected here and invoked outside the synchronized block.
                ArrayList<QueryListener<List<T>>> pendingToDispatch;
                boolean sendToRegularObservers;
                synchronized (pending) {
                    QueryListener<List<T>> nextChange;
                    pendingToDispatch = new ArrayList<>();
                    sendToRegularObservers = false;
                    // Duplicates are kept, while sentinels collapse. For example, a queue of [A,
                    // sentinel, A, sentinel] gives A two onChange calls plus a single broadcast to
                    // the observers.
                    while ((nextChange = pending.poll()) != null) {
                        // Sentinel does not override equals, so only this exact instance counts as
                        // a broadcast request.
                        if (sentinel.equals(nextChange)) {
                            sendToRegularObservers = true;
                        } else {
                            pendingToDispatch.add(nextChange);
                        }
                    }
                    // The loop exits while still holding the lock. A request queued after this
                    // check is left in pending for a later run call.
                    if (!sendToRegularObservers && pendingToDispatch.isEmpty()) {
                        break;
                    }
                }
                // Checked again after draining, so a stop issued meanwhile skips the query. The
                // requests already drained are then dropped without notification.
                if (stopped) return;

                // A single result list is shared by every listener notified in this pass.
                List<T> data = query.e();

                // Listeners run outside the pending lock, so they can queue new requests without
                // blocking; those are picked up on the next pass.
                for (QueryListener<List<T>> pendingObserver : pendingToDispatch) {
                    pendingObserver.onChange(data);
                }

                if (sendToRegularObservers) {
                    for (QueryListener<List<T>> observer : observers) {
                        observer.onChange(data);
                    }
                }
            }
        }
        finally {
            // Runs on break, on return and on an exception from a listener, waking any thread that
            // waits on this object.
            synchronized (this) {
                notifyAll();
            }
        }
    }
}

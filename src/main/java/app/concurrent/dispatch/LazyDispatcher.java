/*
 * Wraps a caller-assigned ExecutorService in an RxJava Scheduler on first request and caches it.
 * Later calls return the same Scheduler under the object's lock.
 */
package app.concurrent.dispatch;

import app.core.StreamUtils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;


import app.p2p.executor.DispatchingExecutor;


import java.util.concurrent.ExecutorService;

public final class LazyDispatcher implements DispatchingExecutor {
    public ExecutorService executor;
    /**
     * If this is assigned before the first call, getDispatcher returns it as is and never reads
     * executor.
     */
    public Scheduler dispatcher;

    @Override
    public void execute(Runnable command) {
        StreamUtils.throwNotImplemented();
        throw null;
    }

    @Override
    public synchronized Scheduler getDispatcher() {
        if (dispatcher == null) {
            Scheduler defaultStorage = Schedulers.single();
            dispatcher = Schedulers.from(executor);
        }
        return dispatcher;
    }
}

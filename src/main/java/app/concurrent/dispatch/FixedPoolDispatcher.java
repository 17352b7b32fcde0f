/*
 * Supplies an RxJava Scheduler backed by a one-thread fixed pool. The Scheduler is created on the
 * first getDispatcher call and then reused. The method is synchronized, so concurrent first calls
 * still build only one Scheduler around the pool.
 */
package app.concurrent.dispatch;

import app.core.StreamUtils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;


import app.p2p.executor.DispatchingExecutor;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FixedPoolDispatcher
        implements DispatchingExecutor {

    /**
     * The pool has a single worker thread, so work scheduled through the dispatcher runs at most
     * one task at a time.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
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

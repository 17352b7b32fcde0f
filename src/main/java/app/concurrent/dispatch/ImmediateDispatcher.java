/*
 * Hands out RxJava's shared io Scheduler instead of building a scheduler around an executor of its
 * own.
 */
package app.concurrent.dispatch;

import app.core.StreamUtils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;


import app.p2p.executor.DispatchingExecutor;

public final class ImmediateDispatcher
    implements DispatchingExecutor{
    @Override
    public void execute(Runnable command) {
        StreamUtils.throwNotImplemented();
        throw null;
    }

    @Override
    public Scheduler getDispatcher() {
        return Schedulers.io();
    }
}

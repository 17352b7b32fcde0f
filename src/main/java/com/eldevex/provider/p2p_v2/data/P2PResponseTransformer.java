/*
 * Makes a Flowable resubscribe to its source after each error, with no retry limit. retryWhen
 * prints the error and waits on a timer from the executor's dispatcher scheduler, then subscribes
 * again; for P2PServer that reruns the accept loop and rebinds its port.
 */
package com.eldevex.provider.p2p_v2.data;

import app.p2p.executor.DispatchingExecutor;

import org.reactivestreams.Publisher;

import reporting.CrashReporter;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.concurrent.TimeUnit;

public final class P2PResponseTransformer<T> implements FlowableTransformer<T, T> {
    public final CrashReporter client;
    public final DispatchingExecutor cache;

    public P2PResponseTransformer(final CrashReporter client, final DispatchingExecutor cache) {
        this.client = client;
        this.cache = cache;
    }

    @Override
    public final Publisher<T> apply(final Flowable<T> source) {
        return source.retryWhen(errors -> errors.flatMap(error -> {
            error.printStackTrace();
            // retry after a five second delay
            return Flowable.timer(5, TimeUnit.SECONDS, cache.getDispatcher());
        }));
    }
}

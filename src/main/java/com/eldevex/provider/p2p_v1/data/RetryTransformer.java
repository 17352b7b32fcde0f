/*
 * Flowable transformer that wraps the upstream stream in an OperatorFlowable driven by a
 * DispatchFunction. The function is built from the constant 18 and a reference to this
 * transformer.
 */
package com.eldevex.provider.p2p_v1.data;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import operator.OperatorFlowable;

import app.p2p.executor.DispatchingExecutor;

import function.DispatchFunction;

import reporting.CrashReporter;

import org.reactivestreams.Publisher;

public final class RetryTransformer<T> implements FlowableTransformer<T, T> {
    public final CrashReporter scheduler;
    public final DispatchingExecutor policy;

    public RetryTransformer(CrashReporter scheduler, DispatchingExecutor policy) {
        this.scheduler = scheduler;
        this.policy = policy;
    }

    @Override
    public final Publisher<T> apply(Flowable<T> upstreamObservable) {
        // A new handler is created on each apply call, so each transformed stream gets its own.
        DispatchFunction handler = new DispatchFunction(18, this);
        return new OperatorFlowable<>(upstreamObservable, handler);
    }
}

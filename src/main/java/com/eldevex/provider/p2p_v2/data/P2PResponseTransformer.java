package com.eldevex.provider.p2p_v2.data;

import app.core.ActionCallback;
import app.p2p.executor.DispatchingExecutor;

import operators.MapOperator;

import reactive.Publisher;

import reporting.CrashReporter;

import stream.Source;
import stream.Transformer;

public final class P2PResponseTransformer<T> implements Transformer<T, T> {
    public final CrashReporter client;
    public final DispatchingExecutor cache;

    public P2PResponseTransformer(final CrashReporter client, final DispatchingExecutor cache) {
        this.client = client;
        this.cache = cache;
    }

    @Override
    public final Publisher<T> prepare(final Source<T> source) {
        return new MapOperator<>(source, new ActionCallback(18, this));
    }
}

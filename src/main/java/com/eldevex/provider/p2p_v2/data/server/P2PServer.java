package com.eldevex.provider.p2p_v2.data.server;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import app.dispatch.TaggedDispatcher;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.internal.operators.flowable.FlowableCreate;

import io.reactivex.Scheduler;

import app.core.MultiCallback;
import app.p2p.executor.ResponseThreadPool;
import app.p2p.executor.SingleThreadExecutor;

import network.NetworkInfoSource;

import reporting.CrashReporter;

import android.util.Log;

import com.google.gson.Gson;
import com.eldevex.kds.domain.model.FunctionDispatcher;
import com.eldevex.provider.p2p_v2.data.P2PResponseTransformer;
import com.eldevex.provider.p2p_v2.data.basic.P2PResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class P2PServer implements app.p2p.P2pServer {

    public final String host;
    public final String port;
    public final SingleThreadExecutor scheduler;
    public final CrashReporter client;
    public final ResponseThreadPool requestBuffer;
    public final NetworkInfoSource dispatcher;
    public final ServerDependencies config;
    public final Gson gson;
    public Disposable disposable = EmptyDisposable.INSTANCE;

    public P2PServer(Gson gson, ServerDependencies config, String host, String port, CrashReporter client, NetworkInfoSource dispatcher) {
        this.gson = gson;
        this.host = host;
        this.port = port;
        this.scheduler = new SingleThreadExecutor();
        this.client = client;
        this.requestBuffer = new ResponseThreadPool();
        this.dispatcher = dispatcher;
        this.config = config;
    }

    public final void writeResponse(final P2PResponse response, final Socket socket) throws IOException {
        try {
            OutputStream stream = socket.getOutputStream();
            String json = gson.toJson(response);
            if (json.contains("FISCALIZED")) {
                Log.d("MASTER", "S: " + json);
            }
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            stream.write(bytes);
            stream.flush();
        } finally {
           socket.close();
        }
    }

    @Override
    public final boolean isRunning() {
        Disposable disposable = this.disposable;
        return disposable != null && !disposable.isDisposed();
    }

    @Override
    public final void start() {
        if (!disposable.isDisposed()) {
            return;
        }

        Flowable source = Flowable.create(new TaggedDispatcher(19, this), BackpressureStrategy.BUFFER)
                .compose(new P2PResponseTransformer<>(client, requestBuffer));
        Scheduler scheduler = this.scheduler.getDispatcher();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        boolean notConstant = !(source instanceof FlowableCreate);
        Completable completable = source.subscribeOn(scheduler, notConstant).flatMapCompletable(new MultiCallback(26, this));
        FunctionDispatcher functionDispatcher = new FunctionDispatcher(6);
        disposable = completable.onErrorComplete(functionDispatcher).subscribe();
    }

    @Override
    public final void stop() {
        disposable.dispose();
    }
}

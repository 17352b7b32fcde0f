package com.eldevex.provider.p2p_v1.data.server;

import checks.NullChecks;

import reactive.BackpressureMode;
import reactive.CompletableTask;
import reactive.EventFlow;
import reactive.TaskScheduler;

import flows.CreateFlow;
import flows.SubscribeOnFlow;

import tasks.ErrorSuppressingTask;

import handles.SubscriptionHandle;

import disposal.DisposedHandle;

import app.core.ActionCallback;
import app.core.DeviceMatcher;
import app.p2p.executor.DispatchingExecutor;

import com.google.gson.Gson;
import com.eldevex.kds.domain.model.FunctionDispatcher;
import com.eldevex.provider.p2p_v1.data.RetryTransformer;
import com.eldevex.provider.p2p_v1.data.basic.P2PResponse;

import reporting.CrashReporter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import p2p.ConnectionHandler;
import p2p.ServerLifecycle;

public final class P2PServer implements ServerLifecycle {

    public final Gson gson;

    public final String host;

    public final String token;

    public final DispatchingExecutor schedulers;

    public final CrashReporter executor;

    public final ServerContext context;

    public final DispatchingExecutor subscribeScheduler;

    public final ConnectionHandler connectionHandler;

    public SubscriptionHandle subscription = DisposedHandle.INSTANCE;

    public P2PServer(Gson gson,
                     ServerContext context,
                     String host,
                     String token,
                     DispatchingExecutor schedulers,
                     CrashReporter executor,
                     DispatchingExecutor stripThreadExE,
                     ConnectionHandler connectionHandler) {

        this.gson = gson;
        this.host = host;
        this.token = token;
        this.schedulers = schedulers;
        this.executor = executor;
        this.subscribeScheduler = stripThreadExE;
        this.connectionHandler = connectionHandler;
        this.context = context;
    }

    public final void writeResponse(P2PResponse response, Socket socket) throws IOException {
        try {
            final OutputStream out = socket.getOutputStream();
            out.write(this.gson.toJson(response).getBytes(StandardCharsets.UTF_8));
            out.flush();
        } finally {
            socket.close();
        }
    }

    @Override
    public final boolean isRunning() {
        return this.subscription != null && !this.subscription.isDisposed();
    }

    @Override
    public final void start() {

        final SubscriptionHandle serverSubscription = this.subscription;
        if (!serverSubscription.isDisposed()) {
            return;
        }

        EventFlow flow = EventFlow
                .create(new DeviceMatcher(22, this), BackpressureMode.BUFFER)
                .compose(new RetryTransformer<>(this.executor, this.subscribeScheduler));
        TaskScheduler scheduler = this.schedulers.getDispatcher();
        NullChecks.requireNonNull(scheduler, "scheduler is null");
        boolean requestOnSubscribe = !(flow instanceof CreateFlow);
        CompletableTask task = new SubscribeOnFlow<>(flow, scheduler, requestOnSubscribe)
                .flatMapTask(new ActionCallback(17, this));
        this.subscription = new ErrorSuppressingTask(task, new FunctionDispatcher(6)).subscribe();
    }

    @Override
    public final void stop() {
        this.subscription.dispose();
    }
}

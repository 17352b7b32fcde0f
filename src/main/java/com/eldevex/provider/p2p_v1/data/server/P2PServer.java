package com.eldevex.provider.p2p_v1.data.server;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.internal.operators.flowable.FlowableCreate;

import app.kds.sync.RequestType;
import app.p2p.executor.DispatchingExecutor;

import com.google.gson.Gson;
import com.eldevex.provider.p2p_v1.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v1.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v2.data.P2PResponseTransformer;

import reporting.CrashReporter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import network.NetworkInfoSource;

public final class P2PServer implements p2p.P2pServer {

    public final Gson gson;

    public final String host;

    public final String token;

    public final DispatchingExecutor schedulers;

    public final CrashReporter executor;

    public final ServerContext context;

    public final DispatchingExecutor subscribeScheduler;

    public final NetworkInfoSource connectionHandler;

    public Disposable subscription = EmptyDisposable.INSTANCE;

    public P2PServer(Gson gson,
                     ServerContext context,
                     String host,
                     String token,
                     DispatchingExecutor schedulers,
                     CrashReporter executor,
                     DispatchingExecutor stripThreadExE,
                     NetworkInfoSource connectionHandler) {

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

        final Disposable serverSubscription = this.subscription;
        if (!serverSubscription.isDisposed()) {
            return;
        }

        Flowable<Socket> flow = com.eldevex.provider.p2p_v2.data.server.P2PServer.accept(connectionHandler)
                .compose(new P2PResponseTransformer<>(this.executor, this.subscribeScheduler));
        Scheduler scheduler = this.schedulers.getDispatcher();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        boolean requestOnSubscribe = !(flow instanceof FlowableCreate);
        Completable task = flow.subscribeOn(scheduler, requestOnSubscribe).flatMapCompletable(socket -> Maybe.<P2PRequest>create(emitter -> {
                    P2PRequest request = gson.fromJson(com.eldevex.provider.p2p_v2.data.server.P2PServer.readMessage(socket), P2PRequest.class);
                    // Only requests for this venue from other terminals, addressed to this one or discovering.
                    if (request != null && request.getVenueUniqueId() != null && request.getVenueUniqueId().equals(host)
                            && !request.getTerminalUniqueId().equals(token) && (request.getReceiverTerminalUniqueId() == null
                            || request.getReceiverTerminalUniqueId().equals(token) || request.getName().equals(RequestType.DISCOVER.name()))) {
                        emitter.onSuccess(request);
                    }
                    emitter.onComplete();
                }).subscribeOn(subscribeScheduler.getDispatcher()).flatMapCompletable(new RequestHandlerFactory(this, socket))
                .onErrorResumeNext(error -> Completable.fromAction(() -> writeResponse(DriverListener.errorResponse(error), socket))));
        this.subscription = task.onErrorComplete().subscribe();
    }

    @Override
    public final void stop() {
        this.subscription.dispose();
    }
}

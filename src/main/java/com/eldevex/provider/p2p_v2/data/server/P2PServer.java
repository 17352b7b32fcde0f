/*
 * Answers other terminals over TCP. start builds one reactive chain: accept emits incoming sockets
 * on the single-thread scheduler, and each socket is then read, parsed into a P2PRequest and
 * filtered on the response pool's scheduler, so a slow peer does not stall accepting. An accepted
 * request goes through RequestResponseMapper to RequestHandler, which replies through
 * writeResponse. The disposable field holds the running chain: start returns early while it is
 * live, stop disposes it and isRunning reports it.
 */
package com.eldevex.provider.p2p_v2.data.server;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import io.reactivex.Maybe;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.internal.operators.flowable.FlowableCreate;

import io.reactivex.Scheduler;

import app.p2p.executor.ResponseThreadPool;
import app.p2p.executor.SingleThreadExecutor;

import network.NetworkInfoSource;

import reporting.CrashReporter;

import android.util.Log;

import com.google.gson.Gson;
import factory.ObjectFactory;
import app.functional.ByteUtils;
import com.eldevex.provider.p2p_v2.data.P2PResponseTransformer;
import com.eldevex.provider.p2p_v2.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v2.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v2.data.basic.RequestName;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public final class P2PServer implements p2p.P2pServer {

    /**
     * host is compared with a request's venueUid and port with its terminalUid and
     * receiverTerminalUid; the listening port itself is fixed in accept.
     */
    public final String host;
    public final String port;
    public final SingleThreadExecutor scheduler;
    public final CrashReporter client;
    public final ResponseThreadPool requestBuffer;
    public final NetworkInfoSource dispatcher;
    public final ServerDependencies config;
    public final Gson gson;
    /**
     * EmptyDisposable.INSTANCE counts as disposed, so the first start call runs, and start can run
     * again after stop.
     */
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

    /**
     * The reply carries no end marker; the peer sees its end when the finally block closes the
     * socket, which also happens when writing fails.
     */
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

        Flowable<Socket> source = accept(dispatcher).compose(new P2PResponseTransformer<>(client, requestBuffer));
        Scheduler scheduler = this.scheduler.getDispatcher();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // requestOn is false only for a bare FlowableCreate, the rule
        // Flowable.subscribeOn(Scheduler) applies itself; source here is the retryWhen result, so
        // requests are issued on the scheduler too.
        boolean notConstant = !(source instanceof FlowableCreate);
        Completable completable = source.subscribeOn(scheduler, notConstant).flatMapCompletable(socket -> Maybe.<P2PRequest>create(emitter -> {
                    P2PRequest request = gson.fromJson(readMessage(socket), P2PRequest.class);
                    // Accepts only requests for this venue from other terminals that are addressed to this one or are discovery requests.
                    if (request != null && request.getVenueUid() != null && request.getVenueUid().equals(host) && !request.getTerminalUid().equals(port)
                            && (request.getReceiverTerminalUid() == null || request.getReceiverTerminalUid().equals(port) || request.getName().equals(RequestName.DISCOVER.name()))) {
                        // The sender's IP address replaces any uid from the JSON; a request that
                        // fails the filter completes empty and RequestResponseMapper never runs
                        // for it.
                        request.uid = socket.getInetAddress().getHostAddress();
                        emitter.onSuccess(request);
                    }
                    emitter.onComplete();
                }).subscribeOn(requestBuffer.getDispatcher()).flatMapCompletable(new RequestResponseMapper(this, socket))
                .onErrorResumeNext(error -> Completable.fromAction(() -> writeResponse(ObjectFactory.errorOf(error), socket))));
        disposable = completable.onErrorComplete().subscribe();
    }

    /** The connections to TCP 11006 once the terminal is on a LAN, the port bound on the first request. */
    public static Flowable<Socket> accept(NetworkInfoSource lan) {
        return Flowable.create(emitter -> {
            // The LAN check runs before any socket is opened.
            lan.ensureConnectedToLan();
            try (ServerSocket serverSocket = new ServerSocket()) {
                // SO_REUSEADDR must be set before bind to take effect; it lets a retry bind 11006
                // again while earlier connections linger.
                serverSocket.setReuseAddress(true);
                // Accept gives up every 11 seconds, so disposal is noticed even with no clients.
                serverSocket.setSoTimeout(11000);
                serverSocket.bind(new InetSocketAddress(11006));
                while (!emitter.isCancelled()) {
                    try {
                        emitter.onNext(serverSocket.accept());
                    } catch (SocketTimeoutException ignored) {
                    }
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /** A peer's message: what it sends up to the <EOF> marker or the end of the stream. */
    public static String readMessage(Socket socket) throws IOException {
        InputStream input = socket.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        String str = "";
        do {
            int read = input.read(buffer);
            if (read == -1) {
                break;
            }
            bytes.write(buffer, 0, read);
            // Decoding the whole accumulated buffer each pass finds a marker split across reads,
            // so "...<EO" followed by "F>" matches after the second read, and a UTF-8 character
            // cut at the 1024-byte boundary decodes whole once the rest of it arrives.
            str = ByteUtils.getStringFromBytes(bytes.toByteArray(), StandardCharsets.UTF_8);
        } while (!str.contains("<EOF>"));
        // Every <EOF> is removed and bytes after it are kept; a peer that closes without sending
        // gives "", which Gson parses to null and the filter in start drops.
        return str.replace("<EOF>", "");
    }

    @Override
    public final void stop() {
        // The accept loop checks cancellation only between accepts, so the port can stay bound
        // until the current 11-second wait ends.
        disposable.dispose();
    }
}

/*
 * Runs terminal discovery over UDP broadcast on port 11005. start() launches three RxJava
 * subscriptions. The server feeds packets accepted by DiscoveryReceiver into
 * peerList.onTerminalDiscovered. The sender broadcasts a discover request every 5 seconds. The
 * listener runs DiscoveryReceiver's completable side every 8 seconds, which sends discover to each
 * peer from getMasterTerminalRequests. stop() and isRunning() act on the three Disposable fields,
 * and start() and stop() are synchronized because DiscoveryReceiver may call them from its own
 * thread when the port is busy.
 */
package printer.discovery;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import app.concurrent.dispatch.FixedPoolDispatcher;
import network.Listener;
import p2p.P2pClient;
import p2p.ProviderService;
import reporting.CrashReporter;
import app.kds.sync.TerminalRequest;

import com.google.gson.Gson;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.p2p_v2.data.P2PResponseTransformer;


import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

public final class DiscoveryServer implements P2pClient {
    /**
     * start() recreates a subscription only when its isDisposed() returns true. stop() calls dispose() but keeps
     * the reference, so start() can later replace it.
     */
    public Disposable serverSubscription = EmptyDisposable.INSTANCE;
    /**
     * Holds the periodic broadcast; start() recreates it under the same isDisposed() rule as
     * serverSubscription.
     */
    public Disposable senderSubscription = EmptyDisposable.INSTANCE;
    /**
     * Holds the 8-second discover-to-masters loop; an error in it ends this subscription, and
     * start() is then needed to rebuild it.
     */
    public Disposable listenerSubscription = EmptyDisposable.INSTANCE;

    /**
     * DiscoveryReceiver accepts a request only when its venue id equals this value.
     */
    public final String domain;
    /**
     * DiscoveryReceiver drops requests carrying this id, so a terminal ignores its own broadcasts.
     */
    public final String deviceId;
    public final InetAddress broadcastAddress;
    public final Gson gson;
    public final CrashReporter store;
    /**
     * createServer subscribes on this dispatcher, so the receive loop, which blocks up to 3
     * seconds per receive, runs there.
     */
    public final FixedPoolDispatcher ioScheduler;
    public final FixedPoolDispatcher mainScheduler;
    public final Listener peerList;
    public final ProviderService sender;

    public DiscoveryServer(String domain, String deviceId, InetAddress broadcastAddress, Gson gson, CrashReporter crashReporter, FixedPoolDispatcher ioScheduler, FixedPoolDispatcher mainScheduler, Listener peerList, ProviderService sender) {
        this.domain = domain;
        this.deviceId = deviceId;
        this.broadcastAddress = broadcastAddress;
        this.gson = gson;
        this.store = crashReporter;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.peerList = peerList;
        this.sender = sender;
    }

    /**
     * BUFFER queues every accepted packet when downstream is slower. Each request becomes
     * onTerminalDiscovered(uid, name, label), where label is the sender's IP set by the receiver.
     */
    public final Completable createServer() {
        Completable source = Flowable.create(new DiscoveryReceiver(this), BackpressureStrategy.BUFFER).compose(new P2PResponseTransformer<>(this.store, this.mainScheduler))
                .flatMapCompletable(request -> Completable.fromAction(() -> peerList.onTerminalDiscovered(((TerminalRequest) request).getTerminalUniqueId(),
                        ((TerminalRequest) request).getTerminalName(), ((TerminalRequest) request).label)));
        // Any error becomes a completable that prints the stack trace and completes, so it never
        // reaches the argument-less subscribe() in start().
        return source.onErrorResumeNext(DiscoveryServer::createErrorFlow).subscribeOn(this.ioScheduler.getDispatcher());
    }

    /**
     * The chain through buildErrorFlow, logError and printError ends in printStackTrace; both the
     * server and the per-tick sender use it.
     */
    public static CompletableSource createErrorFlow(Throwable error) {
        return buildErrorFlow(error);
    }

    private static CompletableSource buildErrorFlow(Throwable error) {
        return Completable.fromAction(() -> logError(error));
    }

    public static void logError(Throwable error) {
        printError(error);
    }

    private static void printError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Opens a fresh socket for each call, which try-with-resources closes. The request is sent as
     * one JSON datagram to broadcastAddress on the port DiscoveryReceiver binds. The receiver
     * reads into a 1024-byte buffer, so longer payloads arrive cut off. An IOException is rethrown
     * as ConnectionException.
     */
    public final void sendDiscoverPacket(TerminalRequest terminalRequest) throws ConnectionException {
        try (DatagramSocket datagramSocket = new DatagramSocket()) {
            datagramSocket.setBroadcast(true);
            String assertLine = this.gson.toJson(terminalRequest);
            byte[] bytes = assertLine.getBytes();
            DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, this.broadcastAddress, 11005);
            datagramSocket.send(datagramPacket);
        } catch (IOException e) {
            throw ConnectionException.create(e);
        }
    }

    @Override // DiscoveryService
    public final boolean isRunning() {
        Disposable serverSubscription2 = this.serverSubscription;
        // The server counts as running only while all three subscriptions report isDisposed() false.
        if (serverSubscription2 != null && !serverSubscription2.isDisposed()) {
            Disposable senderSubscription2 = this.senderSubscription;
            if (senderSubscription2 != null && !senderSubscription2.isDisposed()) {
                Disposable listenerSubscription2 = this.listenerSubscription;
                if (listenerSubscription2 != null && !listenerSubscription2.isDisposed()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // DiscoveryService
    public final synchronized void start() {
        // EmptyDisposable.INSTANCE reports disposed, so the first call after construction creates
        // all three subscriptions.
        if (this.serverSubscription.isDisposed()) {
            this.serverSubscription = createServer().subscribe();
        }
        if (this.senderSubscription.isDisposed()) {
            // The first tick fires at once and later ones every 5 seconds on the computation
            // scheduler. Each tick is turned into its own completable by flatMapCompletable.
            Observable<Long> senderTicks = Observable.interval(0, 5, TimeUnit.SECONDS, Schedulers.computation());
            this.senderSubscription = senderTicks.flatMapCompletable(tick -> Completable.create(emitter -> {
                try {
                    // onComplete runs only after the send returns; any exception goes to onError.
                    sendDiscoverPacket(peerList.createDiscoverRequest());
                    emitter.onComplete();
                } catch (Exception e) {
                    // The per-tick onErrorResumeNext turns this error into a printed stack trace
                    // and completes, so one failed send does not end the interval.
                    emitter.onError(e);
                }
            }).onErrorResumeNext(DiscoveryServer::createErrorFlow)).subscribe();
        }
        if (this.listenerSubscription.isDisposed()) {
            // There is no error handler here: an onError from a DiscoveryReceiver (for example,
            // getMasterTerminalRequests throwing) ends this subscription, and isRunning() then
            // returns false.
            Observable<Long> listenerTicks = Observable.interval(0, 8, TimeUnit.SECONDS, Schedulers.computation());
            this.listenerSubscription = listenerTicks.flatMapCompletable(tick -> Completable.create(new DiscoveryReceiver(this))).subscribe();
        }
    }

    @Override // DiscoveryService
    public final synchronized void stop() {
        Disposable serverSubscription2 = this.serverSubscription;
        if (serverSubscription2 != null) {
            serverSubscription2.dispose();
        }
        Disposable senderSubscription2 = this.senderSubscription;
        if (senderSubscription2 != null) {
            senderSubscription2.dispose();
        }
        Disposable listenerSubscription2 = this.listenerSubscription;
        if (listenerSubscription2 != null) {
            listenerSubscription2.dispose();
        }
    }
}

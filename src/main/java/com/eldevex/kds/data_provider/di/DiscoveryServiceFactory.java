/*
 * Builds the P2pClient used for discovery, which is a DiscoveryServer bound to the local broadcast
 * address. get() resolves seven providers and passes them to discoveryService. discoveryService
 * looks up the broadcast address, reads the terminal's unique id from TableState, and gives the
 * server two newly created FixedPoolDispatcher instances.
 */
package com.eldevex.kds.data_provider.di;

import app.concurrent.dispatch.FixedPoolDispatcher;
import app.functional.NetworkUtils;
import app.kds.sync2.TableState;
import com.google.gson.Gson;
import network.Listener;
import p2p.ErrorLogger;
import p2p.P2pClient;
import p2p.ProviderService;
import printer.discovery.DiscoveryServer;
import reporting.CrashReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.net.InetAddress;

public final class DiscoveryServiceFactory implements Factory {
    public final InternalWebProviderUtils module;

    /**
     * The String it yields becomes discoveryService's deviceId, the first DiscoveryServer
     * argument.
     */
    public final Provider<String> hostNameProvider;

    public final Provider<TableState> sessionProvider;

    public final Provider<Gson> gsonProvider;

    /**
     * It yields a CrashReporter, which is passed on as networkInfo.
     */
    public final Provider<CrashReporter> networkInfoProvider;

    public final Provider<Listener> listenerProvider;

    /**
     * It yields the ProviderService that DiscoveryServer receives as its last argument.
     */
    public final Provider<ProviderService> timerProvider;

    public final Provider<ErrorLogger> callbackProvider;

    public DiscoveryServiceFactory(InternalWebProviderUtils module,
            Provider<String> hostNameProvider, Provider<TableState> sessionProvider,
            Provider<Gson> gsonProvider, Provider<CrashReporter> networkInfoProvider,
            Provider<Listener> listenerProvider, Provider<ProviderService> timerProvider,
            Provider<ErrorLogger> callbackProvider) {
        this.module = module;
        this.hostNameProvider = hostNameProvider;
        this.sessionProvider = sessionProvider;
        this.gsonProvider = gsonProvider;
        this.networkInfoProvider = networkInfoProvider;
        this.listenerProvider = listenerProvider;
        this.timerProvider = timerProvider;
        this.callbackProvider = callbackProvider;
    }

    public static DiscoveryServiceFactory create(InternalWebProviderUtils module,
            Provider<String> hostNameProvider, Provider<TableState> sessionProvider,
            Provider<Gson> gsonProvider, Provider<CrashReporter> networkInfoProvider,
            Provider<Listener> listenerProvider, Provider<ProviderService> timerProvider,
            Provider<ErrorLogger> callbackProvider) {
        return new DiscoveryServiceFactory(module, hostNameProvider, sessionProvider, gsonProvider, networkInfoProvider, listenerProvider, timerProvider, callbackProvider);
    }

    public static P2pClient discoveryService(InternalWebProviderUtils module,
            String deviceId, TableState customerManager, Gson gson, CrashReporter networkInfo,
            Listener listener, ProviderService timerService, ErrorLogger discoveryCallback) {
        // The lookup runs on every call, so the address reflects the network state at the time
        // get() is called.
        InetAddress broadcastAddress;
        try {
            broadcastAddress = NetworkUtils.getBroadcastAddress();
        } catch (Exception e) {
            // Any exception from the lookup, checked or not, is rethrown wrapped in a
            // RuntimeException, so get() fails with an unchecked exception and no server is built.
            throw new RuntimeException(e);
        }
        // customerManager.getTerminal() must return a terminal here, because reading uniqueId on
        // null throws NullPointerException. The two FixedPoolDispatcher arguments are separate
        // instances, created anew on every call.
        return new DiscoveryServer(deviceId, customerManager.getTerminal().uniqueId, broadcastAddress, gson, networkInfo, new FixedPoolDispatcher(), new FixedPoolDispatcher(), listener, timerService);
    }

    @Override
    public final Object get() {
        return discoveryService(module, hostNameProvider.get(), sessionProvider.get(), gsonProvider.get(), networkInfoProvider.get(), listenerProvider.get(), timerProvider.get(), callbackProvider.get());
    }
}

/*
 * Assembles the LAN DiscoveryService as a DiscoveryServer. It needs the host string, the current
 * terminal's id from the table state, the network broadcast address, Gson, a crash reporter, two
 * separate fixed-pool dispatchers, the discovery handler and the discovery client. The broadcast
 * address is looked up when the service is built, so the value the server receives reflects the
 * network state at that moment. get() resolves every provider first and then delegates to
 * discoveryService.
 */
package com.eldevex.kds.data_provider.di;

import com.google.gson.Gson;
import app.kds.sync2.TableState;
import discovery.DiscoveryClient;
import discovery.DiscoveryHandler;
import lan.DiscoveryService;
import printer.discovery.DiscoveryServer;
import app.concurrent.dispatch.FixedPoolDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.functional.NetworkUtils;
import reporting.CrashReporter;

import java.net.InetAddress;

public final class DiscoveryServiceFactory2 implements Factory {
    public final ServiceModule module;

    public final Provider<String> hostProvider;

    public final Provider<TableState> settingsProvider;

    public final Provider<Gson> gsonProvider;

    /**
     * cacheProvider supplies the CrashReporter, while serviceProvider and listenerProvider supply
     * the DiscoveryHandler and the DiscoveryClient.
     */
    public final Provider<CrashReporter> cacheProvider;

    public final Provider<DiscoveryHandler> serviceProvider;

    public final Provider<DiscoveryClient> listenerProvider;

    public DiscoveryServiceFactory2(ServiceModule module, Provider<String> hostProvider, Provider<TableState> settingsProvider, Provider<Gson> gsonProvider, Provider<CrashReporter> cacheProvider, Provider<DiscoveryHandler> serviceProvider, Provider<DiscoveryClient> listenerProvider) {
        super();
        this.module = module;
        this.hostProvider = hostProvider;
        this.settingsProvider = settingsProvider;
        this.gsonProvider = gsonProvider;
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
        this.listenerProvider = listenerProvider;
    }

    public static DiscoveryServiceFactory2 create(ServiceModule module, Provider<String> hostProvider, Provider<TableState> settingsProvider, Provider<Gson> gsonProvider, Provider<CrashReporter> cacheProvider, Provider<DiscoveryHandler> serviceProvider, Provider<DiscoveryClient> listenerProvider) {
        return new DiscoveryServiceFactory2(module, hostProvider, settingsProvider, gsonProvider, cacheProvider, serviceProvider, listenerProvider);
    }

    public static DiscoveryService discoveryService(ServiceModule module, String host, TableState tableState, Gson gson, CrashReporter crashReporter, DiscoveryHandler handler, DiscoveryClient client) {
        InetAddress broadcastAddress;
        try {
            // Any exception from the lookup is rethrown unchecked, so it aborts the injection
            // instead of building a server without an address.
            broadcastAddress = NetworkUtils.getBroadcastAddress();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // getTerminal() must return a terminal here; its id field is read directly, so a null
        // terminal fails with a NullPointerException. Two distinct FixedPoolDispatcher instances
        // are created, so the server's two dispatcher parameters never share one dispatcher.
        return new DiscoveryServer(host, tableState.getTerminal().id, broadcastAddress, gson, crashReporter, new FixedPoolDispatcher(), new FixedPoolDispatcher(), handler, client);
    }

    @Override
    public final Object get() {
        return DiscoveryServiceFactory2.discoveryService(this.module, this.hostProvider.get(), this.settingsProvider.get(), this.gsonProvider.get(), this.cacheProvider.get(), this.serviceProvider.get(), this.listenerProvider.get());
    }
}

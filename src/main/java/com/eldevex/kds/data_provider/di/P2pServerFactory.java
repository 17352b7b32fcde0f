/*
 * Builds the P2pServer that Dagger injects, as a P2PServer. The injected RequestHandler is wrapped
 * together with the Gson in a ServerDependencies. The server also gets that same Gson, the base
 * URL string, the terminal's uniqueId from TableState, a CrashReporter and a NetworkInfoSource.
 * Each get() resolves all six providers and constructs a new server.
 */
package com.eldevex.kds.data_provider.di;

import com.google.gson.Gson;
import com.eldevex.provider.p2p_v2.data.server.P2PServer;
import com.eldevex.provider.p2p_v2.data.server.ServerDependencies;
import dagger.internal.Factory;
import javax.inject.Provider;
import reporting.CrashReporter;
import network.NetworkInfoSource;
import p2p.P2pServer;
import p2p.RequestHandler;
import app.kds.sync2.TableState;

public final class P2pServerFactory implements Factory {
    public final ApiFactory module;

    public final Provider<String> baseUrl;

    public final Provider<Gson> gson;

    public final Provider<TableState> appConfig;

    public final Provider<RequestHandler> requestHandler;

    public final Provider<CrashReporter> sessionStore;

    public final Provider<NetworkInfoSource> serverListener;

    public P2pServerFactory(ApiFactory module, Provider<String> baseUrl,
            Provider<Gson> gson, Provider<TableState> appConfig,
            Provider<RequestHandler> requestHandler, Provider<CrashReporter> sessionStore,
            Provider<NetworkInfoSource> serverListener) {
        this.module = module;
        this.baseUrl = baseUrl;
        this.gson = gson;
        this.appConfig = appConfig;
        this.requestHandler = requestHandler;
        this.sessionStore = sessionStore;
        this.serverListener = serverListener;
    }

    public static P2pServerFactory create(ApiFactory module,
            Provider<String> baseUrl, Provider<Gson> gson,
            Provider<TableState> appConfig, Provider<RequestHandler> requestHandler,
            Provider<CrashReporter> sessionStore, Provider<NetworkInfoSource> serverListener) {
        return new P2pServerFactory(module, baseUrl, gson, appConfig, requestHandler, sessionStore, serverListener);
    }

    public static P2pServer p2pServer(ApiFactory instance,
            String baseUrl, Gson gson, TableState appConfig, RequestHandler requestHandler,
            CrashReporter sessionStore, NetworkInfoSource serverListener) {
        // The terminal id is read once, when the server is built. A null getTerminal() throws
        // NullPointerException here, and the server is not created.
        return new P2PServer(gson, new ServerDependencies(requestHandler, gson), baseUrl,
                appConfig.getTerminal().uniqueId, sessionStore, serverListener);
    }

    @Override
    public Object get() {
        // Resolves the providers in the order of p2pServer's parameters and returns a new server
        // on every call.
        return p2pServer(module, baseUrl.get(), gson.get(), appConfig.get(), requestHandler.get(), sessionStore.get(), serverListener.get());
    }
}

/*
 * Builds the peer-to-peer server from a server URL, Gson, table state, a P2P repository, a crash
 * reporter, two dispatching executors and a network-info source. get() resolves each provider and
 * passes the values to the static builder. The builder null-checks the module, then constructs a
 * P2PServer together with a fresh ServerContext built around the repository and Gson. The
 * terminal's unique id is read from the table state at build time, so that state must already hold
 * a terminal when get() runs.
 */
package com.eldevex.kds.data_provider.di;

import com.google.gson.Gson;
import com.eldevex.provider.p2p_v1.data.server.P2PServer;
import java.util.Objects;
import app.kds.sync2.TableState;

public final class P2pServerFactory2 implements dagger.internal.Factory {
    public final ServiceModule module;
    public final javax.inject.Provider<String> serverUrl;
    public final javax.inject.Provider<Gson> gsonProvider;
    public final javax.inject.Provider<TableState> tokenProvider;
    public final javax.inject.Provider<p2p.P2PRepository> p2pClientProvider;
    public final javax.inject.Provider<reporting.CrashReporter> requestProvider;
    /**
     * retryPolicyProvider and timeoutPolicyProvider share the type DispatchingExecutor, so the
     * compiler cannot catch a swap between them. Only their position in the constructor, create,
     * get() and the P2PServer call keeps them apart.
     */
    public final javax.inject.Provider<app.p2p.executor.DispatchingExecutor> retryPolicyProvider;
    public final javax.inject.Provider<app.p2p.executor.DispatchingExecutor> timeoutPolicyProvider;
    public final javax.inject.Provider<network.NetworkInfoSource> serverConfigProvider;

    public P2pServerFactory2(ServiceModule module, javax.inject.Provider<String> serverUrl, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<TableState> tokenProvider, javax.inject.Provider<p2p.P2PRepository> p2pClientProvider, javax.inject.Provider<reporting.CrashReporter> requestProvider, javax.inject.Provider<app.p2p.executor.DispatchingExecutor> retryPolicyProvider, javax.inject.Provider<app.p2p.executor.DispatchingExecutor> timeoutPolicyProvider, javax.inject.Provider<network.NetworkInfoSource> serverConfigProvider) {
        this.module = module;
        this.serverUrl = serverUrl;
        this.gsonProvider = gsonProvider;
        this.tokenProvider = tokenProvider;
        this.p2pClientProvider = p2pClientProvider;
        this.requestProvider = requestProvider;
        this.retryPolicyProvider = retryPolicyProvider;
        this.timeoutPolicyProvider = timeoutPolicyProvider;
        this.serverConfigProvider = serverConfigProvider;
    }

    public static p2p.P2pServer p2pServer(ServiceModule   module, String   serverUrl, Gson   gsonProvider, TableState   tokenProvider, p2p.P2PRepository   p2pClientProvider, reporting.CrashReporter   requestProvider, app.p2p.executor.DispatchingExecutor   retryPolicyProvider, app.p2p.executor.DispatchingExecutor  timeoutPolicyProvider, network.NetworkInfoSource serverConfigProvider) {
        Objects.requireNonNull(module);
        // P2PServer receives, in order: Gson, the new ServerContext, the URL, the terminal id, the
        // first executor, the crash reporter, the second executor and the network source. One Gson
        // instance serves both the server and its context. getTerminal() is dereferenced directly,
        // so a null terminal throws NullPointerException before the server is created.
        return new P2PServer(gsonProvider, new com.eldevex.provider.p2p_v1.data.server.ServerContext(p2pClientProvider, gsonProvider), serverUrl, tokenProvider.getTerminal().uniqueId, retryPolicyProvider, requestProvider, timeoutPolicyProvider, serverConfigProvider);
    }

    public static P2pServerFactory2 create(ServiceModule module, javax.inject.Provider<String> serverUrl, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<TableState> tokenProvider, javax.inject.Provider<p2p.P2PRepository> p2pClientProvider, javax.inject.Provider<reporting.CrashReporter> requestProvider, javax.inject.Provider<app.p2p.executor.DispatchingExecutor> retryPolicyProvider, javax.inject.Provider<app.p2p.executor.DispatchingExecutor> timeoutPolicyProvider, javax.inject.Provider<network.NetworkInfoSource> serverConfigProvider) {
        return new P2pServerFactory2(module, serverUrl, gsonProvider, tokenProvider, p2pClientProvider, requestProvider, retryPolicyProvider, timeoutPolicyProvider, serverConfigProvider);
    }

    @Override
    public final Object get() {
        return p2pServer(this.module, this.serverUrl.get(), this.gsonProvider.get(), this.tokenProvider.get(), this.p2pClientProvider.get(), this.requestProvider.get(), this.retryPolicyProvider.get(), this.timeoutPolicyProvider.get(), this.serverConfigProvider.get());
    }
}

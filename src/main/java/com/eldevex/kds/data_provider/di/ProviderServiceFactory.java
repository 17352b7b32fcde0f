/*
 * Supplies the SyncClient binding as a P2PDataSource built from a Gson and a CrashReporter, both
 * resolved afresh on each get() call.
 */
package com.eldevex.kds.data_provider.di;

import com.google.gson.Gson;
import com.eldevex.provider.p2p_v1.data.P2PDataSource;

import reporting.CrashReporter;
import dagger.internal.Factory;
import dagger.internal.Provider;
import peer.SyncClient;

public final class ProviderServiceFactory implements Factory {
    public final Provider<Gson> gsonProvider;
    public final Provider<CrashReporter> p2pProvider;
    public final ServiceModule module;

    public ProviderServiceFactory(ServiceModule module, Provider<Gson> gsonProvider, Provider<CrashReporter> p2pProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.p2pProvider = p2pProvider;
    }

    public static ProviderServiceFactory create(ServiceModule module, Provider<Gson> gsonProvider, Provider<CrashReporter> p2pProvider) {
        return new ProviderServiceFactory(module, gsonProvider, p2pProvider);
    }

    public static SyncClient providerService(ServiceModule instance, Gson gson, CrashReporter p2pProvider) {
        // The same Gson instance fills the first and third constructor arguments, and the
        // CrashReporter, held in the parameter named p2pProvider, goes second; each call builds a
        // new data source.
        return new P2PDataSource(gson, p2pProvider, gson);
    }

    @Override
    public final Object get() {
        return providerService(module, gsonProvider.get(), p2pProvider.get());
    }
}

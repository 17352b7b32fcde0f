/*
 * Supplies ProviderService as a P2PClient built from the graph's Gson and CrashReporter.
 */
package com.eldevex.kds.data_provider.di;

import com.google.gson.Gson;
import com.eldevex.provider.p2p_v2.data.P2PClient;
import dagger.internal.Factory;
import javax.inject.Provider;
import reporting.CrashReporter;
import p2p.ProviderService;

public final class ProviderServiceFactory2 implements Factory {
    public final ApiFactory module;

    public final Provider<Gson> gson;

    public final Provider<CrashReporter> sessionStore;

    public ProviderServiceFactory2(ApiFactory module, Provider<Gson> gson,
            Provider<CrashReporter> sessionStore) {
        this.module = module;
        this.gson = gson;
        this.sessionStore = sessionStore;
    }

    public static ProviderServiceFactory2 create(ApiFactory module,
            Provider<Gson> gson, Provider<CrashReporter> sessionStore) {
        return new ProviderServiceFactory2(module, gson, sessionStore);
    }

    public static ProviderService providerService(ApiFactory instance,
            Gson gson, CrashReporter sessionStore) {
        // The same gson builds the socket clients and (de)serializes the requests, so both use one
        // serializer.
        return new P2PClient(gson, sessionStore, gson);
    }

    @Override
    public Object get() {
        // Both providers are resolved on every call, and each call constructs a new P2PClient, so
        // callers holding separate instances share no client state through this factory.
        return providerService(module, gson.get(), sessionStore.get());
    }
}

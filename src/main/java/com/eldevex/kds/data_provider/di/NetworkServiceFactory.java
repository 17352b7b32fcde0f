package com.eldevex.kds.data_provider.di;

import app.sync3.LanConnectionChecker;
import network.NetworkInfoSource;
import z7.b_2;
import z7.c_2;

/**
 * Exposes the LanConnectionChecker as the NetworkInfoSource.
 */
public final class NetworkServiceFactory implements b_2 {
    public final InternalWebProviderUtils module;

    public final c_2<LanConnectionChecker> networkProvider;

    public NetworkServiceFactory(InternalWebProviderUtils module,
            c_2<LanConnectionChecker> networkProvider) {
        this.module = module;
        this.networkProvider = networkProvider;
    }

    public static NetworkServiceFactory create(InternalWebProviderUtils module,
            c_2<LanConnectionChecker> networkProvider) {
        return new NetworkServiceFactory(module, networkProvider);
    }

    public static NetworkInfoSource networkService(InternalWebProviderUtils module,
            LanConnectionChecker networkService) {
        // The same checker reference is returned, not wrapped. The call on K_2 runs first and its
        // result is discarded.
        com.google.android.gms.measurement.internal.K_2.e(networkService);
        return networkService;
    }

    @Override
    public final Object get() {
        return networkService(module, networkProvider.get());
    }
}

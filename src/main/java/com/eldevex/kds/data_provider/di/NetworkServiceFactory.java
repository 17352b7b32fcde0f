/*
 * Exposes the LanConnectionChecker under the NetworkInfoSource type, so code that asks for a
 * NetworkInfoSource gets whatever checker networkProvider yields.
 */
package com.eldevex.kds.data_provider.di;

import app.sync3.LanConnectionChecker;
import network.NetworkInfoSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkServiceFactory implements Factory {
    public final InternalWebProviderUtils module;

    public final Provider<LanConnectionChecker> networkProvider;

    public NetworkServiceFactory(InternalWebProviderUtils module,
            Provider<LanConnectionChecker> networkProvider) {
        this.module = module;
        this.networkProvider = networkProvider;
    }

    public static NetworkServiceFactory create(InternalWebProviderUtils module,
            Provider<LanConnectionChecker> networkProvider) {
        return new NetworkServiceFactory(module, networkProvider);
    }

    /**
     * If the provider yields null, checkNotNullFromProvides throws a NullPointerException, so null
     * never reaches a caller.
     */
    public static NetworkInfoSource networkService(InternalWebProviderUtils module,
            LanConnectionChecker networkService) {
        // The same checker reference is returned, not wrapped. The null check runs first and its
        // result is discarded.
        dagger.internal.Preconditions.checkNotNullFromProvides(networkService);
        return networkService;
    }

    @Override
    public final Object get() {
        // Each get() resolves networkProvider again, so whether callers share one checker depends
        // on that provider.
        return networkService(module, networkProvider.get());
    }
}

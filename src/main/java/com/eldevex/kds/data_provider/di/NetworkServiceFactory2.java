/*
 * Exposes the LanConnectionChecker from its provider as the NetworkService binding, returning the
 * same object unchanged.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Preconditions;
import app.kds.sync2.NetworkService;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.terminal.sync.LanConnectionChecker;

public final class NetworkServiceFactory2 implements Factory {
    public final ServiceModule module;

    public final Provider<LanConnectionChecker> serviceProvider;

    public NetworkServiceFactory2(ServiceModule module, Provider<LanConnectionChecker> serviceProvider) {
        super();
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static NetworkServiceFactory2 create(ServiceModule module, Provider<LanConnectionChecker> serviceProvider) {
        return new NetworkServiceFactory2(module, serviceProvider);
    }

    public static NetworkService networkService(ServiceModule module, LanConnectionChecker connectionChecker) {
        // A null from the provider is rejected with a NullPointerException instead of being
        // injected.
        Preconditions.checkNotNullFromProvides(connectionChecker);
        return connectionChecker;
    }

    @Override
    public final Object get() {
        return NetworkServiceFactory2.networkService(this.module, this.serviceProvider.get());
    }
}

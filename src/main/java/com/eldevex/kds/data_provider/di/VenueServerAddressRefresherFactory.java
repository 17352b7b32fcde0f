/*
 * Builds the ServerAddressInterceptor.ServerAddressRefresher binding as a
 * VenueServerAddressRefresher holding a ServerAddressProvider and the TerminalSettings. get()
 * resolves both and passes them to the static method, which returns a new refresher on each call.
 * That interface type is what OkHttpClientFactory assigns as its ServerAddressInterceptor's
 * refresher.
 */
package com.eldevex.kds.data_provider.di;

import app.kds.sync2.TerminalSettings;
import dagger.internal.Factory;
import dagger.internal.Provider;
import network.ServerAddressInterceptor;
import network.ServerAddressProvider;
import network.VenueServerAddressRefresher;

public final class VenueServerAddressRefresherFactory implements Factory {
    public final ServiceModule module;
    public final Provider<TerminalSettings> venueProvider;
    public final Provider<ServerAddressProvider> venueServerAddressProvider;

    public VenueServerAddressRefresherFactory(
            ServiceModule module,
            Provider<ServerAddressProvider> venueServerAddressProvider,
            Provider<TerminalSettings> venueProvider) {
        this.module = module;
        this.venueServerAddressProvider = venueServerAddressProvider;
        this.venueProvider = venueProvider;
    }

    public static VenueServerAddressRefresherFactory create(
            ServiceModule module,
            Provider<ServerAddressProvider> venueServerAddressProvider,
            Provider<TerminalSettings> venueProvider) {
        return new VenueServerAddressRefresherFactory(module, venueServerAddressProvider, venueProvider);
    }

    public static ServerAddressInterceptor.ServerAddressRefresher provideVenueServerAddressRefresher(
            ServiceModule instance,
            ServerAddressProvider serverAddressProvider,
            TerminalSettings venueProvider) {
        // Created with no arguments and filled field by field; both assignments happen before the
        // refresher is returned, so no caller receives it with a field still unassigned.
        VenueServerAddressRefresher refresher = new VenueServerAddressRefresher();
        refresher.serverAddressProvider = serverAddressProvider;
        refresher.terminalSettings = venueProvider;
        return refresher;
    }

    @Override
    public final Object get() {
        // Resolves the address provider before the TerminalSettings, matching the static method's
        // parameter order.
        return provideVenueServerAddressRefresher(module, venueServerAddressProvider.get(), venueProvider.get());
    }
}

/*
 * Supplies the ServerApi binding as a WebServerApi that reaches the ServerAddressProvider through
 * a ServerAddressCallback. get() resolves the address provider, and each call builds a new
 * callback and a new API object.
 */
package com.eldevex.kds.data_provider.di;

import java.util.Objects;

import binding.ServerAddressCallback;
import dagger.internal.Factory;
import dagger.internal.Provider;
import network.ServerAddressProvider;
import app.provider.api.ServerApi;
import webmain.WebServerApi;

public final class WebMainProviderFactory implements Factory {
    public final ServiceModule module;
    public final Provider<ServerAddressProvider> serverAddressProvider;

    public WebMainProviderFactory(ServiceModule module, Provider<ServerAddressProvider> serverAddressProvider) {
        this.module = module;
        this.serverAddressProvider = serverAddressProvider;
    }

    public static WebMainProviderFactory create(ServiceModule module, Provider<ServerAddressProvider> serverAddressProvider) {
        return new WebMainProviderFactory(module, serverAddressProvider);
    }

    public static ServerApi provideWebMainProvider(ServiceModule instance, ServerAddressProvider serverAddressProvider) {
        // Fails fast with a NullPointerException on a null provider, before any object is built;
        // the constant 17 goes to the callback as given, and no address is read from the provider
        // in this method.
        Objects.requireNonNull(serverAddressProvider);
        ServerAddressCallback callback = new ServerAddressCallback(17, serverAddressProvider);
        return new WebServerApi(callback);
    }

    @Override
    public final Object get() {
        return provideWebMainProvider(module, serverAddressProvider.get());
    }
}

/*
 * Builds the app's main OkHttpClient from the builder that ConnectionSpecProvider supplies. It
 * adds an AuthorizationInterceptor, a ServerAddressInterceptor wired to the supplied refresher, a
 * FlagInterceptor and a BASIC logging interceptor, in that order, and installs a
 * TokenAuthenticator. The interceptor and the authenticator read the same AuthTokenProvider. get()
 * resolves the four providers and passes them to the static method, which builds a new client on
 * each call.
 */
package com.eldevex.kds.data_provider.di;

import auth.AuthorizationInterceptor;
import auth.TokenAuthenticator;
import app.kds.sync2.FlagListener;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.net.ConnectionSpecProvider;
import network.AuthTokenProvider;
import network.FlagInterceptor;
import network.ServerAddressInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory {
    public final Provider<AuthTokenProvider> connectivityProvider;
    public final Provider<ConnectionSpecProvider> httpClientBuilderProvider;
    public final ServiceModule module;
    public final Provider<FlagListener> headerProvider;
    public final Provider<ServerAddressInterceptor.ServerAddressRefresher> serverAddressRefresherProvider;

    public OkHttpClientFactory(
            ServiceModule module,
            Provider<ConnectionSpecProvider> httpClientBuilderProvider,
            Provider<AuthTokenProvider> connectivityProvider,
            Provider<ServerAddressInterceptor.ServerAddressRefresher> serverAddressRefresherProvider,
            Provider<FlagListener> headerProvider) {
        this.module = module;
        this.httpClientBuilderProvider = httpClientBuilderProvider;
        this.connectivityProvider = connectivityProvider;
        this.serverAddressRefresherProvider = serverAddressRefresherProvider;
        this.headerProvider = headerProvider;
    }

    public static OkHttpClientFactory create(
            ServiceModule module,
            Provider<ConnectionSpecProvider> httpClientBuilderProvider,
            Provider<AuthTokenProvider> connectivityProvider,
            Provider<ServerAddressInterceptor.ServerAddressRefresher> serverAddressRefresherProvider,
            Provider<FlagListener> headerProvider) {
        return new OkHttpClientFactory(module, httpClientBuilderProvider, connectivityProvider, serverAddressRefresherProvider, headerProvider);
    }

    /**
     * Can be called directly with ready values, with no factory instance.
     */
    public static OkHttpClient provideOkHttpClient(
            ServiceModule instance,
            ConnectionSpecProvider httpClientBuilderProvider,
            AuthTokenProvider connectivityProvider,
            ServerAddressInterceptor.ServerAddressRefresher serverAddressRefresher,
            FlagListener headerProvider) {
        OkHttpClient.Builder builder = httpClientBuilderProvider.newClientBuilder();
        // OkHttp runs application interceptors in the order they were added, so authorization,
        // server-address and flag handling all act on a request before the logging interceptor
        // sees it.
        builder.addInterceptor(new AuthorizationInterceptor(connectivityProvider));
        ServerAddressInterceptor serverAddressInterceptor = new ServerAddressInterceptor();
        // The refresher is set before the interceptor joins the builder, so it is in place before
        // any request reaches the interceptor.
        serverAddressInterceptor.refresher = serverAddressRefresher;
        builder.addInterceptor(serverAddressInterceptor);
        builder.addInterceptor(new FlagInterceptor(headerProvider));
        // OkHttp calls the authenticator when a response asks for credentials, such as a 401, and
        // it uses the same token source as the interceptor above.
        builder.authenticator(new TokenAuthenticator(connectivityProvider));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added last, so it logs each request as the earlier interceptors left it; BASIC records
        // request and response lines only, without headers or bodies.
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    @Override
    public final Object get() {
        return provideOkHttpClient(module, httpClientBuilderProvider.get(), connectivityProvider.get(), serverAddressRefresherProvider.get(), headerProvider.get());
    }
}

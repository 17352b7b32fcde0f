/*
 * Builds the WebVersionProviderService along with two Retrofit instances that share one base URL.
 * The first, on a plain OkHttpClient, exposes AuthApi, which TokenRefreshCallback pairs with a
 * session callback inside a CompositeTokenProvider. That token provider then feeds an
 * AuthorizationInterceptor and a TokenAuthenticator added to the same builder, whose second client
 * backs VersionApi. The service reaches VersionApi through a BoundCallback, and the auth client
 * must be built before the token pieces are added.
 */
package com.eldevex.kds.data_provider.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import auth.AuthorizationInterceptor;
import auth.TokenAuthenticator;
import app.kds.sync2.SessionManager;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.net.ConnectionSpecProvider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import support.BoundCallback;
import support.TokenRefreshCallback;
import token.CompositeTokenProvider;
import authapi.AuthApi;
import api.VersionApi;
import webversion.WebVersionProviderService;

public final class WebVersionProviderServiceFactory implements Factory {
    public final Provider<SessionManager> deviceProvider;
    public final Provider<ConnectionSpecProvider> httpClientBuilderProvider;
    public final ServiceModule module;
    public final Provider<TerminalSettings> venueProvider;
    public final Provider<TableState> versionProvider;

    public WebVersionProviderServiceFactory(
            ServiceModule module,
            Provider<ConnectionSpecProvider> httpClientBuilderProvider,
            Provider<TerminalSettings> venueProvider,
            Provider<TableState> versionProvider,
            Provider<SessionManager> deviceProvider) {
        this.module = module;
        this.httpClientBuilderProvider = httpClientBuilderProvider;
        this.venueProvider = venueProvider;
        this.versionProvider = versionProvider;
        this.deviceProvider = deviceProvider;
    }

    public static WebVersionProviderServiceFactory create(
            ServiceModule module,
            Provider<ConnectionSpecProvider> httpClientBuilderProvider,
            Provider<TerminalSettings> venueProvider,
            Provider<TableState> versionProvider,
            Provider<SessionManager> deviceProvider) {
        return new WebVersionProviderServiceFactory(module, httpClientBuilderProvider, venueProvider, versionProvider, deviceProvider);
    }

    public static WebVersionProviderService provideWebVersionProviderService(
            ServiceModule instance,
            ConnectionSpecProvider httpClientBuilderProvider,
            TerminalSettings venueProvider,
            TableState versionProvider,
            SessionManager deviceProvider) {
        OkHttpClient.Builder builder = httpClientBuilderProvider.newClientBuilder();
        // The base URL and the current value are read once here, so later changes in
        // TerminalSettings or TableState do not reach this service; Retrofit rejects a base URL
        // whose path does not end in a slash.
        String baseUrl = venueProvider.getApiUrl();
        String currentValue = versionProvider.getCurrent().value;
        BoundCallback sessionCallback = new BoundCallback(8, deviceProvider);
        Gson gson = new GsonBuilder().create();
        // Built before the token interceptor and authenticator are added to the builder
        OkHttpClient authClient = builder.build();
        // OkHttpClient copies the builder's interceptor lists when it is built, so the token
        // pieces added below never reach authClient; AuthApi calls carry no authorization
        // interceptor, and a 401 from them does not invoke TokenAuthenticator.
        Retrofit.Builder authRetrofitBuilder = new Retrofit.Builder();
        authRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        authRetrofitBuilder.baseUrl(baseUrl);
        authRetrofitBuilder.client(authClient);
        AuthApi authApi = authRetrofitBuilder.build().create(AuthApi.class);
        TokenRefreshCallback refreshCallback = new TokenRefreshCallback(authApi, gson, currentValue, 2);
        // One token provider serves both the interceptor and the authenticator, so both read a
        // single token source.
        CompositeTokenProvider tokenProvider = new CompositeTokenProvider(8, sessionCallback, refreshCallback, false);
        builder.addInterceptor(new AuthorizationInterceptor(tokenProvider));
        builder.authenticator(new TokenAuthenticator(tokenProvider));
        // Built from the same builder, so this client keeps everything newClientBuilder set up,
        // plus the two token pieces.
        OkHttpClient versionClient = builder.build();
        Retrofit.Builder versionRetrofitBuilder = new Retrofit.Builder();
        // A second Gson with default settings, like the one from GsonBuilder above, so JSON
        // conversion behaves the same on both Retrofit instances.
        versionRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        versionRetrofitBuilder.baseUrl(baseUrl);
        versionRetrofitBuilder.client(versionClient);
        VersionApi versionApi = versionRetrofitBuilder.build().create(VersionApi.class);
        BoundCallback versionCallback = new BoundCallback(14, versionApi);
        return new WebVersionProviderService(versionCallback);
    }

    @Override
    public final Object get() {
        return provideWebVersionProviderService(module, httpClientBuilderProvider.get(), venueProvider.get(), versionProvider.get(), deviceProvider.get());
    }
}

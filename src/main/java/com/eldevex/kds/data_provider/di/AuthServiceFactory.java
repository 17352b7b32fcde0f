/*
 * Builds the ReceiptProvider that Dagger injects: an AuthService wired to a Retrofit AuthApi aimed
 * at the terminal's remote server URL. authService starts from a client builder taken from
 * ConnectionSpecProvider and adds an HTTP logger to it. One Gson with serializeNulls serves both
 * as Retrofit's converter and as AuthService's own serializer. Each get() builds a new Gson,
 * OkHttpClient and Retrofit.
 */
package com.eldevex.kds.data_provider.di;

import app.provider.api.ReceiptProvider;
import authapi.AuthApi;
import app.provider.client.AuthService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.net.ConnectionSpecProvider;
import retrofit2.converter.gson.GsonConverterFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import kotlin.jvm.internal.Intrinsics;
import app.kds.sync2.TerminalSettings;

public final class AuthServiceFactory implements Factory {
    public final DataProviderModule module;

    public final Provider<TerminalSettings> appSettings;

    public final Provider<ConnectionSpecProvider> clientSource;

    public AuthServiceFactory(DataProviderModule module,
            Provider<TerminalSettings> appSettings,
            Provider<ConnectionSpecProvider> clientSource) {
        this.module = module;
        this.appSettings = appSettings;
        this.clientSource = clientSource;
    }

    public static AuthServiceFactory create(DataProviderModule module,
            Provider<TerminalSettings> appSettings,
            Provider<ConnectionSpecProvider> clientSource) {
        return new AuthServiceFactory(module, appSettings, clientSource);
    }

    public static ReceiptProvider authService(DataProviderModule instance,
            TerminalSettings appSettings, ConnectionSpecProvider clientSource) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // With serializeNulls, null fields are written as JSON null instead of being dropped, so a
        // field a set to null gives {"a":null} rather than {}.
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        OkHttpClient.Builder clientBuilder = clientSource.newClientBuilder();
        HttpLoggingInterceptor httpLogger = new HttpLoggingInterceptor();
        // BASIC level records only request and response lines, not headers or bodies.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        // Kotlin null check on the level before it goes to the interceptor's setter; it cannot
        // fail, because level is a constant.
        Intrinsics.checkNotNullParameter(level, "level");
        httpLogger.level(level);
        // Added with interceptors() rather than networkInterceptors(), so it logs each call once,
        // as the app issues it, not each network attempt or redirect.
        clientBuilder.interceptors().add(httpLogger);
        Retrofit.Builder restBuilder = new Retrofit.Builder();
        restBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // Retrofit rejects a base URL it cannot parse, or one whose path does not end in a slash,
        // and relative endpoint paths resolve against this URL.
        restBuilder.baseUrl(appSettings.getRemoteServerUrl());
        restBuilder.client(clientBuilder.build());
        Retrofit restClient = restBuilder.build();
        // AuthService gets the same gson, so anything it serializes itself also keeps its null
        // fields.
        return new AuthService(appSettings, restClient.create(AuthApi.class), gson);
    }

    @Override
    public Object get() {
        return authService(module, appSettings.get(), clientSource.get());
    }
}

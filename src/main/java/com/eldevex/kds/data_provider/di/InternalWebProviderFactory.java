/*
 * Creates the HTTP client for the remote server. It sets up a Retrofit instance with a Gson
 * converter, the server URL from TerminalSettings and an OkHttpClient, makes ApiService proxies
 * from it, and wraps them in a RemoteApiClient. That client also holds the access token and the
 * same Gson, and it is returned as ProviderDataService.
 */
package com.eldevex.kds.data_provider.di;

import app.kds.sync2.TerminalSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kds.remote.RemoteApiClient;
import api.ApiService;
import checksum.ProviderDataService;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import javax.inject.Provider;

public final class InternalWebProviderFactory implements Factory {
    public final InternalWebProviderUtils module;

    /**
     * TerminalSettings supplies both the base URL and the access token, and each is read once per
     * internalWebProvider call.
     */
    public final Provider<TerminalSettings> configProvider;

    public final Provider<OkHttpClient.Builder> clientBuilderProvider;

    public InternalWebProviderFactory(InternalWebProviderUtils module,
            Provider<TerminalSettings> configProvider,
            Provider<OkHttpClient.Builder> clientBuilderProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.clientBuilderProvider = clientBuilderProvider;
    }

    public static InternalWebProviderFactory create(InternalWebProviderUtils module,
            Provider<TerminalSettings> configProvider,
            Provider<OkHttpClient.Builder> clientBuilderProvider) {
        return new InternalWebProviderFactory(module, configProvider, clientBuilderProvider);
    }

    public static ProviderDataService internalWebProvider(InternalWebProviderUtils module,
            TerminalSettings config, OkHttpClient.Builder httpClientBuilder) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // serializeNulls makes Gson write null fields as JSON null instead of dropping them, and
        // setLenient lets parsing accept some malformed JSON. The same Gson goes to both the
        // converter and RemoteApiClient.
        gsonBuilder.serializeNulls();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // Retrofit throws IllegalArgumentException here if the URL cannot be parsed or its path
        // does not end in '/'.
        retrofitBuilder.baseUrl(config.getRemoteServerUrl());
        // Each call builds a new OkHttpClient from the client builder of clientBuilderProvider.
        retrofitBuilder.client(httpClientBuilder.build());
        Retrofit retrofit = retrofitBuilder.build();
        ApiService apiService = retrofit.create(ApiService.class);
        // Four ApiService instances come from the same retrofit object. The first reaches
        // RemoteApiClient as its apiHolder, and the other three are passed directly.
        return new RemoteApiClient(retrofit.create(ApiService.class), retrofit.create(ApiService.class), retrofit.create(ApiService.class), apiService, config.getAccessToken(), gson);
    }

    @Override
    public final Object get() {
        return internalWebProvider(module, configProvider.get(), clientBuilderProvider.get());
    }
}

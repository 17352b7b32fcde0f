package com.eldevex.kds.data_provider.di;

import app.kds.sync2.TerminalSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import function.IndexedLambda;
import kds.remote.RemoteApiClient;
import webapi.ApiService;
import checksum.ProviderDataService;
import z7.b_2;
import z7.c_2;

/**
 * Builds the ProviderDataService as a RemoteApiClient over ApiService instances. They all come
 * from one builder aimed at the configured base URL.
 */
public final class InternalWebProviderFactory implements b_2 {
    public final InternalWebProviderUtils module;

    public final c_2<TerminalSettings> configProvider;

    public final c_2<X9.x_2.a_2> clientBuilderProvider;

    public InternalWebProviderFactory(InternalWebProviderUtils module,
            c_2<TerminalSettings> configProvider,
            c_2<X9.x_2.a_2> clientBuilderProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.clientBuilderProvider = clientBuilderProvider;
    }

    public static InternalWebProviderFactory create(InternalWebProviderUtils module,
            c_2<TerminalSettings> configProvider,
            c_2<X9.x_2.a_2> clientBuilderProvider) {
        return new InternalWebProviderFactory(module, configProvider, clientBuilderProvider);
    }

    public static ProviderDataService internalWebProvider(InternalWebProviderUtils module,
            TerminalSettings config, X9.x_2.a_2 httpClientBuilder) {
        // A single Gson is built here and used both for the converter and inside RemoteApiClient,
        // so both see the same builder settings.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.c();
        gsonBuilder.b();
        Gson gson = gsonBuilder.create();
        ta.y_2.b_2 retrofitBuilder = new ta.y_2.b_2();
        retrofitBuilder.a(ua.a_2.c(gson));
        retrofitBuilder.b(config.getBaseUrl());
        // Each call wraps the client builder from clientBuilderProvider in a new X9.x_2.
        retrofitBuilder.a = new X9.x_2(httpClientBuilder);
        ta.y_2 retrofit = retrofitBuilder.c();
        ApiService apiService = retrofit.b(ApiService.class);
        // Four ApiService instances come from the same retrofit object. The first reaches
        // RemoteApiClient only inside the IndexedLambda, and the other three are passed directly.
        return new RemoteApiClient(retrofit.b(ApiService.class), retrofit.b(ApiService.class), retrofit.b(ApiService.class), new IndexedLambda(20, apiService), config.getApiSettings(), gson);
    }

    @Override
    public final Object get() {
        return internalWebProvider(module, configProvider.get(), clientBuilderProvider.get());
    }
}

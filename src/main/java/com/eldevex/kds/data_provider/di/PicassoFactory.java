/*
 * Supplies a Picasso instance that downloads images through an OkHttpClient built from
 * ConnectionSpecProvider's builder. get() resolves the context and the builder source, and each
 * call creates both a new client and a new Picasso.
 */
package com.eldevex.kds.data_provider.di;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.net.ConnectionSpecProvider;
import okhttp3.OkHttpClient;

public final class PicassoFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<ConnectionSpecProvider> httpClientBuilderProvider;
    public final ServiceModule module;

    public PicassoFactory(ServiceModule module, Provider<Context> contextProvider, Provider<ConnectionSpecProvider> httpClientBuilderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.httpClientBuilderProvider = httpClientBuilderProvider;
    }

    public static PicassoFactory create(ServiceModule module, Provider<Context> contextProvider, Provider<ConnectionSpecProvider> httpClientBuilderProvider) {
        return new PicassoFactory(module, contextProvider, httpClientBuilderProvider);
    }

    /**
     * Builds its own client instead of taking one from another binding.
     */
    public static Picasso providePicasso(ServiceModule instance, Context context, ConnectionSpecProvider httpClientBuilderProvider) {
        // This method adds no interceptor or authenticator, so image requests carry only what
        // newClientBuilder configured, unlike the client from OkHttpClientFactory.
        OkHttpClient.Builder builder = httpClientBuilderProvider.newClientBuilder();
        OkHttpClient client = builder.build();
        // Default memory cache, executor and dispatcher, images downloaded through the given client
        return new Picasso.Builder(context).downloader(new OkHttp3Downloader(client)).build();
    }

    @Override
    public final Object get() {
        return providePicasso(module, contextProvider.get(), httpClientBuilderProvider.get());
    }
}

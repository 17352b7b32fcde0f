package com.eldevex.kds.data_provider.di;

import app.net.ConnectionSpecProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import interceptor.LoggingInterceptor;
import java.util.List;
import network.ApiAuthenticator;
import network.ApiInterceptor;
import checksum.ProviderGateway;
import app.kds.sync2.FlagListener;
import app.kds.sync2.SessionManager;
import util.ValueHolder;

/**
 * Returns a builder, not a built client, so callers can still add to it before building.
 */
public final class HttpClientBuilderFactory implements Factory {
    public final ApiFactory module;

    public final Provider<ConnectionSpecProvider> clientSource;

    public final Provider<SessionManager> settings;

    public final Provider<ProviderGateway> interceptorSource;

    public final Provider<FlagListener> logger;

    public HttpClientBuilderFactory(ApiFactory module,
            Provider<ConnectionSpecProvider> clientSource, Provider<SessionManager> settings,
            Provider<ProviderGateway> interceptorSource, Provider<FlagListener> logger) {
        this.module = module;
        this.clientSource = clientSource;
        this.settings = settings;
        this.interceptorSource = interceptorSource;
        this.logger = logger;
    }

    public static HttpClientBuilderFactory create(ApiFactory module,
            Provider<ConnectionSpecProvider> clientSource, Provider<SessionManager> settings,
            Provider<ProviderGateway> interceptorSource, Provider<FlagListener> logger) {
        return new HttpClientBuilderFactory(module, clientSource, settings, interceptorSource, logger);
    }

    public static OkHttpClient.Builder providesBuilder(ApiFactory instance,
            ConnectionSpecProvider clientSource, SessionManager settings,
            ProviderGateway interceptorSource, FlagListener logger) {
        OkHttpClient.Builder builder = clientSource.newClientBuilder();
        // shared by the interceptor and the authenticator below
        ValueHolder holder = new ValueHolder(9, false);
        // Both fields are filled before the holder reaches ApiInterceptor and ApiAuthenticator, so
        // neither object sees it unset.
        holder.first = settings;
        holder.second = interceptorSource;
        ApiInterceptor interceptor = new ApiInterceptor(holder);
        // ApiInterceptor is added ahead of LoggingInterceptor. Swapping the two adds changes their
        // position in this list.
        List interceptors = builder.interceptors();
        interceptors.add(interceptor);
        interceptors.add(new LoggingInterceptor(logger));
        // The authenticator gets the same holder as the interceptor, so both read settings and
        // interceptorSource from one object.
        builder.authenticator(new ApiAuthenticator(holder));
        return builder;
    }

    @Override
    public Object get() {
        return providesBuilder(module, clientSource.get(), settings.get(), interceptorSource.get(), logger.get());
    }
}

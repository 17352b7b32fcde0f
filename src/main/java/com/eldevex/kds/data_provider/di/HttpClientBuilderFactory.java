/*
 * Prepares the OkHttpClient.Builder used for authenticated calls. It takes a fresh builder from
 * ConnectionSpecProvider and makes one TokenProvider backed by SessionManager. It then adds an
 * InterceptorChain and a LoggingInterceptor and sets an InterceptorFactory as authenticator. The
 * interceptor and the authenticator receive the same TokenProvider, so both read, renew and clear
 * the token through the one SessionManager. Renewal exchanges the stored refresh token through
 * ProviderGateway.fetchAccount and saves the new pair.
 */
package com.eldevex.kds.data_provider.di;

import app.net.ConnectionSpecProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import interceptor.LoggingInterceptor;
import java.util.List;
import token.InterceptorChain;
import token.InterceptorFactory;
import token.TokenProvider;
import checksum.ProviderGateway;
import app.kds.sync2.FlagListener;
import app.kds.sync2.SessionManager;
import app.auth.AuthToken;
import com.eldevex.provider.common.exception.ProviderException;
import java.io.IOException;
import model2.AuthTokens;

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
        // The builder is returned unbuilt, so callers can still add to it before build(). Each
        // get() starts from a new builder.
        OkHttpClient.Builder builder = clientSource.newClientBuilder();
        // shared by the interceptor and the authenticator below
        // The session's access token; a rejected one is renewed with the refresh token.
        TokenProvider holder = new TokenProvider() {
            @Override
            public String getToken() {
                // Asks SessionManager on every call instead of keeping a copy in this object.
                return settings.getAccessToken();
            }

            @Override
            public String refreshToken() throws IOException {
                try {
                    // Sends the refresh token that is currently stored, so each renewal uses the
                    // pair saved by the previous one.
                    AuthToken account = interceptorSource.fetchAccount(settings.getAuthTokens().getRefreshToken());
                    // The new access and refresh tokens are stored before the access token is
                    // returned to the caller.
                    settings.setCredentials(new AuthTokens(account.getAccessToken(), account.getRefreshToken()));
                    return account.getAccessToken();
                } catch (ProviderException e) {
                    // refreshToken may throw only IOException, so the ProviderException is wrapped
                    // and kept as the cause.
                    throw new IOException(e);
                }
            }

            @Override
            public void clearToken() {
                settings.clearAuthToken();
            }
        };
        InterceptorChain interceptor = new InterceptorChain(holder);
        // InterceptorChain is added ahead of LoggingInterceptor. Swapping the two adds changes their
        // position in this list.
        List interceptors = builder.interceptors();
        interceptors.add(interceptor);
        interceptors.add(new LoggingInterceptor(logger));
        // The same holder as the interceptor, so both act on one token source.
        builder.authenticator(new InterceptorFactory(holder));
        return builder;
    }

    @Override
    public Object get() {
        // All four dependencies are resolved on each call, before the builder is made.
        return providesBuilder(module, clientSource.get(), settings.get(), interceptorSource.get(), logger.get());
    }
}

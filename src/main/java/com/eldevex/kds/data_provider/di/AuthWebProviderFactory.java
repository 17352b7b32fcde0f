/*
 * Builds the gateway for authentication calls. An OkHttp client from the injected connection spec
 * provider becomes the call factory of a Retrofit instance that parses with the injected Gson. The
 * Retrofit-generated AuthApi is then wrapped in a ProviderApiClient together with the terminal id
 * and a client id and secret looked up for the remote server type. get() pulls each dependency
 * from its provider and delegates to the static authWebProvider, so each call builds a new HTTP
 * client and Retrofit instance.
 */
package com.eldevex.kds.data_provider.di;

import authapi.AuthApi;
import kds.remote.ProviderApiClient;
import com.google.gson.Gson;
import com.eldevex.kds.domain.AppConfig;
import retrofit2.converter.gson.GsonConverterFactory;
import app.kds.sync2.TerminalSettings;
import checksum.ProviderGateway;
import okhttp3.OkHttpClient;
import app.net.ConnectionSpecProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AuthWebProviderFactory implements Factory {
  public final DataProviderModule module;

  public final Provider<ConnectionSpecProvider> configProvider;

  public final Provider<TerminalSettings> credentialsProvider;

  public final Provider<Gson> gsonProvider;

  public AuthWebProviderFactory(DataProviderModule module, Provider<ConnectionSpecProvider> configProvider, Provider<TerminalSettings> credentialsProvider, Provider<Gson> gsonProvider) {
    super();
    this.module = module;
    this.configProvider = configProvider;
    this.credentialsProvider = credentialsProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The REST client's base URL is the remote server URL; the gateway also gets the terminal id. The
   * client id and secret are both chosen by the settings' environment, so they always belong to
   * the same environment.
   */
  public static ProviderGateway authWebProvider(DataProviderModule module, ConnectionSpecProvider connectionSpecProvider, TerminalSettings settings, Gson gson) {
    // A new builder is requested from the connection spec provider on every build, so this gateway
    // never shares an OkHttp client with another gateway built by this method.
    OkHttpClient.Builder clientBuilder = connectionSpecProvider.newClientBuilder();
    OkHttpClient client = clientBuilder.build();
    Retrofit.Builder restBuilder = new Retrofit.Builder();
    restBuilder.addConverterFactory(GsonConverterFactory.create(gson));
    // Retrofit rejects a base URL whose path does not end in a slash and throws
    // IllegalArgumentException, so the remote server URL in the settings must be a well-formed URL
    // ending with "/".
    restBuilder.baseUrl(settings.getRemoteServerUrl());
    // Setting the OkHttp client as the call factory makes Retrofit send every AuthApi request
    // through that client instead of a default one.
    restBuilder.callFactory(client);
    Retrofit restClient = restBuilder.build();
    return new ProviderApiClient(settings.getTerminalUniqueId(), restClient.create(AuthApi.class), AppConfig.getV2ClientId(settings.getRemoteServerType()),
        AppConfig.getV2ClientSecret(settings.getRemoteServerType()));
  }

  public static AuthWebProviderFactory create(DataProviderModule module, Provider<ConnectionSpecProvider> configProvider, Provider<TerminalSettings> credentialsProvider, Provider<Gson> gsonProvider) {
    return new AuthWebProviderFactory(module, configProvider, credentialsProvider, gsonProvider);
  }

  @Override
  public final Object get() {
    // Each dependency is resolved from its provider at call time, in parameter order, before the
    // gateway is built.
    return AuthWebProviderFactory.authWebProvider(this.module, this.configProvider.get(), this.credentialsProvider.get(), this.gsonProvider.get());
  }
}

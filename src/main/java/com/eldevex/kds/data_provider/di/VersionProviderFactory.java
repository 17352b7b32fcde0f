/*
 * Builds the NewVersionsRepository around a version provider made by
 * VersionProviderFactoryImpl.create. That provider receives a new client builder, a build type
 * chosen from the API environment, the remote server URL and a supplier for the access token. Each
 * get() creates a new repository.
 */
package com.eldevex.kds.data_provider.di;

import com.eldevex.version_provider_v2.VersionBuildType;
import com.eldevex.version_provider_v2.VersionProviderFactoryImpl;
import app.net.ConnectionSpecProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.kds.order.ApiEnvironment;
import app.kds.sync2.SessionManager;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import app.support.NewVersionsRepository;

public final class VersionProviderFactory implements Factory {
    public final ApiFactory module;

    public final Provider<ConnectionSpecProvider> clientSource;

    public final Provider<TerminalSettings> appSettings;

    public final Provider<TableState> appConfig;

    public final Provider<SessionManager> settings;

    public VersionProviderFactory(ApiFactory module,
            Provider<ConnectionSpecProvider> clientSource,
            Provider<TerminalSettings> appSettings, Provider<TableState> appConfig,
            Provider<SessionManager> settings) {
        this.module = module;
        this.clientSource = clientSource;
        this.appSettings = appSettings;
        this.appConfig = appConfig;
        this.settings = settings;
    }

    public static VersionProviderFactory create(ApiFactory module,
            Provider<ConnectionSpecProvider> clientSource,
            Provider<TerminalSettings> appSettings, Provider<TableState> appConfig,
            Provider<SessionManager> settings) {
        return new VersionProviderFactory(module, clientSource, appSettings, appConfig, settings);
    }

    /**
     * APP maps to PROD. Every other ApiEnvironment value, null included, maps to DEMO, because the
     * check uses ==. settings::getAccessToken is bound to this SessionManager and calls
     * getAccessToken each time the supplier runs, instead of capturing the token at build time.
     */
    public static NewVersionsRepository versionProvider(ApiFactory instance,
            ConnectionSpecProvider clientSource, TerminalSettings appSettings,
            TableState appConfig, SessionManager settings) {
        // Takes a fresh builder from clientSource and adds nothing to it here. The interceptors
        // and authenticator set in HttpClientBuilderFactory are not applied to this client. The
        // versions are asked from the configured server with the session's token.
        return new NewVersionsRepository(VersionProviderFactoryImpl.create(clientSource.newClientBuilder(),
                appSettings.getEnvironment() == ApiEnvironment.APP ? VersionBuildType.PROD : VersionBuildType.DEMO,
                appSettings.getRemoteServerUrl(), settings::getAccessToken));
    }

    @Override
    public Object get() {
        // All four providers are resolved on every call, and the result is a new repository each
        // time.
        return versionProvider(module, clientSource.get(), appSettings.get(), appConfig.get(), settings.get());
    }
}

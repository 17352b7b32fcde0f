package app.kds.provider;

import app.kds.sync2.SessionManager;

import app.sync3.SyncDependencies;

import checksum.ProviderDataService;

import z7.b_2;
import z7.c_2;

/**
 * Builds a new KdsProvider from the three held values on every get() call; nothing is cached here.
 */
public final class KdsProviderFactory implements b_2 {

    public final c_2<ProviderDataService> dataProviderProvider;
    public final c_2<SyncDependencies> configProvider;
    public final c_2<SessionManager> fallbackProvider;

    public KdsProviderFactory(
            final c_2<ProviderDataService> dataProviderProvider,
            final c_2<SyncDependencies> configProvider,
            final c_2<SessionManager> fallbackProvider
    ) {
        this.dataProviderProvider = dataProviderProvider;
        this.configProvider = configProvider;
        this.fallbackProvider = fallbackProvider;
    }

    public static KdsProviderFactory create(
            final c_2<ProviderDataService> dataProviderProvider,
            final c_2<SyncDependencies> configProvider,
            final c_2<SessionManager> fallbackProvider
    ) {
        return new KdsProviderFactory(dataProviderProvider, configProvider, fallbackProvider);
    }

    /**
     * Builds a KdsProvider directly from ready values, without going through the factory fields.
     */
    public static KdsProvider newInstance(
            final ProviderDataService apiProvider,
            final SyncDependencies config,
            final SessionManager fallback
    ) {
        return new KdsProvider(apiProvider, config, fallback);
    }

    @Override
    public Object get() {
        return newInstance(
                dataProviderProvider.get(),
                configProvider.get(),
                fallbackProvider.get()
        );
    }
}

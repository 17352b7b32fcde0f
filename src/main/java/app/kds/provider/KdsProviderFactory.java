/*
 * Dagger factory for KdsProvider. It holds one javax.inject Provider per constructor argument, and
 * on each get() it pulls a value from all three and builds a new KdsProvider, so no instance is
 * cached here.
 */
package app.kds.provider;

import app.kds.sync2.SessionManager;

import app.sync3.SyncDependencies;

import checksum.ProviderDataService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KdsProviderFactory implements Factory {

    public final Provider<ProviderDataService> dataProviderProvider;
    public final Provider<SyncDependencies> configProvider;
    public final Provider<SessionManager> fallbackProvider;

    public KdsProviderFactory(
            final Provider<ProviderDataService> dataProviderProvider,
            final Provider<SyncDependencies> configProvider,
            final Provider<SessionManager> fallbackProvider
    ) {
        this.dataProviderProvider = dataProviderProvider;
        this.configProvider = configProvider;
        this.fallbackProvider = fallbackProvider;
    }

    /**
     * Static entry point that only wraps the constructor and stores the three providers.
     */
    public static KdsProviderFactory create(
            final Provider<ProviderDataService> dataProviderProvider,
            final Provider<SyncDependencies> configProvider,
            final Provider<SessionManager> fallbackProvider
    ) {
        return new KdsProviderFactory(dataProviderProvider, configProvider, fallbackProvider);
    }

    /**
     * Builds a KdsProvider from values that are already resolved, without going through the
     * providers.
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

/*
 * Dagger factory for MasterTerminalProvider. It holds one provider for each constructor
 * dependency. Each get() pulls a value from all three providers and builds a new
 * MasterTerminalProvider, so this factory caches no instance. create is the static way to build
 * the factory from providers. newInstance builds the provider directly from ready values.
 */
package com.eldevex.kds.data.service;

public final class MasterTerminalProviderFactory implements dagger.internal.Factory {

    /**
     * The three providers are read on every get(), so any scoping comes from the providers
     * themselves, not from this class.
     */
    public final dagger.internal.Provider<app.kds.sync2.TerminalSettings> preferencesProvider;

    public final dagger.internal.Provider<com.eldevex.kds.data.persistence.storage.SettingsStorage> storageProvider;

    public final dagger.internal.Provider<app.db.PosTerminalDao> boxStoreProvider;

    public MasterTerminalProviderFactory(dagger.internal.Provider<app.kds.sync2.TerminalSettings> preferencesProvider2, dagger.internal.Provider<com.eldevex.kds.data.persistence.storage.SettingsStorage> storageProvider2, dagger.internal.Provider<app.db.PosTerminalDao> boxStoreProvider2) {
        preferencesProvider = preferencesProvider2;
        storageProvider = storageProvider2;
        boxStoreProvider = boxStoreProvider2;
    }

    @Override
    public Object get() {
        // The arguments are passed in the order preferences, storage, boxStore, which matches the
        // MasterTerminalProvider constructor.
        return newInstance(this.preferencesProvider.get(), this.storageProvider.get(), this.boxStoreProvider.get());
    }

    public static MasterTerminalProviderFactory create(dagger.internal.Provider<app.kds.sync2.TerminalSettings> preferencesProvider, dagger.internal.Provider<com.eldevex.kds.data.persistence.storage.SettingsStorage> storageProvider, dagger.internal.Provider<app.db.PosTerminalDao> boxStoreProvider) {
        return new MasterTerminalProviderFactory(preferencesProvider, storageProvider, boxStoreProvider);
    }

    public static MasterTerminalProvider newInstance(app.kds.sync2.TerminalSettings preferences, com.eldevex.kds.data.persistence.storage.SettingsStorage storage, app.db.PosTerminalDao boxStore) {
        return new MasterTerminalProvider(preferences, storage, boxStore);
    }
}

/*
 * A Dagger factory that builds a new NetworkAnalysisConfigStorage on every get, passing the
 * SettingsStorage it takes from the wrapped provider at that call. newInstance builds one directly
 * from a given SettingsStorage.
 */
package com.eldevex.kds.data.persistence.storage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingStorageProvider implements Factory {
    public final Provider<SettingsStorage> settingStorageProvider;

    public SettingStorageProvider(Provider<SettingsStorage> provider) {
        this.settingStorageProvider = provider;
    }

    public static SettingStorageProvider create(Provider<SettingsStorage> provider) {
        return new SettingStorageProvider(provider);
    }

    public static NetworkAnalysisConfigStorage newInstance(SettingsStorage settingsStorage) {
        return new NetworkAnalysisConfigStorage(settingsStorage);
    }

    @Override
    public final Object get() {
        return newInstance(this.settingStorageProvider.get());
    }
}

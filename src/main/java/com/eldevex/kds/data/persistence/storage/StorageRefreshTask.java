/*
 * A background operation that reruns onInitialize on the bill view-model storage and then on the
 * direction storage, in that order. Both are fetched from the SettingsStorage providers only when
 * the operation runs.
 */
package com.eldevex.kds.data.persistence.storage;

import app.common.ProviderOperation;

public final class StorageRefreshTask implements ProviderOperation {
    public final SettingsStorage settingStorage;

    public StorageRefreshTask(SettingsStorage settingsStorage) {
        this.settingStorage = settingsStorage;
    }

    @Override
    public final void execute() {
        SettingsStorage settingStorage = this.settingStorage;
        settingStorage.billViewModelStorageProvider.get().onInitialize();
        settingStorage.directionStorageProvider.get().onInitialize();
    }
}

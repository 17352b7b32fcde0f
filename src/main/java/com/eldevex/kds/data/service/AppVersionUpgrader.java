/*
 * Records in settings whether the installed build is new, upgraded or unchanged, and exposes that
 * state. checkVersion writes the outcome of comparing the stored version string with the
 * hard-coded one, getVersionState reads it back, and resetVersionState returns it to
 * NO_CHANGED_FROM_LAST_APP_USE. A changed state written on one start is cleared only by a later
 * instance's checkVersion followed by resetVersionState.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.model.AppVersionState;

import app.kds.sync2.ApplicationConfig;
import app.kds.sync2.ServiceController;
import app.kds.sync2.SyncCallback;
import settings.SettingKey;

public final class AppVersionUpgrader implements SyncCallback {

    public final SettingsStorage settingsStorage;
    public final ApplicationConfig applicationConfig;
    /**
     * Set only by checkVersion, and only when a changed state is already stored; a state that
     * checkVersion writes itself leaves this false.
     */
    public boolean versionChanged;
    public final ServiceController syncService;

    public AppVersionUpgrader(SettingsStorage settingsStorage, ApplicationConfig applicationConfig, ServiceController syncService) {
        this.settingsStorage = settingsStorage;
        this.applicationConfig = applicationConfig;
        this.syncService = syncService;
    }

    /**
     * Does nothing unless checkVersion found a pending changed state, so calling it first keeps
     * the stored state.
     */
    @Override
    public void resetVersionState() {
        if (versionChanged) {
            settingsStorage.saveSetting(AppVersionState.NO_CHANGED_FROM_LAST_APP_USE, SettingKey.APPLICATION_VERSION_STATE, true);
        }
    }

    @Override
    public void checkVersion() {
        int currentVersionCode = 237;

        if (!settingsStorage.initialized) {
            settingsStorage.onInitialize();
        }

        // Any stored value other than NO_CHANGED_FROM_LAST_APP_USE, null included, wins over the
        // version comparison until resetVersionState runs.
        if (settingsStorage.getEnumSetting(AppVersionState.class, SettingKey.APPLICATION_VERSION_STATE) != AppVersionState.NO_CHANGED_FROM_LAST_APP_USE) {
            versionChanged = true;
            return;
        }

        String version = settingsStorage.getStringSetting(SettingKey.APPLICATION_VERSION);

        // No stored version string means a first run, recorded as NEW_INSTALLATION.
        if (version == null) {
            settingsStorage.saveSetting("1.2.7.40", SettingKey.APPLICATION_VERSION, true);
            settingsStorage.saveSetting(currentVersionCode, SettingKey.APPLICATION_VERSION_CODE, true);
            settingsStorage.saveSetting(AppVersionState.NEW_INSTALLATION, SettingKey.APPLICATION_VERSION_STATE, true);
        } else {
            // An equal string writes nothing; any different string counts as an upgrade and also
            // clears the sync dates.
            if (!version.equals("1.2.7.40")) {
                settingsStorage.saveSetting("1.2.7.40", SettingKey.APPLICATION_VERSION, true);
                settingsStorage.saveSetting(currentVersionCode, SettingKey.APPLICATION_VERSION_CODE, true);
                settingsStorage.saveSetting(AppVersionState.UPGRADED_TO_NEW_VERSION, SettingKey.APPLICATION_VERSION_STATE, true);
                syncService.resetSyncDates();
            }
        }
    }

    @Override
    public AppVersionState getVersionState() {
        AppVersionState enumSetting = settingsStorage.getEnumSetting(AppVersionState.class,
                SettingKey.APPLICATION_VERSION_STATE);

        // Falls back to the key's declared default when nothing is stored; the cast expects that
        // default to be an AppVersionState.
        return (enumSetting == null) ? (AppVersionState) SettingKey.APPLICATION_VERSION_STATE.getDefaultValue() : enumSetting;
    }

}

package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import settings.SettingKey;

/**
 * Master terminal state kept in the settings: whether a master terminal is set, and the flag of
 * the communication with it.
 */
public final class MasterTerminalService {
    public final SettingsStorage storage;

    public MasterTerminalService(SettingsStorage storage) {
        this.storage = storage;
    }

    public boolean isMasterTermialSetup() {
        return storage.getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID) != null;
    }

    /**
     * Marks the communication with the master terminal as failed.
     */
    public void activateP2pCommunicationError() {
        storage.saveSetting(Boolean.FALSE, SettingKey.P2P_MASTER_COMMUNICATION_STATE, true);
    }
}

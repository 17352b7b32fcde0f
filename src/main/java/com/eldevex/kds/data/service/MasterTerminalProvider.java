/*
 * Returns the locally stored master terminal record, but only when settings name a master other
 * than this device. It returns null if no master id is saved or if that id equals this terminal's
 * own id. Otherwise it asks the PosTerminal box for the first entity flagged as master.
 */
package com.eldevex.kds.data.service;

import app.db.PosTerminalDao;
import app.kds.sync2.TerminalSettings;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.PosTerminalEntityInfo;

import settings.SettingKey;

import io.objectbox.query.QueryBuilder;

public final class MasterTerminalProvider {
    public final PosTerminalDao boxStore;
    public final TerminalSettings preferences;
    public final SettingsStorage storage;

    public MasterTerminalProvider(TerminalSettings terminalSettings, SettingsStorage settingsStorage, PosTerminalDao posTerminalDao) {
        this.preferences = terminalSettings;
        this.storage = settingsStorage;
        this.boxStore = posTerminalDao;
    }

    public PosTerminal getMasterTerminal() {
        String stringSetting = this.storage.getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID);
        if (stringSetting == null || stringSetting.equals(this.preferences.getTerminalUniqueId())) {
            return null;
        }
        QueryBuilder query = this.boxStore.getBox().query();
        // The query filters only on the master flag, not on the stored id. It returns the first
        // flagged entity, or null if there is none.
        query.equal(PosTerminalEntityInfo.master, true);
        return (PosTerminal) query.build().findFirst();
    }
}

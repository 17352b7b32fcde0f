/*
 * Records a last-import date on one terminal, creating the terminal when its id is unknown. mode
 * decides how target is cast. Mode 0 treats target as a SyncContext. Any other mode treats it as
 * SyncDependencies and also saves the P2P_MASTER_COMMUNICATION_STATE setting before storing the
 * terminal.
 */
package app.terminal.sync;

import app.db.PosTerminalDao;
import app.sync3.SyncDependencies;

import com.eldevex.kds.domain.model.PosTerminal;

import settings.SettingKey;

import java.util.Date;

public final class TerminalUpdateTask implements Runnable {

    public final int mode;
    public final Object target;
    public final String terminalId;
    public final String terminalName;
    public final Date updateDate;

    public TerminalUpdateTask(Object target, String terminalId, String terminalName, Date updateDate, int mode) {
        this.mode = mode;
        this.target = target;
        this.terminalId = terminalId;
        this.terminalName = terminalName;
        this.updateDate = updateDate;
    }

    @Override
    public void run() {
        // A target whose type does not match the mode fails with ClassCastException.
        switch (mode) {
            case 0: {
                SyncContext sc = (SyncContext) this.target;
                PosTerminalDao dao = sc.terminalRepository;

                // 1. Get terminal using provided id
                // 2. Create if not exists
                // 3. Update last import date
                // 4. Save terminal
                PosTerminal terminal = dao.findByUniqueId(terminalId);
                // terminalName is used only for a new terminal, so an existing terminal keeps its
                // stored name.
                if (terminal == null) terminal = new PosTerminal(terminalId, terminalName);

                terminal.setLastImportDate(updateDate);
                sc.terminalRepository.put(terminal);

                break;
            }
            default: {
                SyncDependencies ss = (SyncDependencies) this.target;
                PosTerminalDao dao = ss.terminalRepository;

                PosTerminal terminal = dao.findByUniqueId(terminalId);
                if (terminal == null) terminal = new PosTerminal(terminalId, terminalName);

                terminal.setLastImportDate(updateDate);
                // The setting is saved before the terminal is put, so a failing put leaves the
                // setting already written.
                ss.syncService.storage.saveSetting(true, SettingKey.P2P_MASTER_COMMUNICATION_STATE, true);

                ss.terminalRepository.put(terminal);
                break;
            }
        }
    }
}

/*
 * Runs one of five deferred actions picked by kind, each on the object in target, when execute()
 * is called. Kinds 0 and 2 pass the target to a single call, kind 1 repaints the home screen's
 * connection indicator, kind 3 builds and saves this terminal's info, and any other kind asks a
 * master terminal for a connection. Both fields are fixed at construction, so an instance repeats
 * the same action each time.
 */
package com.eldevex.kds.app.service;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.R;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.home.HomePresenter;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.data_provider.common.BaseDataSyncService;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.TerminalInfo;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import app.common.ProviderOperation;
import app.kds.order.SyncStatus;
import app.kds.sync2.TableState;
import app.sync3.SyncDependencies;
import p2p.ConnectionRequest;
import settings.SettingKey;

/**
 * One operation type switches on kind. The target must match the kind or the cast fails: 0
 * DeviceService, 1 HomePresenter, 2 SettingsStorage, 3 BaseDataSyncService, and any
 * other value SyncDependencies.
 */
public final class ActionTask implements ProviderOperation {
    public final int kind;
    public final Object target;

    public ActionTask(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public void execute() throws TerminalIsDisabledException, ConnectionException, ProviderException {
        switch (this.kind) {
            case 0: {
                DeviceService.addBuiltInPrinters((DeviceService) this.target);
                break;
            }
            case 1: {
                HomePresenter homePresenter = (HomePresenter) this.target;
                // Without an attached view there is nothing to repaint, so the action stops here.
                if (homePresenter.view == null) return;
                HomeActivity homeActivity = (HomeActivity) homePresenter.view;
                SyncStatus syncStatus = homePresenter.networkService.getSyncStatus();
                SyncStatus renderedStatus = homeActivity.connectionState;
                // connectionState caches the last rendered status, and a matching status leaves
                // the UI alone, so the indicator repaints only on a change; for example, OK
                // followed by OK does nothing.
                if (renderedStatus != null && renderedStatus == syncStatus) {
                    return;
                }
                // Red is the starting color, so a status outside the three cases keeps it; only OK
                // gives green.
                int color = homeActivity.getResources().getColor( R.color.red );
                switch (syncStatus) {
                    case NOT_CONNECTED: {
                        color = homeActivity.getResources().getColor( R.color.red );
                        break;
                    }
                    case OK:{
                        color = homeActivity.getResources().getColor( R.color.green );
                        break;
                    }

                    case ERROR: {
                        color = homeActivity.getResources().getColor( R.color.red );
                        break;
                    }
                }
                // The cache is set before the UI work is posted, so a call that arrives before the
                // repaint already sees the new status.
                homeActivity.connectionState = syncStatus;
                // color is reassigned in the switch and so can't be captured by the lambda; this
                // copy can.
                int n = color;
                homeActivity.runOnUiThread( () -> HomeActivity.updateConnectionState(syncStatus, homeActivity, n));
                break;
            }
            case 2: {
                SettingsStorage settingsStorage = (SettingsStorage) this.target;
                settingsStorage.directionStorageProvider.get().refresh();
                break;
            }
            case 3: {
                BaseDataSyncService baseDataSyncService = (BaseDataSyncService) this.target;
                // FIRST_APP_OPEN is negated before it reaches createTerminalInfo, so a stored true
                // passes false.
                boolean bl = baseDataSyncService.settings.getBooleanSetting(SettingKey.FIRST_APP_OPEN);
                TableState exportService = baseDataSyncService.exportService;
                TerminalInfo terminalTerminalInfo = exportService.createTerminalInfo( !bl );
                exportService.save(baseDataSyncService.exportMapper.map(terminalTerminalInfo));
                break;
            }
            default: {
                SyncDependencies syncDependencies = (SyncDependencies)this.target;
                MasterTerminalProvider masterTerminalProvider = syncDependencies.syncService;
                // While the P2P master communication flag is set, nothing is sent.
                if (masterTerminalProvider.storage.getBooleanSetting(SettingKey.P2P_MASTER_COMMUNICATION_STATE)) break;
                PosTerminal posTerminal = masterTerminalProvider.findMasterTerminal();
                if (posTerminal == null) return;
                // The request carries the master's second unique id and name plus this terminal's
                // code, with null as the last argument.
                ConnectionRequest connectionRequest = new ConnectionRequest(posTerminal.getUniqueId2(), posTerminal.getTerminalName(), syncDependencies.terminalCode, null);
                syncDependencies.channel.send(connectionRequest);
            }
        }
    }
}

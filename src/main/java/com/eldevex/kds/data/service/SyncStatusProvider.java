/*
 * Reports data-sync health as a SyncStatus. It combines the device's active network, a
 * server-reachability flag pushed in through setServerReachable and, for peer-to-peer modes with a
 * configured master, how recently the master terminal last sent discovery.
 */
package com.eldevex.kds.data.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.PosTerminalEntityInfo;

import app.kds.sync2.FlagListener;
import io.objectbox.query.QueryBuilder;
import settings.ImportSource;
import settings.SettingKey;
import app.kds.order.SyncStatus;
import app.functional.DateUtils;

public final class SyncStatusProvider implements FlagListener {
	public final ConnectivityManager connectivityManager;
	public final SettingsStorage settingsStorage;
	/**
	 * False until the first setServerReachable call, so before any report the server-based modes
	 * read ERROR.
	 */
	public boolean serverReachable = false;
	public final MasterTerminalProvider syncContext;

	public SyncStatusProvider(Context ctx, SettingsStorage settingsStorage, MasterTerminalProvider syncContext) {
		connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.settingsStorage = settingsStorage;
		this.syncContext = syncContext;
	}

	@Override
	public void setServerReachable(boolean serverReachable) {
		this.serverReachable = serverReachable;
	}

	public SyncStatus getSyncStatus() {
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		// Without an active, connected network it returns NOT_CONNECTED before any setting is
		// read.
		if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
			return SyncStatus.NOT_CONNECTED;
		}
		ImportSource syncMode = settingsStorage.getEnumSetting(ImportSource.class, SettingKey.P2P_DATA_SYNC_MODE);
		switch (syncMode) {
			case OFF:
			case REMOTE_SERVER: {
				if (serverReachable) {
					return SyncStatus.OK;
				} else {
					return SyncStatus.ERROR;
				}

			}
			case P2P:
			case ENABLED_IF_MASTER_SET:{

				SettingsStorage contextSettings = syncContext.storage;
				// The mode is read again from the MasterTerminalProvider's storage; only
				// ENABLED_IF_MASTER_SET together with a stored master id counts, so a P2P value
				// there falls back to the server flag.
				boolean masterConfigured = contextSettings.getEnumSetting(ImportSource.class, SettingKey.P2P_DATA_SYNC_MODE) == ImportSource.ENABLED_IF_MASTER_SET
						&& contextSettings.getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID) != null;
				if(!masterConfigured){
					if (serverReachable) {
						return SyncStatus.OK;
					} else {
						return SyncStatus.ERROR;
					}

				}
				QueryBuilder<PosTerminal> builder = syncContext.boxStore.getBox().query();
				builder.equal(PosTerminalEntityInfo.master, true);
				PosTerminal posTerminal = (PosTerminal) builder.build().findFirst();
				// OK requires a master, a true communication setting and a discovery date strictly
				// later than one minute ago: sent 30 seconds ago gives OK, exactly one minute ago
				// gives ERROR.
				if (posTerminal == null || !syncContext.storage.getBooleanSetting(SettingKey.P2P_MASTER_COMMUNICATION_STATE) || posTerminal.getLastDiscoverySendDate() == null ||posTerminal.getLastDiscoverySendDate().getTime() <= DateUtils.nowMinusMinutes(1).getTime()) {
					return SyncStatus.ERROR;
				} else {
					return SyncStatus.OK;
				}
			}
		}

		// Reached by enum values that the switch does not handle.
		return SyncStatus.ERROR;

	}


}

package com.eldevex.kds.data.service;

import android.content.Context;
import android.content.Intent;

import com.eldevex.kds.app.service.SyncBackgroundService;

import app.kds.sync2.TerminalSettings;

/**
 * Tells whether the terminal is set up for data sync (a venue is chosen) and stops the background
 * sync service on logout.
 */
public final class SyncServiceManager {
    public final Context context;
    public final TerminalSettings settings;

    public SyncServiceManager(Context context, TerminalSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    public boolean isConfigured() {
        return settings.isVenueChosen();
    }

    public void shutdownSync() {
        context.stopService(new Intent(context, SyncBackgroundService.class));
    }
}

/*
 * Writes peer-to-peer send failures as SyncLog entries tagged "P2P", but only while the ORDER_LOGS
 * setting is on. Each entry holds the current time, a message with the exception text and the
 * current time difference.
 */
package com.eldevex.kds.data_provider.common;

import app.functional.DateUtils;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.model.SyncLog;

import app.db.SyncLogDao;
import app.p2p.request.PrinterRequest;
import p2p.ErrorLogger;
import settings.SettingKey;

public final class P2pErrorLogger implements ErrorLogger {
    public final SyncLogDao logRepository;
    public final SettingsStorage settings;

    public P2pErrorLogger(final SyncLogDao logRepository, final SettingsStorage settings) {
        this.logRepository = logRepository;
        this.settings = settings;
    }

    public static String joinWithComma(String first, String second) {
        return first + "," + second;
    }

    @Override
    public final void onBroadcastFailed(final Exception e) {
        if (isOrderLogEnabled()) {
            final SyncLog sl = new SyncLog(
                    "P2P",
                    DateUtils.now(),
                    "SEND BROADCAST ERROR: " + e.getMessage(),
                    DateUtils.getTimeDifference()
            );
            logRepository.put(sl);
        }
    }

    @Override
    public final void onDiscoveryFailed(final Exception e, final PrinterRequest request) {
        // The request's service name is written after " FROM /" in the message.
        final String address = request.serviceName;
        if (isOrderLogEnabled()) {
            final SyncLog sl = new SyncLog(
                    "P2P",
                    DateUtils.now(),
                    "SEND DISCOVERY ERROR: " + e.getMessage() + " FROM /" + address,
                    DateUtils.getTimeDifference()
            );
            logRepository.put(sl);
        }
    }

    /**
     * Read on each failure, so switching ORDER_LOGS takes effect without rebuilding the logger.
     */
    public final boolean isOrderLogEnabled() {
        return settings.getBooleanSetting(SettingKey.ORDER_LOGS);
    }

}

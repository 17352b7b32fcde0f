/*
 * Dagger-style factory for P2pErrorLogger: get() builds a new logger each time, taking the log DAO
 * and settings from their providers at that moment.
 */
package com.eldevex.kds.data_provider.common;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import app.db.SyncLogDao;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class P2pErrorLoggerFactory implements Factory {
    public final Provider<SyncLogDao> logRepositoryProvider;
    public final Provider<SettingsStorage> settingsProvider;

    public P2pErrorLoggerFactory(final Provider<SyncLogDao> logRepositoryProvider,
                                 final Provider<SettingsStorage> settingsProvider) {
        this.logRepositoryProvider = logRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static P2pErrorLoggerFactory create(final Provider<SyncLogDao> logRepositoryProvider,
                                               final Provider<SettingsStorage> settingsProvider) {
        return new P2pErrorLoggerFactory(logRepositoryProvider, settingsProvider);
    }

    /**
     * Builds a logger directly from ready instances, without going through providers.
     */
    public static P2pErrorLogger newInstance(final SyncLogDao logRepository, final SettingsStorage settings) {
        return new P2pErrorLogger(logRepository, settings);
    }

    @Override
    public final Object get() {
        return newInstance(logRepositoryProvider.get(), settingsProvider.get());
    }
}

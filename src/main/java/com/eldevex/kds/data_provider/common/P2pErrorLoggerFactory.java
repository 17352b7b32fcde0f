package com.eldevex.kds.data_provider.common;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import app.db.SyncLogDao;
import di.InstanceProvider;
import di.InstanceFactory;

/**
 * Each get() builds a new P2pErrorLogger and resolves both providers at that moment.
 */
public final class P2pErrorLoggerFactory implements InstanceFactory {
    public final InstanceProvider<SyncLogDao> logRepositoryProvider;
    public final InstanceProvider<SettingsStorage> settingsProvider;

    public P2pErrorLoggerFactory(final InstanceProvider<SyncLogDao> logRepositoryProvider,
                                 final InstanceProvider<SettingsStorage> settingsProvider) {
        this.logRepositoryProvider = logRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static P2pErrorLoggerFactory create(final InstanceProvider<SyncLogDao> logRepositoryProvider,
                                               final InstanceProvider<SettingsStorage> settingsProvider) {
        return new P2pErrorLoggerFactory(logRepositoryProvider, settingsProvider);
    }

    /**
     * Builds a logger directly from instances, without going through providers.
     */
    public static P2pErrorLogger newInstance(final SyncLogDao logRepository, final SettingsStorage settings) {
        return new P2pErrorLogger(logRepository, settings);
    }

    @Override
    public final Object get() {
        return newInstance(logRepositoryProvider.get(), settingsProvider.get());
    }
}

package com.eldevex.kds.data_provider;

import app.kds.sync2.Refreshable;
import app.kds.sync2.ServiceController;

import settings.ImportSource;
import settings.SettingKey;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

/**
 * Switches between the standalone and the master terminal data providers, depending on the data
 * sync mode stored in the settings, and forwards every call to the provider currently in use.
 */
public final class DataSyncRouter implements ServiceController, Refreshable {
    public final dagger.Lazy<ServiceController> standaloneProvider;
    public final dagger.Lazy<ServiceController> masterTerminalProvider;
    public final SettingsStorage settings;

    /**
     * Null until the first call to resolveProvider or switchProvider; resolveProvider fills it on
     * demand.
     */
    public ServiceController currentProvider;

    public DataSyncRouter(dagger.Lazy<ServiceController> standaloneProvider,
                          dagger.Lazy<ServiceController> masterTerminalProvider,
                          SettingsStorage settings) {
        this.standaloneProvider = standaloneProvider;
        this.masterTerminalProvider = masterTerminalProvider;
        this.settings = settings;
    }

    @Override
    public void start() {
        resolveProvider().start();
    }

    @Override
    public void syncAll(boolean forced) throws TerminalIsDisabledException, BillBlockTooLongException, ConnectionException, ProviderException {
        // Every sync is passed on with true, whatever value the caller gives.
        resolveProvider().syncAll(true);
    }

    @Override
    public void refresh() {
        // The new provider is picked before the old one is stopped, so if the sync mode is
        // unsupported and selectProvider throws, the old provider keeps running.
        final ServiceController oldProvider = currentProvider;
        final ServiceController newProvider = selectProvider();

        if (oldProvider != null) {
            // Stopping before starting the new one keeps two providers from running at once.
            oldProvider.stop();
        }

        currentProvider = newProvider;
        newProvider.start();
    }

    @Override
    public void stop() {
        resolveProvider().stop();
    }

    @Override
    public boolean supports(ImportSource mode) {
        return false;
    }

    @Override
    public boolean isRunning() {
        return resolveProvider().isRunning();
    }

    @Override
    public void resetSyncDates() {
        resolveProvider().resetSyncDates();
    }

    /**
     * Picks the provider for the sync mode stored in the settings. Modes that need a master terminal
     * fall back to the standalone provider when no master terminal is set.
     *
     * @return data provider implementation for the current sync mode
     */
    public ServiceController selectProvider() {
        switch (settings.getEnumSetting(ImportSource.class, SettingKey.P2P_DATA_SYNC_MODE)) {
            case P2P:
                // fall through
            case ENABLED_IF_MASTER_SET:
                // The master terminal provider is used only when a master terminal unique ID is
                // stored; with none, P2P and ENABLED_IF_MASTER_SET end up on the standalone
                // provider.
                if (settings.getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID) != null) {
                    return masterTerminalProvider.get();
                }
                // fall through
            case OFF:
                // fall through
            case REMOTE_SERVER:
                return standaloneProvider.get();
            default:
                throw new RuntimeException("Data sync mode not supported");
        }
    }

    /**
     * Returns the provider in use, choosing one when none is set yet. A provider that no longer
     * fits the sync mode in the settings is stopped and replaced.
     *
     * @return data provider implementation in use
     */
    public synchronized ServiceController resolveProvider() {
        // The first call only picks a provider; nothing is stopped.
        if (currentProvider == null) {
            currentProvider = selectProvider();
        } else {
            final ImportSource syncMode = settings.getEnumSetting(ImportSource.class, SettingKey.P2P_DATA_SYNC_MODE);
            // The provider's fitness is judged only from what it reports through supports for P2P
            // and REMOTE_SERVER.
            final boolean isBarConnection = currentProvider.supports(ImportSource.P2P);
            final boolean isMasterConnection = currentProvider.supports(ImportSource.REMOTE_SERVER);

            boolean isUsingSelectedStrategy;

            // The master terminal ID check matches selectProvider, so a master ID set or cleared
            // later also makes the provider be replaced.
            switch (syncMode) {
                case OFF:
                case REMOTE_SERVER:
                    isUsingSelectedStrategy = !isBarConnection;
                    break;
                case P2P:
                case ENABLED_IF_MASTER_SET:
                    isUsingSelectedStrategy =
                            settings.getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID) != null ?
                                    !isMasterConnection :
                                    !isBarConnection;
                    break;
                default:
                    isUsingSelectedStrategy = !isMasterConnection;
                    break;
            }

            if (!isUsingSelectedStrategy) {
                // The provider is stopped and cleared before recursing, so the recursive call
                // takes the null branch and picks afresh; that bounds the recursion at one level.
                // The lock is reentrant, so the nested synchronized call does not block.
                currentProvider.stop();
                currentProvider = null;

                return resolveProvider();
            }
        }

        return currentProvider;
    }
}

/*
 * Exposes the provided TerminalSyncChannel as SyncChannel. pDataChangeProvider returns its
 * argument unchanged after a null check. RequestHandlerFactory2 does the same with this provider
 * for RequestHandler.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.sync3.SyncChannel;
import app.sync3.TerminalSyncChannel;

public final class DataChangeProviderFactory implements Factory {
    public final ApiFactory module;

    public final Provider<TerminalSyncChannel> dataChangeSource;

    public DataChangeProviderFactory(ApiFactory module,
            Provider<TerminalSyncChannel> dataChangeSource) {
        this.module = module;
        this.dataChangeSource = dataChangeSource;
    }

    public static DataChangeProviderFactory create(ApiFactory module,
            Provider<TerminalSyncChannel> dataChangeSource) {
        return new DataChangeProviderFactory(module, dataChangeSource);
    }

    public static SyncChannel pDataChangeProvider(ApiFactory instance,
            TerminalSyncChannel dataChangeSource) {
        // A null from the TerminalSyncChannel provider fails here with NullPointerException.
        dagger.internal.Preconditions.checkNotNullFromProvides(dataChangeSource);
        return dataChangeSource;
    }

    @Override
    public Object get() {
        return pDataChangeProvider(module, dataChangeSource.get());
    }
}

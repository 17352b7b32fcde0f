/*
 * Exposes the TerminalSyncStore that its provider yields as the TerminalSyncSource binding,
 * returning the same object unchanged. get() pulls the store from the provider and routes it
 * through the static method, which null-checks both inputs, so the store type must itself be a
 * TerminalSyncSource.
 */
package com.eldevex.kds.data_provider.di;

import java.util.Objects;
import app.terminal.sync.TerminalSyncSource;
import app.terminal.sync.TerminalSyncStore;

public final class DataChangeProviderFactory2 implements dagger.internal.Factory {
    
    public final ServiceModule module;
    public final javax.inject.Provider<TerminalSyncStore> dataChangeSourceProvider;

    public DataChangeProviderFactory2(ServiceModule module, javax.inject.Provider<TerminalSyncStore> dataChangeSourceProvider) {
        this.module = module;
        this.dataChangeSourceProvider = dataChangeSourceProvider;
    }

    public static TerminalSyncSource pDataChangeProvider(ServiceModule   module, TerminalSyncStore dataChangeSourceProvider) {
        Objects.requireNonNull(module);
        // Throws NullPointerException on a null store, so this binding never hands out null; the
        // module check above only guards the caller's argument.
        dagger.internal.Preconditions.checkNotNullFromProvides(dataChangeSourceProvider);
        return dataChangeSourceProvider;
    }

    public static DataChangeProviderFactory2 create(ServiceModule module, javax.inject.Provider<TerminalSyncStore> dataChangeSourceProvider) {
        return new DataChangeProviderFactory2(module, dataChangeSourceProvider);
    }

    @Override
    public final Object get() {
        return pDataChangeProvider(this.module, this.dataChangeSourceProvider.get());
    }
}

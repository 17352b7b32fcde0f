/*
 * Exposes the provided TerminalSyncChannel as RequestHandler. requestHandler returns its argument
 * unchanged after a null check. DataChangeProviderFactory does the same for SyncChannel, and
 * P2pServerFactory consumes a RequestHandler.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import p2p.RequestHandler;
import app.sync3.TerminalSyncChannel;

public final class RequestHandlerFactory2 implements Factory {
    public final ApiFactory module;

    public final Provider<TerminalSyncChannel> dataChangeSource;

    public RequestHandlerFactory2(ApiFactory module,
            Provider<TerminalSyncChannel> dataChangeSource) {
        this.module = module;
        this.dataChangeSource = dataChangeSource;
    }

    public static RequestHandlerFactory2 create(ApiFactory module,
            Provider<TerminalSyncChannel> dataChangeSource) {
        return new RequestHandlerFactory2(module, dataChangeSource);
    }

    public static RequestHandler requestHandler(ApiFactory instance,
            TerminalSyncChannel dataChangeSource) {
        // A null from the TerminalSyncChannel provider fails here with NullPointerException.
        dagger.internal.Preconditions.checkNotNullFromProvides(dataChangeSource);
        return dataChangeSource;
    }

    @Override
    public Object get() {
        return requestHandler(module, dataChangeSource.get());
    }
}

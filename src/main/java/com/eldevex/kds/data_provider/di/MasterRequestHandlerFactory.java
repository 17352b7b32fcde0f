/*
 * Supplies a TerminalSyncChannel built from a StatusPreparationDao and a PosTerminalDao. get()
 * resolves both and constructs a new channel on each call.
 */
package com.eldevex.kds.data_provider.di;

import app.db.PosTerminalDao;
import app.db.StatusPreparationDao;
import app.sync3.TerminalSyncChannel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MasterRequestHandlerFactory implements Factory {
    public final InternalWebProviderUtils module;
    /**
     * Its StatusPreparationDao is the first TerminalSyncChannel argument.
     */
    public final Provider<StatusPreparationDao> requestProvider;

    /**
     * It yields the PosTerminalDao, which becomes the second TerminalSyncChannel argument,
     * settings.
     */
    public final Provider<PosTerminalDao> sessionProvider;

    public MasterRequestHandlerFactory(InternalWebProviderUtils module,
            Provider<StatusPreparationDao> requestProvider,
            Provider<PosTerminalDao> sessionProvider) {
        this.module = module;
        this.requestProvider = requestProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MasterRequestHandlerFactory create(InternalWebProviderUtils module,
            Provider<StatusPreparationDao> requestProvider,
            Provider<PosTerminalDao> sessionProvider) {
        return new MasterRequestHandlerFactory(module, requestProvider, sessionProvider);
    }

    /**
     * Can be called with values that are already resolved, without going through the providers.
     */
    public static TerminalSyncChannel masterRequestHandler(InternalWebProviderUtils module,
            StatusPreparationDao requestDao, PosTerminalDao settings) {
        return new TerminalSyncChannel(requestDao, settings);
    }

    @Override
    public final Object get() {
        return masterRequestHandler(module, requestProvider.get(), sessionProvider.get());
    }
}

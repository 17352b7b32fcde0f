package com.eldevex.kds.data_provider.di;

import app.db.PosTerminalDao;
import app.db.StatusPreparationDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.terminal.sync.TerminalSyncStore;

/**
 * Builds a TerminalSyncStore. requestProvider supplies the StatusPreparationDao and clientProvider
 * supplies the PosTerminalDao.
 */
public final class MasterRequestHandlerFactory2 implements Factory {
    public final ServiceModule module;

    public final Provider<StatusPreparationDao> requestProvider;

    public final Provider<PosTerminalDao> clientProvider;

    public MasterRequestHandlerFactory2(ServiceModule module, Provider<StatusPreparationDao> requestProvider, Provider<PosTerminalDao> clientProvider) {
        super();
        this.module = module;
        this.requestProvider = requestProvider;
        this.clientProvider = clientProvider;
    }

    public static MasterRequestHandlerFactory2 create(ServiceModule module, Provider<StatusPreparationDao> requestProvider, Provider<PosTerminalDao> clientProvider) {
        return new MasterRequestHandlerFactory2(module, requestProvider, clientProvider);
    }

    /**
     * The status DAO is passed first, matching the constructor order. Each call creates a separate
     * store.
     */
    public static TerminalSyncStore masterRequestHandler(ServiceModule module, StatusPreparationDao statusDao, PosTerminalDao terminalDao) {
        return new TerminalSyncStore(statusDao, terminalDao);
    }

    @Override
    public final Object get() {
        return MasterRequestHandlerFactory2.masterRequestHandler(this.module, this.requestProvider.get(), this.clientProvider.get());
    }
}

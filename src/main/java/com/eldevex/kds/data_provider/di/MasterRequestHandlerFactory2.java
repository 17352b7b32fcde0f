/*
 * Supplies a TerminalSyncStore built from two DAOs and a bill mapper, each taken from its provider
 * on every get() call; this factory does no scoping or caching of its own.
 */
package com.eldevex.kds.data_provider.di;

import app.db.PosTerminalDao;
import app.db.StatusPreparationDao;
import app.mapper2.BillMapper;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.terminal.sync.TerminalSyncStore;

/**
 * Builds a TerminalSyncStore. requestProvider supplies the StatusPreparationDao, clientProvider
 * supplies the PosTerminalDao and importerProvider the V1 importer of posted statuses.
 */
public final class MasterRequestHandlerFactory2 implements Factory {
    public final ServiceModule module;

    public final Provider<StatusPreparationDao> requestProvider;

    public final Provider<PosTerminalDao> clientProvider;

    /**
     * importerProvider is typed as a BillMapper and fills the third constructor argument.
     */
    public final Provider<BillMapper> importerProvider;

    public MasterRequestHandlerFactory2(ServiceModule module, Provider<StatusPreparationDao> requestProvider, Provider<PosTerminalDao> clientProvider, Provider<BillMapper> importerProvider) {
        super();
        this.module = module;
        this.requestProvider = requestProvider;
        this.clientProvider = clientProvider;
        this.importerProvider = importerProvider;
    }

    public static MasterRequestHandlerFactory2 create(ServiceModule module, Provider<StatusPreparationDao> requestProvider, Provider<PosTerminalDao> clientProvider, Provider<BillMapper> importerProvider) {
        return new MasterRequestHandlerFactory2(module, requestProvider, clientProvider, importerProvider);
    }

    public static TerminalSyncStore masterRequestHandler(ServiceModule module, StatusPreparationDao statusDao, PosTerminalDao terminalDao, BillMapper importer) {
        // The constructor receives the status DAO, the terminal DAO and the mapper in that order,
        // matching the parameter order of this method.
        return new TerminalSyncStore(statusDao, terminalDao, importer);
    }

    @Override
    public final Object get() {
        return MasterRequestHandlerFactory2.masterRequestHandler(this.module, this.requestProvider.get(), this.clientProvider.get(), this.importerProvider.get());
    }
}

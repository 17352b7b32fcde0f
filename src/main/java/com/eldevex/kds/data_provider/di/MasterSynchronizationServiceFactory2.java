/*
 * Builds the SyncContext used for terminal-to-terminal synchronization. It gathers the task
 * service, the sync client, the terminal DAO, the bill mapper, the device id string, the master
 * terminal provider, the terminal settings and a TerminalSyncSource. The context also gets its own
 * dispatcher, backed by a new executor with one thread. Each get() resolves all nine providers and
 * builds a new context, so each SyncContext gets its own executor.
 */
package com.eldevex.kds.data_provider.di;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.data.service.TaskService;
import app.kds.sync2.TerminalSettings;
import app.db.PosTerminalDao;
import peer.SyncClient;
import app.concurrent.dispatch.LazyDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.mapper2.BillMapper;
import app.terminal.sync.SyncContext;
import app.terminal.sync.TerminalSyncSource;

import java.util.concurrent.Executors;

public final class MasterSynchronizationServiceFactory2 implements Factory {
    public final ServiceModule module;

    public final Provider<TaskService> serviceProvider;

    public final Provider<SyncClient> discoveryProvider;

    public final Provider<PosTerminalDao> clientProvider;

    /**
     * executorProvider supplies the BillMapper, not an executor. It becomes the third SyncContext
     * argument while the terminal DAO becomes the fourth, the reverse of this method's parameter
     * order.
     */
    public final Provider<BillMapper> executorProvider;

    /**
     * idProvider supplies the device id string that SyncContext receives.
     */
    public final Provider<String> idProvider;

    /**
     * handlerProvider supplies the MasterTerminalProvider, and requestHandlerProvider the
     * TerminalSyncSource passed last to SyncContext.
     */
    public final Provider<MasterTerminalProvider> handlerProvider;

    public final Provider<TerminalSettings> settingsProvider;

    public final Provider<TerminalSyncSource> requestHandlerProvider;

    public final Provider<BillViewModelStorage> storageProvider;

    public MasterSynchronizationServiceFactory2(ServiceModule module, Provider<TaskService> serviceProvider, Provider<SyncClient> discoveryProvider, Provider<PosTerminalDao> clientProvider, Provider<BillMapper> executorProvider, Provider<String> idProvider, Provider<MasterTerminalProvider> handlerProvider, Provider<TerminalSettings> settingsProvider, Provider<TerminalSyncSource> requestHandlerProvider, Provider<BillViewModelStorage> storageProvider) {
        super();
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.discoveryProvider = discoveryProvider;
        this.clientProvider = clientProvider;
        this.executorProvider = executorProvider;
        this.idProvider = idProvider;
        this.handlerProvider = handlerProvider;
        this.settingsProvider = settingsProvider;
        this.requestHandlerProvider = requestHandlerProvider;
        this.storageProvider = storageProvider;
    }

    public static MasterSynchronizationServiceFactory2 create(ServiceModule module, Provider<TaskService> serviceProvider, Provider<SyncClient> discoveryProvider, Provider<PosTerminalDao> clientProvider, Provider<BillMapper> executorProvider, Provider<String> idProvider, Provider<MasterTerminalProvider> handlerProvider, Provider<TerminalSettings> settingsProvider, Provider<TerminalSyncSource> requestHandlerProvider, Provider<BillViewModelStorage> storageProvider) {
        return new MasterSynchronizationServiceFactory2(module, serviceProvider, discoveryProvider, clientProvider, executorProvider, idProvider, handlerProvider, settingsProvider, requestHandlerProvider, storageProvider);
    }

    public static SyncContext masterSynchronizationService(ServiceModule module, TaskService terminalService, SyncClient discoveryClient, PosTerminalDao terminalDao, BillMapper billMapper, String deviceId, MasterTerminalProvider masterProvider, TerminalSettings settings, TerminalSyncSource requestHandler, BillViewModelStorage storage) {
        // Work is dispatched on a single background thread.
        LazyDispatcher dispatcher = new LazyDispatcher();
        // The executor is assigned to the dispatcher's field before SyncContext receives the
        // dispatcher. A one-thread fixed pool runs submitted tasks one at a time, in submission
        // order.
        dispatcher.executor = Executors.newFixedThreadPool(1);
        return new SyncContext(terminalService, discoveryClient, billMapper, terminalDao, dispatcher, deviceId, masterProvider, settings, requestHandler);
    }

    @Override
    public final Object get() {
        // All nine providers are resolved, in field order, before the context is built.
        return MasterSynchronizationServiceFactory2.masterSynchronizationService(this.module, this.serviceProvider.get(), this.discoveryProvider.get(), this.clientProvider.get(), this.executorProvider.get(), this.idProvider.get(), this.handlerProvider.get(), this.settingsProvider.get(), this.requestHandlerProvider.get(), this.storageProvider.get());
    }
}

/*
 * Assembles SyncDependencies from a task service, a ProviderService, a bill mapper, the terminal
 * DAO, a sync id, the master terminal provider, terminal settings, a sync channel, loggers and the
 * event bus. get() resolves eleven providers in field order and passes them to
 * masterSynchronizationService. masterSynchronizationService adds a FixedPoolDispatcher of its own
 * and constructs a new SyncDependencies.
 */
package com.eldevex.kds.data_provider.di;

import app.concurrent.dispatch.FixedPoolDispatcher;
import app.db.PosTerminalDao;
import app.kds.sync2.ErrorListener;
import app.kds.sync2.TerminalSettings;
import app.provider.P2PBillSyncMapper;
import app.sync3.SyncChannel;
import app.sync3.SyncDependencies;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.data_provider.common.P2pErrorLogger;
import p2p.ProviderService;
import eventbus.EventBusService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MasterSynchronizationServiceFactory implements Factory {

    public final InternalWebProviderUtils module;
    public final Provider<TaskService> dataServiceProvider;
    /**
     * It yields a ProviderService, which is passed as queue.
     */
    public final Provider<ProviderService> queueProvider;
    /**
     * It yields a P2PBillSyncMapper, which is passed as client.
     */
    public final Provider<P2PBillSyncMapper> clientProvider;
    /**
     * It yields the PosTerminalDao, which is passed as settings.
     */
    public final Provider<PosTerminalDao> sessionProvider;
    /**
     * The String it yields reaches SyncDependencies as syncronizationId, the sixth constructor
     * argument.
     */
    public final Provider<String> deviceIdProvider;
    /**
     * It yields the MasterTerminalProvider, which is passed as terminalService.
     */
    public final Provider<MasterTerminalProvider> configProvider;
    /**
     * It yields TerminalSettings, which is passed as customerAccountStatus.
     */
    public final Provider<TerminalSettings> statusProvider;

    /**
     * It yields the SyncChannel, which is passed as retryService.
     */
    public final Provider<SyncChannel> retryProvider;

    public final Provider<P2pErrorLogger> commonProvider;
    /**
     * It yields the ErrorListener, which is passed as log.
     */
    public final Provider<ErrorListener> logProvider;
    public final Provider<EventBusService> eventBusProvider;

    public MasterSynchronizationServiceFactory(InternalWebProviderUtils module,
            Provider<TaskService> dataServiceProvider, Provider<ProviderService> queueProvider,
            Provider<P2PBillSyncMapper> clientProvider, Provider<PosTerminalDao> sessionProvider,
            Provider<String> deviceIdProvider, Provider<MasterTerminalProvider> configProvider,
            Provider<TerminalSettings> statusProvider, Provider<SyncChannel> retryProvider,
            Provider<P2pErrorLogger> commonProvider, Provider<ErrorListener> logProvider,
            Provider<EventBusService> eventBusProvider) {
        this.module = module;
        this.dataServiceProvider = dataServiceProvider;
        this.queueProvider = queueProvider;
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.configProvider = configProvider;
        this.statusProvider = statusProvider;
        this.retryProvider = retryProvider;
        this.commonProvider = commonProvider;
        this.logProvider = logProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Does the same as the constructor. The parameter retryProviderideProvider is stored in the
     * retryProvider field.
     */
    public static MasterSynchronizationServiceFactory create(
            InternalWebProviderUtils module, Provider<TaskService> dataServiceProvider,
            Provider<ProviderService> queueProvider, Provider<P2PBillSyncMapper> clientProvider,
            Provider<PosTerminalDao> sessionProvider, Provider<String> deviceIdProvider,
            Provider<MasterTerminalProvider> configProvider, Provider<TerminalSettings> statusProvider,
            Provider<SyncChannel> retryProviderideProvider, Provider<P2pErrorLogger> commonProvider,
            Provider<ErrorListener> logProvider, Provider<EventBusService> eventBusProvider) {
        return new MasterSynchronizationServiceFactory(module, dataServiceProvider, queueProvider, clientProvider, sessionProvider, deviceIdProvider, configProvider, statusProvider, retryProviderideProvider, commonProvider, logProvider, eventBusProvider);
    }

    public static SyncDependencies masterSynchronizationService(
            InternalWebProviderUtils module, TaskService dataService, ProviderService queue, P2PBillSyncMapper client,
            PosTerminalDao settings, String syncronizationId, MasterTerminalProvider terminalService,
            TerminalSettings customerAccountStatus, SyncChannel retryService, P2pErrorLogger commonProvider,
            ErrorListener log, EventBusService eventBus) {
        // The new FixedPoolDispatcher goes fifth, between settings and syncronizationId, so every
        // call builds a SyncDependencies with its own dispatcher. All other arguments keep this
        // method's parameter order.
        return new SyncDependencies(dataService, queue, client, settings, new FixedPoolDispatcher(), syncronizationId, terminalService, customerAccountStatus, retryService, commonProvider, log, eventBus);
    }

    @Override
    public final Object get() {
        // Each provider is resolved once per call, and if any get() throws, nothing is
        // constructed.
        return masterSynchronizationService(module, dataServiceProvider.get(), queueProvider.get(), clientProvider.get(), sessionProvider.get(), deviceIdProvider.get(), configProvider.get(), statusProvider.get(), retryProvider.get(), commonProvider.get(), logProvider.get(), eventBusProvider.get());
    }
}

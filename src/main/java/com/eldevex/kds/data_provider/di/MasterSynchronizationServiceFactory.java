package com.eldevex.kds.data_provider.di;

import app.concurrent.dispatch.FixedPoolDispatcher;
import app.db.PosTerminalDao;
import app.kds.sync2.ErrorListener;
import app.kds.sync2.TerminalSettings;
import app.provider.P2PBillSyncMapper;
import app.sync3.SyncChannel;
import app.sync3.SyncDependencies;
import com.eldevex.kds.data.service.DataService;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.data_provider.common.P2pErrorLogger;
import network.ProviderService;
import time.Clock;
import z7.b_2;
import z7.c_2;

/**
 * Supplies SyncDependencies. Field names do not follow the types they yield: configProvider gives
 * the MasterTerminalProvider, statusProvider the TerminalSettings, retryProvider the SyncChannel
 * and clientProvider the P2PBillSyncMapper.
 */
public final class MasterSynchronizationServiceFactory implements b_2 {

    public final InternalWebProviderUtils module;
    public final c_2<DataService> dataServiceProvider;
    public final c_2<ProviderService> queueProvider;
    public final c_2<P2PBillSyncMapper> clientProvider;
    public final c_2<PosTerminalDao> sessionProvider;
    public final c_2<String> deviceIdProvider;
    public final c_2<MasterTerminalProvider> configProvider;
    public final c_2<TerminalSettings> statusProvider;

    public final c_2<SyncChannel> retryProvider;

    public final c_2<P2pErrorLogger> commonProvider;
    public final c_2<ErrorListener> logProvider;
    public final c_2<Clock> schedulerProvider;

    public MasterSynchronizationServiceFactory(InternalWebProviderUtils module,
            c_2<DataService> dataServiceProvider, c_2<ProviderService> queueProvider,
            c_2<P2PBillSyncMapper> clientProvider, c_2<PosTerminalDao> sessionProvider,
            c_2<String> deviceIdProvider, c_2<MasterTerminalProvider> configProvider,
            c_2<TerminalSettings> statusProvider, c_2<SyncChannel> retryProvider,
            c_2<P2pErrorLogger> commonProvider, c_2<ErrorListener> logProvider,
            c_2<Clock> schedulerProvider) {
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
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The parameter retryProviderideProvider is the SyncChannel provider and is stored as
     * retryProvider.
     */
    public static MasterSynchronizationServiceFactory create(
            InternalWebProviderUtils module, c_2<DataService> dataServiceProvider,
            c_2<ProviderService> queueProvider, c_2<P2PBillSyncMapper> clientProvider,
            c_2<PosTerminalDao> sessionProvider, c_2<String> deviceIdProvider,
            c_2<MasterTerminalProvider> configProvider, c_2<TerminalSettings> statusProvider,
            c_2<SyncChannel> retryProviderideProvider, c_2<P2pErrorLogger> commonProvider,
            c_2<ErrorListener> logProvider, c_2<Clock> schedulerProvider) {
        return new MasterSynchronizationServiceFactory(module, dataServiceProvider, queueProvider, clientProvider, sessionProvider, deviceIdProvider, configProvider, statusProvider, retryProviderideProvider, commonProvider, logProvider, schedulerProvider);
    }

    /**
     * Builds one SyncDependencies per call. A new FixedPoolDispatcher goes in as the fifth
     * argument, between the PosTerminalDao and the id string, and is never shared with another
     * instance. The id string is the value from deviceIdProvider. customerAccountStatus is the
     * TerminalSettings.
     */
    public static SyncDependencies masterSynchronizationService(
            InternalWebProviderUtils module, DataService dataService, ProviderService queue, P2PBillSyncMapper client,
            PosTerminalDao settings, String syncronizationId, MasterTerminalProvider terminalService,
            TerminalSettings customerAccountStatus, SyncChannel retryService, P2pErrorLogger commonProvider,
            ErrorListener log, Clock scheduler) {
        return new SyncDependencies(dataService, queue, client, settings, new FixedPoolDispatcher(), syncronizationId, terminalService, customerAccountStatus, retryService, commonProvider, log, scheduler);
    }

    @Override
    public final Object get() {
        return masterSynchronizationService(module, dataServiceProvider.get(), queueProvider.get(), clientProvider.get(), sessionProvider.get(), deviceIdProvider.get(), configProvider.get(), statusProvider.get(), retryProvider.get(), commonProvider.get(), logProvider.get(), schedulerProvider.get());
    }
}

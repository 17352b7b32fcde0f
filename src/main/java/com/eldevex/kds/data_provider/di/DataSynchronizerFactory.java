package com.eldevex.kds.data_provider.di;

import app.db.BillDao;
import app.db.EmployeeActivityDao;
import app.db.OrderPrintoutDao;
import app.db.PosTerminalDao;
import app.db.RequestItemDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import app.db.SyncLogDao;
import app.kds.sync2.ErrorListener;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import app.kds.sync3.P2pSyncProvider;
import app.provider.EmployeeMapper;
import app.provider.DirectionMapper;
import app.provider.ItemMapper;
import app.provider.KDSDirectionMapper;
import app.provider.NotificationMapper;
import app.provider.PointOfSaleMapper;
import app.provider.PosTerminalMapper;
import app.provider.PrinterMapper;
import app.provider.RemoteBillSyncMapper;
import app.sync3.SyncDependencies;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.ItemStorage;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.DataService;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.StatusPreparationSync;
import com.eldevex.kds.data.service.TimeDifferenceSync;
import com.eldevex.kds.data_provider.common.P2pErrorLogger;
import network.Discovery;
import network.P2pServer;
import time.Clock;
import checksum.ProviderDataService;
import z7.b_2;
import z7.c_2;

/**
 * Supplies the P2pSyncProvider, which takes every storage, DAO, mapper and network service used by
 * peer sync. Each get() call pulls all thirty-nine dependencies afresh.
 */
public final class DataSynchronizerFactory implements b_2 {

    public final InternalWebProviderUtils module;
    /**
     * Field names here often do not match what they yield, so go by the type parameter. For
     * example, taskProvider gives BillDao, printerProvider RequestItemDao, parserProvider
     * EmployeeActivityDao, eventProvider OrderPrintoutDao, mapperProvider SyncLogDao,
     * queueProvider ErrorListener, clientProvider Clock, networkProvider P2pServer and
     * userProvider RemoteApi.
     */
    public final c_2<SettingsStorage> storageProvider1;
    public final c_2<DirectionStorage> storageProvider2;
    public final c_2<EmployeeStorage> storageProvider3;
    public final c_2<ItemStorage> storageProvider4;
    public final c_2<BillViewModelStorage> storageProvider5;
    public final c_2<PrinterStorage> storageProvider6;
    public final c_2<TimeDifferenceSync> zoneServiceProvider;
    public final c_2<TableState> sessionProvider;
    public final c_2<TerminalSettings> accountProvider;
    public final c_2<RequestSender> orderServiceProvider;
    public final c_2<DataService> dataServiceProvider;
    public final c_2<NotificationHandler> menuServiceProvider;
    public final c_2<StatusPreparationSync> tableServiceProvider;
    public final c_2<ErrorListener> queueProvider;
    public final c_2<Clock> clientProvider;
    public final c_2<BillDao> taskProvider;
    public final c_2<RequestItemDao> printerProvider;
    public final c_2<StatusPreparationDao> requestProvider;
    public final c_2<StatusPreparationRequestDao> responseProvider;
    public final c_2<EmployeeActivityDao> parserProvider;
    public final c_2<PosTerminalDao> configProvider;
    public final c_2<OrderPrintoutDao> eventProvider;
    public final c_2<SyncLogDao> mapperProvider;
    /**
     * InternalWebProviderFactory in this package returns the ProviderDataService type that this
     * field supplies.
     */
    public final c_2<ProviderDataService> webProvider;
    public final c_2<NotificationMapper> notificationMapperProvider;
    public final c_2<EmployeeMapper> modifierProvider;
    public final c_2<DirectionMapper> categoryProvider;
    public final c_2<PosTerminalMapper> priceProvider;
    public final c_2<PointOfSaleMapper> taxProvider;
    public final c_2<KDSDirectionMapper> discountProvider;
    public final c_2<RemoteBillSyncMapper> paymentProvider;
    public final c_2<ItemMapper> courseProvider;
    public final c_2<PrinterMapper> statusProvider2;
    /**
     * SyncDependencies is the type MasterSynchronizationServiceFactory returns, and Discovery is
     * the type DiscoveryServiceFactory returns.
     */
    public final c_2<SyncDependencies> synchronizationProvider;
    public final c_2<Discovery> discoveryProvider;
    public final c_2<P2pServer> networkProvider;
    public final c_2<RemoteApi> userProvider;
    public final c_2<EmployeeActivityService> notificationProvider;
    public final c_2<P2pErrorLogger> commonProvider;

    /**
     * The constructor and create take the providers in field order. Keep the two lists aligned,
     * because many neighbours are told apart only by their type parameter.
     */
    public DataSynchronizerFactory(InternalWebProviderUtils module,
            c_2<SettingsStorage> storageProvider1,
            c_2<DirectionStorage> storageProvider2, c_2<EmployeeStorage> storageProvider3,
            c_2<ItemStorage> storageProvider4, c_2<BillViewModelStorage> storageProvider5,
            c_2<PrinterStorage> storageProvider6, c_2<TimeDifferenceSync> zoneServiceProvider,
            c_2<TableState> sessionProvider, c_2<TerminalSettings> accountProvider,
            c_2<RequestSender> orderServiceProvider, c_2<DataService> dataServiceProvider,
            c_2<NotificationHandler> menuServiceProvider,
            c_2<StatusPreparationSync> tableServiceProvider, c_2<ErrorListener> queueProvider, c_2<Clock> clientProvider,
            c_2<BillDao> taskProvider, c_2<RequestItemDao> printerProvider,
            c_2<StatusPreparationDao> requestProvider, c_2<StatusPreparationRequestDao> responseProvider,
            c_2<EmployeeActivityDao> parserProvider, c_2<PosTerminalDao> configProvider,
            c_2<OrderPrintoutDao> eventProvider,
            c_2<SyncLogDao> mapperProvider, c_2<ProviderDataService> webProvider, c_2<NotificationMapper> notificationMapperProvider,
            c_2<EmployeeMapper> modifierProvider, c_2<DirectionMapper> categoryProvider,
            c_2<PosTerminalMapper> priceProvider, c_2<PointOfSaleMapper> taxProvider,
            c_2<KDSDirectionMapper> discountProvider, c_2<RemoteBillSyncMapper> paymentProvider,
            c_2<ItemMapper> courseProvider, c_2<PrinterMapper> statusProvider2,
            c_2<SyncDependencies> synchronizationProvider,
            c_2<Discovery> discoveryProvider, c_2<P2pServer> networkProvider,
            c_2<RemoteApi> userProvider,
            c_2<EmployeeActivityService> notificationProvider, c_2<P2pErrorLogger> commonProvider) {
        this.module = module;
        this.storageProvider1 = storageProvider1;
        this.storageProvider2 = storageProvider2;
        this.storageProvider3 = storageProvider3;
        this.storageProvider4 = storageProvider4;
        this.storageProvider5 = storageProvider5;
        this.storageProvider6 = storageProvider6;
        this.zoneServiceProvider = zoneServiceProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.orderServiceProvider = orderServiceProvider;
        this.dataServiceProvider = dataServiceProvider;
        this.menuServiceProvider = menuServiceProvider;
        this.tableServiceProvider = tableServiceProvider;
        this.queueProvider = queueProvider;
        this.clientProvider = clientProvider;
        this.taskProvider = taskProvider;
        this.printerProvider = printerProvider;
        this.requestProvider = requestProvider;
        this.responseProvider = responseProvider;
        this.parserProvider = parserProvider;
        this.configProvider = configProvider;
        this.eventProvider = eventProvider;
        this.mapperProvider = mapperProvider;
        this.webProvider = webProvider;
        this.notificationMapperProvider = notificationMapperProvider;
        this.modifierProvider = modifierProvider;
        this.categoryProvider = categoryProvider;
        this.priceProvider = priceProvider;
        this.taxProvider = taxProvider;
        this.discountProvider = discountProvider;
        this.paymentProvider = paymentProvider;
        this.courseProvider = courseProvider;
        this.statusProvider2 = statusProvider2;
        this.synchronizationProvider = synchronizationProvider;
        this.discoveryProvider = discoveryProvider;
        this.networkProvider = networkProvider;
        this.userProvider = userProvider;
        this.notificationProvider = notificationProvider;
        this.commonProvider = commonProvider;
    }

    public static DataSynchronizerFactory create(InternalWebProviderUtils module, c_2<SettingsStorage> storageProvider1,
            c_2<DirectionStorage> storageProvider2, c_2<EmployeeStorage> storageProvider3,
            c_2<ItemStorage> storageProvider4, c_2<BillViewModelStorage> storageProvider5,
            c_2<PrinterStorage> storageProvider6, c_2<TimeDifferenceSync> zoneServiceProvider,
            c_2<TableState> sessionProvider, c_2<TerminalSettings> accountProvider,
            c_2<RequestSender> orderServiceProvider, c_2<DataService> dataServiceProvider,
            c_2<NotificationHandler> menuServiceProvider,
            c_2<StatusPreparationSync> tableServiceProvider, c_2<ErrorListener> queueProvider, c_2<Clock> clientProvider,
            c_2<BillDao> taskProvider, c_2<RequestItemDao> printerProvider,
            c_2<StatusPreparationDao> requestProvider, c_2<StatusPreparationRequestDao> responseProvider,
            c_2<EmployeeActivityDao> parserProvider, c_2<PosTerminalDao> configProvider,
            c_2<OrderPrintoutDao> eventProvider,
            c_2<SyncLogDao> mapperProvider, c_2<ProviderDataService> webProvider, c_2<NotificationMapper> notificationMapperProvider,
            c_2<EmployeeMapper> modifierProvider, c_2<DirectionMapper> categoryProvider,
            c_2<PosTerminalMapper> priceProvider, c_2<PointOfSaleMapper> taxProvider,
            c_2<KDSDirectionMapper> discountProvider, c_2<RemoteBillSyncMapper> paymentProvider,
            c_2<ItemMapper> courseProvider, c_2<PrinterMapper> statusProvider2,
            c_2<SyncDependencies> synchronizationProvider,
            c_2<Discovery> discoveryProvider, c_2<P2pServer> networkProvider,
            c_2<RemoteApi> userProvider,
            c_2<EmployeeActivityService> notificationProvider, c_2<P2pErrorLogger> commonProvider) {
        return new DataSynchronizerFactory(module, storageProvider1, storageProvider2, storageProvider3, storageProvider4, storageProvider5, storageProvider6, zoneServiceProvider, sessionProvider, accountProvider, orderServiceProvider, dataServiceProvider, menuServiceProvider, tableServiceProvider, queueProvider, clientProvider, taskProvider, printerProvider, requestProvider, responseProvider, parserProvider, configProvider, eventProvider, mapperProvider, webProvider, notificationMapperProvider, modifierProvider, categoryProvider, priceProvider, taxProvider, discountProvider, paymentProvider, courseProvider, statusProvider2, synchronizationProvider, discoveryProvider, networkProvider, userProvider, notificationProvider, commonProvider);
    }

    /**
     * Parameter names do not follow their types either. taxService is the BillDao, printerService
     * the RequestItemDao, parser the EmployeeActivityDao and keyParser the OrderPrintoutDao.
     * transactionMapper is the SyncLogDao, toClient the NotificationMapper and costMapper the
     * KDSDirectionMapper.
     */
    public static P2pSyncProvider p2PV2DataSynchronizer(InternalWebProviderUtils module,
            SettingsStorage settings,
            DirectionStorage billingStorage, EmployeeStorage terminalStorage, ItemStorage storage,
            BillViewModelStorage rejectedPrintoutStorage,
            PrinterStorage localizeStorage, TimeDifferenceSync zoneService, TableState customerManager,
            TerminalSettings accountRepository,
            RequestSender orderService, DataService dataService, NotificationHandler menuService,
            StatusPreparationSync tableService,
            ErrorListener queue, Clock clock, BillDao taxService, RequestItemDao printerService, StatusPreparationDao requestDao,
            StatusPreparationRequestDao responseHandler, EmployeeActivityDao parser,
            PosTerminalDao settingsDao,
            OrderPrintoutDao keyParser, SyncLogDao transactionMapper,
            ProviderDataService internalWebService,
            NotificationMapper toClient, EmployeeMapper modifierMapper,
            DirectionMapper categoryMapper, PosTerminalMapper priceMapper,
            PointOfSaleMapper taxMapper, KDSDirectionMapper costMapper, RemoteBillSyncMapper paymentMapper,
            ItemMapper courseMapper,
            PrinterMapper statusMapper, SyncDependencies serverSynchronizationService,
            Discovery discoveryService,
            P2pServer networkService, RemoteApi userService, EmployeeActivityService notificationService, P2pErrorLogger commonProvider) {
        // The argument order differs from this method's parameter list in two places.
        // transactionMapper (SyncLogDao) comes before keyParser (OrderPrintoutDao), and
        // userService (RemoteApi) comes before networkService (P2pServer). When adding or moving a
        // dependency, keep each value in the P2pSyncProvider constructor slot it fills now.
        return new P2pSyncProvider(settings, billingStorage, terminalStorage, storage, rejectedPrintoutStorage, localizeStorage, zoneService, customerManager, accountRepository, orderService, dataService, menuService, tableService, queue, clock, taxService, printerService, requestDao, responseHandler, parser, settingsDao, transactionMapper, keyParser, internalWebService, toClient, modifierMapper, categoryMapper, priceMapper, taxMapper, costMapper, paymentMapper, courseMapper, statusMapper, serverSynchronizationService, discoveryService, userService, networkService, commonProvider);
    }

    @Override
    public final Object get() {
        return p2PV2DataSynchronizer(module, storageProvider1.get(), storageProvider2.get(), storageProvider3.get(), storageProvider4.get(), storageProvider5.get(), storageProvider6.get(), zoneServiceProvider.get(), sessionProvider.get(), accountProvider.get(), orderServiceProvider.get(), dataServiceProvider.get(), menuServiceProvider.get(), tableServiceProvider.get(), queueProvider.get(), clientProvider.get(), taskProvider.get(), printerProvider.get(), requestProvider.get(), responseProvider.get(), parserProvider.get(), configProvider.get(), eventProvider.get(), mapperProvider.get(), webProvider.get(), notificationMapperProvider.get(), modifierProvider.get(), categoryProvider.get(), priceProvider.get(), taxProvider.get(), discountProvider.get(), paymentProvider.get(), courseProvider.get(), statusProvider2.get(), synchronizationProvider.get(), discoveryProvider.get(), networkProvider.get(), userProvider.get(), notificationProvider.get(), commonProvider.get());
    }
}

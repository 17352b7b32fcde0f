/*
 * Builds the peer-to-peer sync provider, P2pSyncProvider, out of 39 injected providers covering
 * storages, sync services, DAOs, mappers, the P2P client and server and the remote API. The
 * constructor and create only store those providers. get() resolves each one in field order and
 * hands the values to p2PV2DataSynchronizer, which calls the P2pSyncProvider constructor. All
 * wiring is by position, so a field, its create parameter, its get() argument and its
 * p2PV2DataSynchronizer parameter must stay aligned. The final constructor call also reorders two
 * pairs of values.
 */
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
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.StatusPreparationSync;
import com.eldevex.kds.data.service.TimeDifferenceSync;
import com.eldevex.kds.data_provider.common.P2pErrorLogger;
import p2p.P2pClient;
import p2p.P2pServer;
import eventbus.EventBusService;
import checksum.ProviderDataService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSynchronizerFactory implements Factory {

    public final InternalWebProviderUtils module;
    /**
     * Field names here often do not match what they yield, so go by the type parameter. For
     * example, taskProvider gives BillDao, printerProvider RequestItemDao, parserProvider
     * EmployeeActivityDao, eventProvider OrderPrintoutDao, mapperProvider SyncLogDao,
     * queueProvider ErrorListener, networkProvider P2pServer and
     * userProvider RemoteApi.
     */
    public final Provider<SettingsStorage> storageProvider1;
    /**
     * Its DirectionStorage arrives in p2PV2DataSynchronizer as billingStorage, the second
     * P2pSyncProvider argument.
     */
    public final Provider<DirectionStorage> storageProvider2;
    /**
     * Its EmployeeStorage becomes the terminalStorage argument.
     */
    public final Provider<EmployeeStorage> storageProvider3;
    /**
     * Its ItemStorage becomes the argument named storage.
     */
    public final Provider<ItemStorage> storageProvider4;
    /**
     * Its BillViewModelStorage becomes rejectedPrintoutStorage.
     */
    public final Provider<BillViewModelStorage> storageProvider5;
    /**
     * Its PrinterStorage becomes localizeStorage, the last storage passed in.
     */
    public final Provider<PrinterStorage> storageProvider6;
    /**
     * Its TimeDifferenceSync becomes zoneService.
     */
    public final Provider<TimeDifferenceSync> zoneServiceProvider;
    /**
     * Its TableState becomes customerManager.
     */
    public final Provider<TableState> sessionProvider;
    /**
     * Its TerminalSettings becomes accountRepository.
     */
    public final Provider<TerminalSettings> accountProvider;
    /**
     * Its RequestSender becomes orderService.
     */
    public final Provider<RequestSender> orderServiceProvider;
    /**
     * Its TaskService becomes dataService.
     */
    public final Provider<TaskService> dataServiceProvider;
    /**
     * Its NotificationHandler becomes menuService.
     */
    public final Provider<NotificationHandler> menuServiceProvider;
    /**
     * Its StatusPreparationSync becomes tableService.
     */
    public final Provider<StatusPreparationSync> tableServiceProvider;
    /**
     * Its value becomes the argument named queue.
     */
    public final Provider<ErrorListener> queueProvider;
    public final Provider<EventBusService> eventBusProvider;
    /**
     * Its value becomes the argument named taxService.
     */
    public final Provider<BillDao> taskProvider;
    /**
     * Its value becomes the argument named printerService.
     */
    public final Provider<RequestItemDao> printerProvider;
    /**
     * Its StatusPreparationDao becomes requestDao.
     */
    public final Provider<StatusPreparationDao> requestProvider;
    /**
     * Its StatusPreparationRequestDao becomes responseHandler.
     */
    public final Provider<StatusPreparationRequestDao> responseProvider;
    /**
     * Its value becomes the argument named parser.
     */
    public final Provider<EmployeeActivityDao> parserProvider;
    /**
     * Its PosTerminalDao becomes settingsDao.
     */
    public final Provider<PosTerminalDao> configProvider;
    /**
     * Its value becomes keyParser, which P2pSyncProvider receives after transactionMapper.
     */
    public final Provider<OrderPrintoutDao> eventProvider;
    /**
     * Its value becomes transactionMapper, which is passed to P2pSyncProvider ahead of keyParser.
     */
    public final Provider<SyncLogDao> mapperProvider;
    /**
     * Its ProviderDataService becomes internalWebService. InternalWebProviderFactory is the shown
     * factory that returns this type.
     */
    public final Provider<ProviderDataService> webProvider;
    /**
     * Its NotificationMapper becomes toClient.
     */
    public final Provider<NotificationMapper> notificationMapperProvider;
    /**
     * Its EmployeeMapper becomes modifierMapper.
     */
    public final Provider<EmployeeMapper> modifierProvider;
    /**
     * Its DirectionMapper becomes categoryMapper.
     */
    public final Provider<DirectionMapper> categoryProvider;
    /**
     * Its PosTerminalMapper becomes priceMapper.
     */
    public final Provider<PosTerminalMapper> priceProvider;
    /**
     * Its PointOfSaleMapper becomes taxMapper.
     */
    public final Provider<PointOfSaleMapper> taxProvider;
    /**
     * Its KDSDirectionMapper becomes costMapper.
     */
    public final Provider<KDSDirectionMapper> discountProvider;
    /**
     * Its RemoteBillSyncMapper becomes paymentMapper.
     */
    public final Provider<RemoteBillSyncMapper> paymentProvider;
    /**
     * Its ItemMapper becomes courseMapper.
     */
    public final Provider<ItemMapper> courseProvider;
    /**
     * Its PrinterMapper becomes statusMapper.
     */
    public final Provider<PrinterMapper> statusProvider2;
    /**
     * SyncDependencies is the type MasterSynchronizationServiceFactory returns, and P2pClient is
     * the type DiscoveryServiceFactory returns.
     */
    public final Provider<SyncDependencies> synchronizationProvider;
    /**
     * Its value becomes discoveryService.
     */
    public final Provider<P2pClient> discoveryProvider;
    /**
     * Its value becomes networkService, which P2pSyncProvider receives after userService.
     */
    public final Provider<P2pServer> networkProvider;
    /**
     * Its value becomes userService, which is passed to P2pSyncProvider ahead of networkService.
     */
    public final Provider<RemoteApi> userProvider;
    /**
     * Its EmployeeActivityService becomes the notificationService parameter.
     */
    public final Provider<EmployeeActivityService> notificationProvider;
    /**
     * Its P2pErrorLogger is the last argument given to P2pSyncProvider.
     */
    public final Provider<P2pErrorLogger> commonProvider;

    /**
     * The constructor only stores the providers and calls get() on none of them, so no dependency
     * is created until get() runs. Adding a dependency means changing the field, this constructor,
     * create, get() and p2PV2DataSynchronizer together, all in the same position.
     */
    public DataSynchronizerFactory(InternalWebProviderUtils module,
            Provider<SettingsStorage> storageProvider1,
            Provider<DirectionStorage> storageProvider2, Provider<EmployeeStorage> storageProvider3,
            Provider<ItemStorage> storageProvider4, Provider<BillViewModelStorage> storageProvider5,
            Provider<PrinterStorage> storageProvider6, Provider<TimeDifferenceSync> zoneServiceProvider,
            Provider<TableState> sessionProvider, Provider<TerminalSettings> accountProvider,
            Provider<RequestSender> orderServiceProvider, Provider<TaskService> dataServiceProvider,
            Provider<NotificationHandler> menuServiceProvider,
            Provider<StatusPreparationSync> tableServiceProvider, Provider<ErrorListener> queueProvider, Provider<EventBusService> eventBusProvider,
            Provider<BillDao> taskProvider, Provider<RequestItemDao> printerProvider,
            Provider<StatusPreparationDao> requestProvider, Provider<StatusPreparationRequestDao> responseProvider,
            Provider<EmployeeActivityDao> parserProvider, Provider<PosTerminalDao> configProvider,
            Provider<OrderPrintoutDao> eventProvider,
            Provider<SyncLogDao> mapperProvider, Provider<ProviderDataService> webProvider, Provider<NotificationMapper> notificationMapperProvider,
            Provider<EmployeeMapper> modifierProvider, Provider<DirectionMapper> categoryProvider,
            Provider<PosTerminalMapper> priceProvider, Provider<PointOfSaleMapper> taxProvider,
            Provider<KDSDirectionMapper> discountProvider, Provider<RemoteBillSyncMapper> paymentProvider,
            Provider<ItemMapper> courseProvider, Provider<PrinterMapper> statusProvider2,
            Provider<SyncDependencies> synchronizationProvider,
            Provider<P2pClient> discoveryProvider, Provider<P2pServer> networkProvider,
            Provider<RemoteApi> userProvider,
            Provider<EmployeeActivityService> notificationProvider, Provider<P2pErrorLogger> commonProvider) {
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
        this.eventBusProvider = eventBusProvider;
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

    /**
     * Does the same as the constructor under a static name. Each call returns a new factory
     * holding the given providers.
     */
    public static DataSynchronizerFactory create(InternalWebProviderUtils module, Provider<SettingsStorage> storageProvider1,
            Provider<DirectionStorage> storageProvider2, Provider<EmployeeStorage> storageProvider3,
            Provider<ItemStorage> storageProvider4, Provider<BillViewModelStorage> storageProvider5,
            Provider<PrinterStorage> storageProvider6, Provider<TimeDifferenceSync> zoneServiceProvider,
            Provider<TableState> sessionProvider, Provider<TerminalSettings> accountProvider,
            Provider<RequestSender> orderServiceProvider, Provider<TaskService> dataServiceProvider,
            Provider<NotificationHandler> menuServiceProvider,
            Provider<StatusPreparationSync> tableServiceProvider, Provider<ErrorListener> queueProvider, Provider<EventBusService> eventBusProvider,
            Provider<BillDao> taskProvider, Provider<RequestItemDao> printerProvider,
            Provider<StatusPreparationDao> requestProvider, Provider<StatusPreparationRequestDao> responseProvider,
            Provider<EmployeeActivityDao> parserProvider, Provider<PosTerminalDao> configProvider,
            Provider<OrderPrintoutDao> eventProvider,
            Provider<SyncLogDao> mapperProvider, Provider<ProviderDataService> webProvider, Provider<NotificationMapper> notificationMapperProvider,
            Provider<EmployeeMapper> modifierProvider, Provider<DirectionMapper> categoryProvider,
            Provider<PosTerminalMapper> priceProvider, Provider<PointOfSaleMapper> taxProvider,
            Provider<KDSDirectionMapper> discountProvider, Provider<RemoteBillSyncMapper> paymentProvider,
            Provider<ItemMapper> courseProvider, Provider<PrinterMapper> statusProvider2,
            Provider<SyncDependencies> synchronizationProvider,
            Provider<P2pClient> discoveryProvider, Provider<P2pServer> networkProvider,
            Provider<RemoteApi> userProvider,
            Provider<EmployeeActivityService> notificationProvider, Provider<P2pErrorLogger> commonProvider) {
        return new DataSynchronizerFactory(module, storageProvider1, storageProvider2, storageProvider3, storageProvider4, storageProvider5, storageProvider6, zoneServiceProvider, sessionProvider, accountProvider, orderServiceProvider, dataServiceProvider, menuServiceProvider, tableServiceProvider, queueProvider, eventBusProvider, taskProvider, printerProvider, requestProvider, responseProvider, parserProvider, configProvider, eventProvider, mapperProvider, webProvider, notificationMapperProvider, modifierProvider, categoryProvider, priceProvider, taxProvider, discountProvider, paymentProvider, courseProvider, statusProvider2, synchronizationProvider, discoveryProvider, networkProvider, userProvider, notificationProvider, commonProvider);
    }

    /**
     * Works from values that are already resolved, so it can build a P2pSyncProvider without any
     * Provider, and each call constructs a new one. Parameter names differ from the field names,
     * so match them by position and type: for example, the BillDao arrives as taxService.
     */
    public static P2pSyncProvider p2PV2DataSynchronizer(InternalWebProviderUtils module,
            SettingsStorage settings,
            DirectionStorage billingStorage, EmployeeStorage terminalStorage, ItemStorage storage,
            BillViewModelStorage rejectedPrintoutStorage,
            PrinterStorage localizeStorage, TimeDifferenceSync zoneService, TableState customerManager,
            TerminalSettings accountRepository,
            RequestSender orderService, TaskService dataService, NotificationHandler menuService,
            StatusPreparationSync tableService,
            ErrorListener queue, EventBusService eventBus, BillDao taxService, RequestItemDao printerService, StatusPreparationDao requestDao,
            StatusPreparationRequestDao responseHandler, EmployeeActivityDao parser,
            PosTerminalDao settingsDao,
            OrderPrintoutDao keyParser, SyncLogDao transactionMapper,
            ProviderDataService internalWebService,
            NotificationMapper toClient, EmployeeMapper modifierMapper,
            DirectionMapper categoryMapper, PosTerminalMapper priceMapper,
            PointOfSaleMapper taxMapper, KDSDirectionMapper costMapper, RemoteBillSyncMapper paymentMapper,
            ItemMapper courseMapper,
            PrinterMapper statusMapper, SyncDependencies serverSynchronizationService,
            P2pClient discoveryService,
            P2pServer networkService, RemoteApi userService, EmployeeActivityService notificationService, P2pErrorLogger commonProvider) {
        // P2pSyncProvider receives transactionMapper before keyParser and userService before
        // networkService, the reverse of this method's parameter order. Keep that order when
        // changing either signature. The argument list ends with commonProvider.
        return new P2pSyncProvider(settings, billingStorage, terminalStorage, storage, rejectedPrintoutStorage, localizeStorage, zoneService, customerManager, accountRepository, orderService, dataService, menuService, tableService, queue, eventBus, taxService, printerService, requestDao, responseHandler, parser, settingsDao, transactionMapper, keyParser, internalWebService, toClient, modifierMapper, categoryMapper, priceMapper, taxMapper, costMapper, paymentMapper, courseMapper, statusMapper, serverSynchronizationService, discoveryService, userService, networkService, commonProvider);
    }

    @Override
    public final Object get() {
        // Calls get() once on each of the 39 providers, left to right in field order as Java
        // evaluates arguments, and then hands the values to p2PV2DataSynchronizer. If any get()
        // throws, the providers after it are not resolved and no P2pSyncProvider is built. The
        // P2pSyncProvider is new on every call.
        return p2PV2DataSynchronizer(module, storageProvider1.get(), storageProvider2.get(), storageProvider3.get(), storageProvider4.get(), storageProvider5.get(), storageProvider6.get(), zoneServiceProvider.get(), sessionProvider.get(), accountProvider.get(), orderServiceProvider.get(), dataServiceProvider.get(), menuServiceProvider.get(), tableServiceProvider.get(), queueProvider.get(), eventBusProvider.get(), taskProvider.get(), printerProvider.get(), requestProvider.get(), responseProvider.get(), parserProvider.get(), configProvider.get(), eventProvider.get(), mapperProvider.get(), webProvider.get(), notificationMapperProvider.get(), modifierProvider.get(), categoryProvider.get(), priceProvider.get(), taxProvider.get(), discountProvider.get(), paymentProvider.get(), courseProvider.get(), statusProvider2.get(), synchronizationProvider.get(), discoveryProvider.get(), networkProvider.get(), userProvider.get(), notificationProvider.get(), commonProvider.get());
    }
}

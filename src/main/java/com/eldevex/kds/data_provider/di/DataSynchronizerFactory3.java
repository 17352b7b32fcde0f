/*
 * Supplies a LegacyP2pSyncProvider wired to local storages, sync and messaging services, database
 * DAOs, mappers, a server API, a sync context and a peer-to-peer client and server. The factory
 * keeps one javax.inject.Provider per dependency and calls none of them until get() runs. get()
 * resolves them in declaration order and hands the values to the static builder, which null-checks
 * the module and then calls the LegacyP2pSyncProvider constructor. Because the builder uses new,
 * each get() returns a separate synchronizer object; whether its dependencies are shared between
 * calls depends on the providers.
 */
package com.eldevex.kds.data_provider.di;

import app.provider.api.ServerApi;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.ItemStorage;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.StatusPreparationSync;
import com.eldevex.kds.data.service.TimeDifferenceSync;
import v1sync.LegacyP2pSyncProvider;
import app.db.BillDao;
import app.db.EmployeeActivityDao;
import app.db.OrderPrintoutDao;
import app.db.PosTerminalDao;
import app.db.RequestItemDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import app.db.SyncLogDao;
import java.util.Objects;
import app.mapper2.ApplicationMapper;
import app.mapper2.BillMapper;
import app.mapper2.DirectionMapper;
import app.mapper2.EmployeeMapper;
import app.mapper2.KdsDirectionMapper;
import app.mapper2.NotificationMapper;
import app.mapper2.PointOfSaleMapper;
import app.mapper2.PosTerminalMapper;
import p2p.P2pClient;
import p2p.P2pServer;
import app.provider.PrinterMapper;
import app.kds.sync2.ErrorListener;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import app.terminal.sync.SyncContext;
import eventbus.EventBusService;

public final class DataSynchronizerFactory3 implements dagger.internal.Factory {
    /**
     * Passed to the builder as its first argument, where it must be non-null before the
     * synchronizer is constructed.
     */
    public final ServiceModule module;
    /**
     * Field names do not match the types they hold (sessionStorage holds a SettingsStorage
     * provider, eventBus a BillDao provider), so the constructor, create, the builder and get()
     * pair values by position and type. These first six providers supply the storages that become
     * the synchronizer's leading constructor arguments.
     */
    public final javax.inject.Provider<SettingsStorage> sessionStorage;
    public final javax.inject.Provider<DirectionStorage> menuStorage;
    public final javax.inject.Provider<EmployeeStorage> orderStorage;
    public final javax.inject.Provider<BillViewModelStorage> groupStorage;
    public final javax.inject.Provider<PrinterStorage> printerStorage;
    public final javax.inject.Provider<ItemStorage> locationStorage;
    /**
     * From syncService through clockProvider the providers supply the service layer:
     * time-difference sync, table state, terminal settings, request sending, tasks, notifications,
     * status-preparation sync, error listening and the event bus. They are passed straight after
     * the six storages, in this order.
     */
    public final javax.inject.Provider<TimeDifferenceSync> syncService;
    public final javax.inject.Provider<TableState> tokenProvider;
    public final javax.inject.Provider<TerminalSettings> authProvider;
    public final javax.inject.Provider<RequestSender> networkService;
    public final javax.inject.Provider<TaskService> dataService;
    public final javax.inject.Provider<NotificationHandler> gatewayService;
    public final javax.inject.Provider<StatusPreparationSync> timerService;
    public final javax.inject.Provider<ErrorListener> settingsProvider;
    public final javax.inject.Provider<EventBusService> clockProvider;
    /**
     * From here through courseRepository the providers supply the eight DAOs, which the builder
     * passes right after the service group.
     */
    public final javax.inject.Provider<BillDao> eventBus;
    public final javax.inject.Provider<RequestItemDao> kdsConfig;
    public final javax.inject.Provider<StatusPreparationDao> ticketFactory;
    public final javax.inject.Provider<StatusPreparationRequestDao> ticketMapper;
    public final javax.inject.Provider<EmployeeActivityDao> orderRepository;
    public final javax.inject.Provider<PosTerminalDao> itemRepository;
    public final javax.inject.Provider<SyncLogDao> dishRepository;
    public final javax.inject.Provider<OrderPrintoutDao> courseRepository;
    /**
     * The next eight providers supply the mappers, passed after the DAOs in this same order.
     */
    public final javax.inject.Provider<NotificationMapper> stationRepository;
    public final javax.inject.Provider<ApplicationMapper> applicationMapper;
    public final javax.inject.Provider<EmployeeMapper> orderStatusRepository;
    public final javax.inject.Provider<DirectionMapper> ticketRepository;
    public final javax.inject.Provider<PosTerminalMapper> printJobRepository;
    public final javax.inject.Provider<PointOfSaleMapper> alertRepository;
    public final javax.inject.Provider<KdsDirectionMapper> notificationRepository;
    public final javax.inject.Provider<BillMapper> mapper;
    public final javax.inject.Provider<PrinterMapper> p2pConnector;
    /**
     * The server API, sync context, P2P client, P2P server and RemoteApi providers close the list
     * and become the synchronizer's last five constructor arguments.
     */
    public final javax.inject.Provider<ServerApi> httpClientProvider;
    public final javax.inject.Provider<SyncContext> changeNotifier;
    public final javax.inject.Provider<P2pClient> serverProvider;
    public final javax.inject.Provider<P2pServer> p2pServerProvider;
    public final javax.inject.Provider<RemoteApi> clockSource;

    /**
     * Only stores the providers and calls get() on none of them, so building the factory creates
     * no dependency. A null provider is not rejected here; it surfaces as a NullPointerException
     * the first time get() dereferences it.
     */
    public DataSynchronizerFactory3(ServiceModule module, javax.inject.Provider<SettingsStorage> sessionStorage, javax.inject.Provider<DirectionStorage> menuStorage, javax.inject.Provider<EmployeeStorage> orderStorage, javax.inject.Provider<BillViewModelStorage> groupStorage, javax.inject.Provider<PrinterStorage> printerStorage, javax.inject.Provider<ItemStorage> locationStorage, javax.inject.Provider<TimeDifferenceSync> syncService, javax.inject.Provider<TableState> tokenProvider, javax.inject.Provider<TerminalSettings> authProvider, javax.inject.Provider<RequestSender> networkService, javax.inject.Provider<TaskService> dataService, javax.inject.Provider<NotificationHandler> gatewayService, javax.inject.Provider<StatusPreparationSync> timerService, javax.inject.Provider<ErrorListener> settingsProvider, javax.inject.Provider<EventBusService> clockProvider, javax.inject.Provider<BillDao> eventBus, javax.inject.Provider<RequestItemDao> kdsConfig, javax.inject.Provider<StatusPreparationDao> ticketFactory, javax.inject.Provider<StatusPreparationRequestDao> ticketMapper, javax.inject.Provider<EmployeeActivityDao> orderRepository, javax.inject.Provider<PosTerminalDao> itemRepository, javax.inject.Provider<SyncLogDao> dishRepository, javax.inject.Provider<OrderPrintoutDao> courseRepository, javax.inject.Provider<NotificationMapper> stationRepository, javax.inject.Provider<ApplicationMapper> applicationMapper, javax.inject.Provider<EmployeeMapper> orderStatusRepository, javax.inject.Provider<DirectionMapper> ticketRepository, javax.inject.Provider<PosTerminalMapper> printJobRepository, javax.inject.Provider<PointOfSaleMapper> alertRepository, javax.inject.Provider<KdsDirectionMapper> notificationRepository, javax.inject.Provider<BillMapper> mapper, javax.inject.Provider<PrinterMapper> p2pConnector, javax.inject.Provider<ServerApi> httpClientProvider, javax.inject.Provider<SyncContext> changeNotifier, javax.inject.Provider<P2pClient> serverProvider, javax.inject.Provider<P2pServer> p2pServerProvider, javax.inject.Provider<RemoteApi> clockSource) {
        this.module = module;
        this.sessionStorage = sessionStorage;
        this.menuStorage = menuStorage;
        this.orderStorage = orderStorage;
        this.groupStorage = groupStorage;
        this.printerStorage = printerStorage;
        this.locationStorage = locationStorage;
        this.syncService = syncService;
        this.tokenProvider = tokenProvider;
        this.authProvider = authProvider;
        this.networkService = networkService;
        this.dataService = dataService;
        this.gatewayService = gatewayService;
        this.timerService = timerService;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.eventBus = eventBus;
        this.kdsConfig = kdsConfig;
        this.ticketFactory = ticketFactory;
        this.ticketMapper = ticketMapper;
        this.orderRepository = orderRepository;
        this.itemRepository = itemRepository;
        this.dishRepository = dishRepository;
        this.courseRepository = courseRepository;
        this.stationRepository = stationRepository;
        this.applicationMapper = applicationMapper;
        this.orderStatusRepository = orderStatusRepository;
        this.ticketRepository = ticketRepository;
        this.printJobRepository = printJobRepository;
        this.alertRepository = alertRepository;
        this.notificationRepository = notificationRepository;
        this.mapper = mapper;
        this.p2pConnector = p2pConnector;
        this.httpClientProvider = httpClientProvider;
        this.changeNotifier = changeNotifier;
        this.serverProvider = serverProvider;
        this.p2pServerProvider = p2pServerProvider;
        this.clockSource = clockSource;
    }

    /**
     * Builds the synchronizer from values that are already resolved, so it can be called directly
     * without a factory instance or any providers.
     */
    public static LegacyP2pSyncProvider p2PV1DataSynchronizer(ServiceModule   module, SettingsStorage   sessionStorage, DirectionStorage   menuStorage, EmployeeStorage   orderStorage, BillViewModelStorage   groupStorage, PrinterStorage   printerStorage, ItemStorage   locationStorage, TimeDifferenceSync   syncService, TableState   tokenProvider, TerminalSettings   authProvider, RequestSender   networkService, TaskService   dataService, NotificationHandler   gatewayService, StatusPreparationSync   timerService, ErrorListener   settingsProvider, EventBusService   clockProvider, BillDao   eventBus, RequestItemDao   kdsConfig, StatusPreparationDao  ticketFactory, StatusPreparationRequestDao   ticketMapper, EmployeeActivityDao   orderRepository, PosTerminalDao   itemRepository, SyncLogDao   dishRepository, OrderPrintoutDao   courseRepository, NotificationMapper   stationRepository, ApplicationMapper   applicationMapper, EmployeeMapper   orderStatusRepository, DirectionMapper   ticketRepository, PosTerminalMapper   printJobRepository, PointOfSaleMapper   alertRepository, KdsDirectionMapper   notificationRepository, BillMapper   mapper, PrinterMapper   p2pConnector, ServerApi   httpClientProvider, SyncContext   changeNotifier, P2pClient serverProvider, P2pServer p2pServerProvider, RemoteApi clockSource) {
        // Throws NullPointerException for a null module before anything is constructed. No other
        // argument is checked here, so null dependencies reach the synchronizer constructor as
        // they are.
        Objects.requireNonNull(module);
        // Arguments follow the constructor's positional order: the storages, then the services,
        // the DAOs, the mappers, and last the server API, sync context, P2P client and server, and
        // RemoteApi.
        return new LegacyP2pSyncProvider(sessionStorage, menuStorage, orderStorage, groupStorage, printerStorage, locationStorage, syncService, tokenProvider, authProvider, networkService, dataService, gatewayService, timerService, settingsProvider, clockProvider, eventBus, kdsConfig, ticketFactory, ticketMapper, orderRepository, itemRepository, dishRepository, courseRepository, stationRepository, applicationMapper, orderStatusRepository, ticketRepository, printJobRepository, alertRepository, notificationRepository, mapper, httpClientProvider, changeNotifier, serverProvider, p2pServerProvider, clockSource);
    }

    /**
     * Does exactly what the constructor does. Adding or removing a dependency means editing the
     * field list, the constructor, this method, the builder and get() together, keeping every list
     * in the same order.
     */
    public static DataSynchronizerFactory3 create(ServiceModule module, javax.inject.Provider<SettingsStorage> sessionStorage, javax.inject.Provider<DirectionStorage> menuStorage, javax.inject.Provider<EmployeeStorage> orderStorage, javax.inject.Provider<BillViewModelStorage> groupStorage, javax.inject.Provider<PrinterStorage> printerStorage, javax.inject.Provider<ItemStorage> locationStorage, javax.inject.Provider<TimeDifferenceSync> syncService, javax.inject.Provider<TableState> tokenProvider, javax.inject.Provider<TerminalSettings> authProvider, javax.inject.Provider<RequestSender> networkService, javax.inject.Provider<TaskService> dataService, javax.inject.Provider<NotificationHandler> gatewayService, javax.inject.Provider<StatusPreparationSync> timerService, javax.inject.Provider<ErrorListener> settingsProvider, javax.inject.Provider<EventBusService> clockProvider, javax.inject.Provider<BillDao> eventBus, javax.inject.Provider<RequestItemDao> kdsConfig, javax.inject.Provider<StatusPreparationDao> ticketFactory, javax.inject.Provider<StatusPreparationRequestDao> ticketMapper, javax.inject.Provider<EmployeeActivityDao> orderRepository, javax.inject.Provider<PosTerminalDao> itemRepository, javax.inject.Provider<SyncLogDao> dishRepository, javax.inject.Provider<OrderPrintoutDao> courseRepository, javax.inject.Provider<NotificationMapper> stationRepository, javax.inject.Provider<ApplicationMapper> applicationMapper, javax.inject.Provider<EmployeeMapper> orderStatusRepository, javax.inject.Provider<DirectionMapper> ticketRepository, javax.inject.Provider<PosTerminalMapper> printJobRepository, javax.inject.Provider<PointOfSaleMapper> alertRepository, javax.inject.Provider<KdsDirectionMapper> notificationRepository, javax.inject.Provider<BillMapper> mapper, javax.inject.Provider<PrinterMapper> p2pConnector, javax.inject.Provider<ServerApi> httpClientProvider, javax.inject.Provider<SyncContext> changeNotifier, javax.inject.Provider<P2pClient> serverProvider, javax.inject.Provider<P2pServer> p2pServerProvider, javax.inject.Provider<RemoteApi> clockSource) {
        return new DataSynchronizerFactory3(module, sessionStorage, menuStorage, orderStorage, groupStorage, printerStorage, locationStorage, syncService, tokenProvider, authProvider, networkService, dataService, gatewayService, timerService, settingsProvider, clockProvider, eventBus, kdsConfig, ticketFactory, ticketMapper, orderRepository, itemRepository, dishRepository, courseRepository, stationRepository, applicationMapper, orderStatusRepository, ticketRepository, printJobRepository, alertRepository, notificationRepository, mapper, p2pConnector, httpClientProvider, changeNotifier, serverProvider, p2pServerProvider, clockSource);
    }

    /**
     * Returns Object because dagger.internal.Factory is implemented as a raw type. Each call
     * resolves every stored provider before the builder runs, so dependency creation and its side
     * effects happen even when the builder then fails on a null module.
     */
    @Override
    public final Object get() {
        // If any provider throws, the exception propagates and no synchronizer is built. Providers
        // are resolved left to right, in the same order the builder's parameters are declared.
        return p2PV1DataSynchronizer(this.module, this.sessionStorage.get(), this.menuStorage.get(), this.orderStorage.get(), this.groupStorage.get(), this.printerStorage.get(), this.locationStorage.get(), this.syncService.get(), this.tokenProvider.get(), this.authProvider.get(), this.networkService.get(), this.dataService.get(), this.gatewayService.get(), this.timerService.get(), this.settingsProvider.get(), this.clockProvider.get(), this.eventBus.get(), this.kdsConfig.get(), this.ticketFactory.get(), this.ticketMapper.get(), this.orderRepository.get(), this.itemRepository.get(), this.dishRepository.get(), this.courseRepository.get(), this.stationRepository.get(), this.applicationMapper.get(), this.orderStatusRepository.get(), this.ticketRepository.get(), this.printJobRepository.get(), this.alertRepository.get(), this.notificationRepository.get(), this.mapper.get(), this.p2pConnector.get(), this.httpClientProvider.get(), this.changeNotifier.get(), this.serverProvider.get(), this.p2pServerProvider.get(), this.clockSource.get());
    }
}

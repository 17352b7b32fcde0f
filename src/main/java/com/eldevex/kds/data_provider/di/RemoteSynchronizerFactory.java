/*
 * Builds the PeriodicRemoteImporter from thirty-six injected providers: storages, sync services,
 * DAOs, mappers, settings and the remote API. get() calls each provider in field order and passes
 * the values to remoteServerV2DataSynchronizer, which reorders them into the importer's 35
 * constructor arguments. The constructor, create and get() all list the providers in one shared
 * order. A new dependency must therefore go at the same position in the fields, both signatures
 * and get(), and then be placed separately in the importer call. Each get() constructs a new
 * importer.
 */
package com.eldevex.kds.data_provider.di;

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
import app.db.BillDao;
import app.db.EmployeeActivityDao;
import app.db.OrderPrintoutDao;
import app.db.PosTerminalDao;
import app.db.RequestItemDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import app.db.SyncLogDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.kds.sync3.PeriodicRemoteImporter;
import app.provider.DirectionMapper;
import app.provider.EmployeeMapper;
import app.provider.ItemMapper;
import app.provider.KDSDirectionMapper;
import app.provider.NotificationMapper;
import app.provider.PointOfSaleMapper;
import app.provider.PosTerminalMapper;
import app.provider.PrinterMapper;
import app.provider.RemoteBillSyncMapper;
import checksum.ProviderDataService;
import app.kds.sync2.ErrorListener;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import eventbus.EventBusService;

public final class RemoteSynchronizerFactory implements Factory {
    public final ApiFactory module;

    /**
     * Supplies SettingsStorage. It is the first storage here but the last storage argument, 12th
     * of 35, in the importer call.
     */
    public final Provider<SettingsStorage> recordStore;

    /**
     * Supplies DirectionStorage, the importer's 10th argument.
     */
    public final Provider<DirectionStorage> cacheStore;

    /**
     * Supplies EmployeeStorage, the importer's 8th argument.
     */
    public final Provider<EmployeeStorage> entityStore;

    /**
     * Supplies ItemStorage, the importer's 9th argument.
     */
    public final Provider<ItemStorage> queueStore;

    /**
     * Supplies BillViewModelStorage, the first storage argument of the importer, in 7th place.
     */
    public final Provider<BillViewModelStorage> fileStore;

    /**
     * Supplies PrinterStorage, the importer's 11th argument.
     */
    public final Provider<PrinterStorage> preferenceStore;

    /**
     * The importer's 17th argument, the last service before commonSource.
     */
    public final Provider<TimeDifferenceSync> timeDifferenceSync;

    /**
     * Supplies TableState, the importer's 4th argument.
     */
    public final Provider<TableState> appConfig;

    /**
     * Supplies TerminalSettings. It is the ninth provider here but the importer's 1st argument.
     */
    public final Provider<TerminalSettings> appSettings;

    /**
     * The importer's 14th argument.
     */
    public final Provider<RequestSender> requestSender;

    /**
     * Supplies TaskService, the importer's 16th argument, which follows statusPreparationSync.
     */
    public final Provider<TaskService> dataService;

    /**
     * The importer's 13th argument, the first one after the six storages.
     */
    public final Provider<NotificationHandler> notificationHandler;

    /**
     * The importer's 15th argument.
     */
    public final Provider<StatusPreparationSync> statusPreparationSync;

    /**
     * The importer's 2nd argument.
     */
    public final Provider<ErrorListener> errorListener;

    /**
     * The importer's 5th argument.
     */
    public final Provider<EventBusService> eventBus;

    /**
     * The eight DAOs are the importer's arguments 19 to 26, sorted by type name: Bill,
     * EmployeeActivity, OrderPrintout, PosTerminal, RequestItem, StatusPreparation,
     * StatusPreparationRequest, SyncLog. That order differs from the order of the fields here.
     */
    public final Provider<BillDao> billDao;

    public final Provider<RequestItemDao> requestItemDao;

    public final Provider<StatusPreparationDao> statusPreparationDao;

    public final Provider<StatusPreparationRequestDao> statusPreparationRequestDao;

    public final Provider<EmployeeActivityDao> employeeActivityDao;

    public final Provider<PosTerminalDao> posTerminalDao;

    public final Provider<SyncLogDao> syncLogDao;

    public final Provider<OrderPrintoutDao> orderPrintoutDao;

    /**
     * Supplies ProviderDataService, the importer's 6th argument and the last of the leading group
     * of settings, listener, API, config and event bus.
     */
    public final Provider<ProviderDataService> syncSource;

    /**
     * The mappers are the importer's last nine arguments. remoteBillSyncMapper and printerMapper
     * come first, then the other seven by type name, so notificationMapper, first here, is the
     * 33rd argument.
     */
    public final Provider<NotificationMapper> notificationMapper;

    public final Provider<EmployeeMapper> employeeMapper;

    public final Provider<DirectionMapper> directionMapper;

    public final Provider<PosTerminalMapper> posTerminalMapper;

    public final Provider<PointOfSaleMapper> pointOfSaleMapper;

    public final Provider<KDSDirectionMapper> kdsDirectionMapper;

    public final Provider<RemoteBillSyncMapper> remoteBillSyncMapper;

    public final Provider<ItemMapper> itemMapper;

    public final Provider<PrinterMapper> printerMapper;

    /**
     * Supplies RemoteApi, the importer's 3rd argument, between errorListener and appConfig.
     */
    public final Provider<RemoteApi> settingsSource;

    public final Provider<EmployeeActivityService> employeeActivityService;

    /**
     * Supplies P2pErrorLogger. It is the last provider here but the importer's 18th argument,
     * between timeDifferenceSync and billDao.
     */
    public final Provider<P2pErrorLogger> commonSource;

    /**
     * Only stores the providers; none of them is called until get().
     */
    public RemoteSynchronizerFactory(ApiFactory module,
            Provider<SettingsStorage> recordStore, Provider<DirectionStorage> cacheStore,
            Provider<EmployeeStorage> entityStore, Provider<ItemStorage> queueStore,
            Provider<BillViewModelStorage> fileStore,
            Provider<PrinterStorage> preferenceStore, Provider<TimeDifferenceSync> timeDifferenceSync,
            Provider<TableState> appConfig, Provider<TerminalSettings> appSettings,
            Provider<RequestSender> requestSender, Provider<TaskService> dataService,
            Provider<NotificationHandler> notificationHandler,
            Provider<StatusPreparationSync> statusPreparationSync, Provider<ErrorListener> errorListener,
            Provider<EventBusService> eventBus, Provider<BillDao> billDao,
            Provider<RequestItemDao> requestItemDao, Provider<StatusPreparationDao> statusPreparationDao,
            Provider<StatusPreparationRequestDao> statusPreparationRequestDao,
            Provider<EmployeeActivityDao> employeeActivityDao, Provider<PosTerminalDao> posTerminalDao,
            Provider<SyncLogDao> syncLogDao, Provider<OrderPrintoutDao> orderPrintoutDao,
            Provider<ProviderDataService> syncSource,
            Provider<NotificationMapper> notificationMapper, Provider<EmployeeMapper> employeeMapper,
            Provider<DirectionMapper> directionMapper, Provider<PosTerminalMapper> posTerminalMapper,
            Provider<PointOfSaleMapper> pointOfSaleMapper, Provider<KDSDirectionMapper> kdsDirectionMapper,
            Provider<RemoteBillSyncMapper> remoteBillSyncMapper, Provider<ItemMapper> itemMapper,
            Provider<PrinterMapper> printerMapper, Provider<RemoteApi> settingsSource,
            Provider<EmployeeActivityService> employeeActivityService,
            Provider<P2pErrorLogger> commonSource) {
        this.module = module;
        this.recordStore = recordStore;
        this.cacheStore = cacheStore;
        this.entityStore = entityStore;
        this.queueStore = queueStore;
        this.fileStore = fileStore;
        this.preferenceStore = preferenceStore;
        this.timeDifferenceSync = timeDifferenceSync;
        this.appConfig = appConfig;
        this.appSettings = appSettings;
        this.requestSender = requestSender;
        this.dataService = dataService;
        this.notificationHandler = notificationHandler;
        this.statusPreparationSync = statusPreparationSync;
        this.errorListener = errorListener;
        this.eventBus = eventBus;
        this.billDao = billDao;
        this.requestItemDao = requestItemDao;
        this.statusPreparationDao = statusPreparationDao;
        this.statusPreparationRequestDao = statusPreparationRequestDao;
        this.employeeActivityDao = employeeActivityDao;
        this.posTerminalDao = posTerminalDao;
        this.syncLogDao = syncLogDao;
        this.orderPrintoutDao = orderPrintoutDao;
        this.syncSource = syncSource;
        this.notificationMapper = notificationMapper;
        this.employeeMapper = employeeMapper;
        this.directionMapper = directionMapper;
        this.posTerminalMapper = posTerminalMapper;
        this.pointOfSaleMapper = pointOfSaleMapper;
        this.kdsDirectionMapper = kdsDirectionMapper;
        this.remoteBillSyncMapper = remoteBillSyncMapper;
        this.itemMapper = itemMapper;
        this.printerMapper = printerMapper;
        this.settingsSource = settingsSource;
        this.employeeActivityService = employeeActivityService;
        this.commonSource = commonSource;
    }

    /**
     * Only forwards to the constructor, so the two parameter lists must change together.
     */
    public static RemoteSynchronizerFactory create(ApiFactory module,
            Provider<SettingsStorage> recordStore, Provider<DirectionStorage> cacheStore,
            Provider<EmployeeStorage> entityStore, Provider<ItemStorage> queueStore,
            Provider<BillViewModelStorage> fileStore,
            Provider<PrinterStorage> preferenceStore, Provider<TimeDifferenceSync> timeDifferenceSync,
            Provider<TableState> appConfig, Provider<TerminalSettings> appSettings,
            Provider<RequestSender> requestSender, Provider<TaskService> dataService,
            Provider<NotificationHandler> notificationHandler,
            Provider<StatusPreparationSync> statusPreparationSync, Provider<ErrorListener> errorListener,
            Provider<EventBusService> eventBus, Provider<BillDao> billDao,
            Provider<RequestItemDao> requestItemDao, Provider<StatusPreparationDao> statusPreparationDao,
            Provider<StatusPreparationRequestDao> statusPreparationRequestDao,
            Provider<EmployeeActivityDao> employeeActivityDao, Provider<PosTerminalDao> posTerminalDao,
            Provider<SyncLogDao> syncLogDao, Provider<OrderPrintoutDao> orderPrintoutDao,
            Provider<ProviderDataService> syncSource,
            Provider<NotificationMapper> notificationMapper, Provider<EmployeeMapper> employeeMapper,
            Provider<DirectionMapper> directionMapper, Provider<PosTerminalMapper> posTerminalMapper,
            Provider<PointOfSaleMapper> pointOfSaleMapper, Provider<KDSDirectionMapper> kdsDirectionMapper,
            Provider<RemoteBillSyncMapper> remoteBillSyncMapper, Provider<ItemMapper> itemMapper,
            Provider<PrinterMapper> printerMapper, Provider<RemoteApi> settingsSource,
            Provider<EmployeeActivityService> employeeActivityService,
            Provider<P2pErrorLogger> commonSource) {
        return new RemoteSynchronizerFactory(module, recordStore, cacheStore, entityStore, queueStore, fileStore, preferenceStore, timeDifferenceSync, appConfig, appSettings, requestSender, dataService, notificationHandler, statusPreparationSync, errorListener, eventBus, billDao, requestItemDao, statusPreparationDao, statusPreparationRequestDao, employeeActivityDao, posTerminalDao, syncLogDao, orderPrintoutDao, syncSource, notificationMapper, employeeMapper, directionMapper, posTerminalMapper, pointOfSaleMapper, kdsDirectionMapper, remoteBillSyncMapper, itemMapper, printerMapper, settingsSource, employeeActivityService, commonSource);
    }

    /**
     * The importer's constructor takes its arguments in a different order from this method's
     * parameters. Settings, error listener, remote API, config, event bus and sync source come first,
     * then storages, services, DAOs and finally mappers. When adding an argument, place it
     * according to PeriodicRemoteImporter's own signature, not this list. Every argument is a
     * plain value here, so the importer gets instances that are already resolved, not providers it
     * could query later.
     */
    public static PeriodicRemoteImporter remoteServerV2DataSynchronizer(
            ApiFactory instance, SettingsStorage recordStore, DirectionStorage cacheStore,
            EmployeeStorage entityStore, ItemStorage queueStore,
            BillViewModelStorage fileStore, PrinterStorage preferenceStore,
            TimeDifferenceSync timeDifferenceSync, TableState appConfig, TerminalSettings appSettings,
            RequestSender requestSender, TaskService dataService, NotificationHandler notificationHandler,
            StatusPreparationSync statusPreparationSync, ErrorListener errorListener, EventBusService eventBus,
            BillDao billDao, RequestItemDao requestItemDao, StatusPreparationDao statusPreparationDao,
            StatusPreparationRequestDao statusPreparationRequestDao, EmployeeActivityDao employeeActivityDao,
            PosTerminalDao posTerminalDao, SyncLogDao syncLogDao, OrderPrintoutDao orderPrintoutDao,
            ProviderDataService syncSource, NotificationMapper notificationMapper,
            EmployeeMapper employeeMapper, DirectionMapper directionMapper, PosTerminalMapper posTerminalMapper,
            PointOfSaleMapper pointOfSaleMapper, KDSDirectionMapper kdsDirectionMapper,
            RemoteBillSyncMapper remoteBillSyncMapper, ItemMapper itemMapper, PrinterMapper printerMapper,
            RemoteApi settingsSource, EmployeeActivityService employeeActivityService,
            P2pErrorLogger commonSource) {
        // employeeActivityService is requested but not handed to the importer
        return new PeriodicRemoteImporter(appSettings, errorListener, settingsSource, appConfig, eventBus, syncSource,
                fileStore, entityStore, queueStore, cacheStore, preferenceStore, recordStore, notificationHandler,
                requestSender, statusPreparationSync, dataService, timeDifferenceSync, commonSource, billDao,
                employeeActivityDao, orderPrintoutDao, posTerminalDao, requestItemDao, statusPreparationDao,
                statusPreparationRequestDao, syncLogDao, remoteBillSyncMapper, printerMapper, directionMapper,
                employeeMapper, itemMapper, kdsDirectionMapper, notificationMapper, pointOfSaleMapper,
                posTerminalMapper);
    }

    @Override
    public Object get() {
        // Resolves all 36 providers before the importer is built, so one provider that throws
        // aborts the whole construction. The argument order here follows
        // remoteServerV2DataSynchronizer's parameters, not the importer's constructor.
        return remoteServerV2DataSynchronizer(module, recordStore.get(), cacheStore.get(), entityStore.get(), queueStore.get(), fileStore.get(), preferenceStore.get(), timeDifferenceSync.get(), appConfig.get(), appSettings.get(), requestSender.get(), dataService.get(), notificationHandler.get(), statusPreparationSync.get(), errorListener.get(), eventBus.get(), billDao.get(), requestItemDao.get(), statusPreparationDao.get(), statusPreparationRequestDao.get(), employeeActivityDao.get(), posTerminalDao.get(), syncLogDao.get(), orderPrintoutDao.get(), syncSource.get(), notificationMapper.get(), employeeMapper.get(), directionMapper.get(), posTerminalMapper.get(), pointOfSaleMapper.get(), kdsDirectionMapper.get(), remoteBillSyncMapper.get(), itemMapper.get(), printerMapper.get(), settingsSource.get(), employeeActivityService.get(), commonSource.get());
    }
}

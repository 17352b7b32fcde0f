/*
 * Wires the V1 remote-server synchronizer through Dagger. create() or the constructor stores one
 * Provider per dependency, and nothing is resolved until get(), which calls each provider and
 * passes the results to remoteServerV1DataSynchronizer. That static method reorders the values
 * into LegacyRemoteServerSyncProvider's own parameter order. Three orders are in play: the field
 * declarations, the single order shared by the constructor, create, the static method and get(),
 * and the synchronizer's order. Adding a dependency therefore means changing each of them. The
 * only state is the final provider references fixed at construction.
 */
package com.eldevex.kds.data_provider.di;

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

import app.kds.sync2.ErrorListener;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.db.BillDao;
import app.db.EmployeeActivityDao;
import app.db.OrderPrintoutDao;
import app.db.PosTerminalDao;
import app.db.RequestItemDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import app.db.SyncLogDao;
import app.mapper2.ApplicationMapper;
import app.mapper2.BillMapper;
import app.mapper2.DirectionMapper;
import app.mapper2.EmployeeMapper;
import app.mapper2.KdsDirectionMapper;
import app.mapper2.NotificationMapper;
import app.mapper2.PointOfSaleMapper;
import app.mapper2.PosTerminalMapper;
import app.provider.PrinterMapper;
import app.provider.api.ServerApi;
import v1sync.LegacyRemoteServerSyncProvider;
import eventbus.EventBusService;

/**
 * Dagger factory for the V1 remote-server sync (LegacyRemoteServerSyncProvider). Every get() resolves all 35 providers and
 * builds a new synchronizer, along with whatever unscoped dependencies those providers create.
 */
public final class RemoteServerV1DataSynchronizerFactory implements Factory {
    /**
     * Fields are listed roughly by type name, not in constructor order, and their order has no
     * effect because get() reads each one by name; applicationMapperProvider, for example, comes
     * first here but is the twenty-sixth constructor parameter, counting module.
     */
    public final Provider<ApplicationMapper> applicationMapperProvider;
    public final Provider<BillMapper> billMapperProvider;
    /**
     * The six storage providers become synchronizer arguments seven to twelve, bill view model
     * storage first and settings storage last.
     */
    public final Provider<BillViewModelStorage> billViewModelStorageProvider;
    public final Provider<DirectionStorage> directionStorageProvider;
    public final Provider<DirectionMapper> directionMapperProvider;
    public final Provider<EmployeeActivityDao> employeeActivityDaoProvider;
    public final Provider<EmployeeMapper> employeeMapperProvider;
    public final Provider<EmployeeStorage> employeeStorageProvider;
    /**
     * The error listener is the synchronizer's second argument, right after TerminalSettings.
     */
    public final Provider<ErrorListener> errorListenerProvider;
    public final Provider<ItemStorage> itemStorageProvider;
    /**
     * The eight DAO values become the synchronizer's eighteenth through twenty-fifth arguments,
     * starting with BillDao.
     */
    public final Provider<BillDao> billDaoProvider;
    public final Provider<EventBusService> eventBusProvider;
    public final Provider<KdsDirectionMapper> kdsDirectionMapperProvider;
    public final Provider<NotificationHandler> notificationHandlerProvider;
    public final Provider<NotificationMapper> notificationMapperProvider;
    public final Provider<OrderPrintoutDao> orderPrintoutDaoProvider;
    /**
     * The module that owns the provider method; every get() passes it to the static method as its
     * instance argument.
     */
    public final ServiceModule module;
    public final Provider<PointOfSaleMapper> pointOfSaleMapperProvider;
    public final Provider<PosTerminalDao> posTerminalDaoProvider;
    /**
     * Its value is the synchronizer's thirty-third and last argument.
     */
    public final Provider<PosTerminalMapper> posTerminalMapperProvider;
    public final Provider<PrinterMapper> printerMapperProvider;
    public final Provider<PrinterStorage> printerStorageProvider;
    /**
     * RemoteApi and ServerApi are separate bindings, and both reach the synchronizer, as its third
     * and fifth arguments.
     */
    public final Provider<RemoteApi> remoteApiProvider;
    public final Provider<RequestItemDao> requestItemDaoProvider;
    public final Provider<RequestSender> requestSenderProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<TaskService> dataSyncServiceProvider;
    public final Provider<SettingsStorage> settingsStorageProvider;
    public final Provider<StatusPreparationDao> statusPreparationDaoProvider;
    public final Provider<StatusPreparationRequestDao> statusPreparationRequestDaoProvider;
    public final Provider<StatusPreparationSync> statusPreparationSyncProvider;
    public final Provider<SyncLogDao> syncLogDaoProvider;
    /**
     * TableState is the synchronizer's fourth argument, and TerminalSettings, below, is its first.
     */
    public final Provider<TableState> tableStateProvider;
    public final Provider<TerminalSettings> terminalSettingsProvider;
    /**
     * The five service values, NotificationHandler, RequestSender, StatusPreparationSync,
     * TaskService and TimeDifferenceSync, fill synchronizer positions thirteen to seventeen in
     * that order.
     */
    public final Provider<TimeDifferenceSync> timeDifferenceSyncProvider;

    /**
     * Parameter order is: module; the six storages (settings, direction, employee, bill view
     * model, printer, item); then TimeDifferenceSync, TableState, TerminalSettings, RequestSender,
     * TaskService, NotificationHandler, StatusPreparationSync, ErrorListener and EventBusService;
     * then eight DAO providers and nine mapper providers; and finally ServerApi and RemoteApi.
     * Java generics are invariant and every parameter is a Provider of a different type, so
     * swapping two arguments in a call fails to compile instead of wiring the wrong dependency.
     */
    public RemoteServerV1DataSynchronizerFactory(
            ServiceModule module,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<DirectionStorage> directionStorageProvider,
            Provider<EmployeeStorage> employeeStorageProvider,
            Provider<BillViewModelStorage> billViewModelStorageProvider,
            Provider<PrinterStorage> printerStorageProvider,
            Provider<ItemStorage> itemStorageProvider,
            Provider<TimeDifferenceSync> timeDifferenceSyncProvider,
            Provider<TableState> tableStateProvider,
            Provider<TerminalSettings> terminalSettingsProvider,
            Provider<RequestSender> requestSenderProvider,
            Provider<TaskService> dataSyncServiceProvider,
            Provider<NotificationHandler> notificationHandlerProvider,
            Provider<StatusPreparationSync> statusPreparationSyncProvider,
            Provider<ErrorListener> errorListenerProvider,
            Provider<EventBusService> eventBusProvider,
            Provider<BillDao> billDaoProvider,
            Provider<RequestItemDao> requestItemDaoProvider,
            Provider<StatusPreparationDao> statusPreparationDaoProvider,
            Provider<StatusPreparationRequestDao> statusPreparationRequestDaoProvider,
            Provider<EmployeeActivityDao> employeeActivityDaoProvider,
            Provider<PosTerminalDao> posTerminalDaoProvider,
            Provider<SyncLogDao> syncLogDaoProvider,
            Provider<OrderPrintoutDao> orderPrintoutDaoProvider,
            Provider<NotificationMapper> notificationMapperProvider,
            Provider<ApplicationMapper> applicationMapperProvider,
            Provider<EmployeeMapper> employeeMapperProvider,
            Provider<DirectionMapper> directionMapperProvider,
            Provider<PosTerminalMapper> posTerminalMapperProvider,
            Provider<PointOfSaleMapper> pointOfSaleMapperProvider,
            Provider<KdsDirectionMapper> kdsDirectionMapperProvider,
            Provider<BillMapper> billMapperProvider,
            Provider<PrinterMapper> printerMapperProvider,
            Provider<ServerApi> serverApiProvider,
            Provider<RemoteApi> remoteApiProvider) {
        // Only stores references and calls no provider's get(), so building the factory resolves
        // nothing, and a provider that would fail does so only later, when get() runs.
        this.module = module;
        this.settingsStorageProvider = settingsStorageProvider;
        this.directionStorageProvider = directionStorageProvider;
        this.employeeStorageProvider = employeeStorageProvider;
        this.billViewModelStorageProvider = billViewModelStorageProvider;
        this.printerStorageProvider = printerStorageProvider;
        this.itemStorageProvider = itemStorageProvider;
        this.timeDifferenceSyncProvider = timeDifferenceSyncProvider;
        this.tableStateProvider = tableStateProvider;
        this.terminalSettingsProvider = terminalSettingsProvider;
        this.requestSenderProvider = requestSenderProvider;
        this.dataSyncServiceProvider = dataSyncServiceProvider;
        this.notificationHandlerProvider = notificationHandlerProvider;
        this.statusPreparationSyncProvider = statusPreparationSyncProvider;
        this.errorListenerProvider = errorListenerProvider;
        this.eventBusProvider = eventBusProvider;
        this.billDaoProvider = billDaoProvider;
        this.requestItemDaoProvider = requestItemDaoProvider;
        this.statusPreparationDaoProvider = statusPreparationDaoProvider;
        this.statusPreparationRequestDaoProvider = statusPreparationRequestDaoProvider;
        this.employeeActivityDaoProvider = employeeActivityDaoProvider;
        this.posTerminalDaoProvider = posTerminalDaoProvider;
        this.syncLogDaoProvider = syncLogDaoProvider;
        this.orderPrintoutDaoProvider = orderPrintoutDaoProvider;
        this.notificationMapperProvider = notificationMapperProvider;
        this.applicationMapperProvider = applicationMapperProvider;
        this.employeeMapperProvider = employeeMapperProvider;
        this.directionMapperProvider = directionMapperProvider;
        this.posTerminalMapperProvider = posTerminalMapperProvider;
        this.pointOfSaleMapperProvider = pointOfSaleMapperProvider;
        this.kdsDirectionMapperProvider = kdsDirectionMapperProvider;
        this.billMapperProvider = billMapperProvider;
        this.printerMapperProvider = printerMapperProvider;
        this.serverApiProvider = serverApiProvider;
        this.remoteApiProvider = remoteApiProvider;
    }

    /**
     * Forwards its arguments unchanged to the constructor and checks none of them, so a null
     * provider is stored as is and surfaces as a NullPointerException only when get() dereferences
     * it.
     */
    public static RemoteServerV1DataSynchronizerFactory create(
            ServiceModule module,
            Provider<SettingsStorage> settingsStorageProvider,
            Provider<DirectionStorage> directionStorageProvider,
            Provider<EmployeeStorage> employeeStorageProvider,
            Provider<BillViewModelStorage> billViewModelStorageProvider,
            Provider<PrinterStorage> printerStorageProvider,
            Provider<ItemStorage> itemStorageProvider,
            Provider<TimeDifferenceSync> timeDifferenceSyncProvider,
            Provider<TableState> tableStateProvider,
            Provider<TerminalSettings> terminalSettingsProvider,
            Provider<RequestSender> requestSenderProvider,
            Provider<TaskService> dataSyncServiceProvider,
            Provider<NotificationHandler> notificationHandlerProvider,
            Provider<StatusPreparationSync> statusPreparationSyncProvider,
            Provider<ErrorListener> errorListenerProvider,
            Provider<EventBusService> eventBusProvider,
            Provider<BillDao> billDaoProvider,
            Provider<RequestItemDao> requestItemDaoProvider,
            Provider<StatusPreparationDao> statusPreparationDaoProvider,
            Provider<StatusPreparationRequestDao> statusPreparationRequestDaoProvider,
            Provider<EmployeeActivityDao> employeeActivityDaoProvider,
            Provider<PosTerminalDao> posTerminalDaoProvider,
            Provider<SyncLogDao> syncLogDaoProvider,
            Provider<OrderPrintoutDao> orderPrintoutDaoProvider,
            Provider<NotificationMapper> notificationMapperProvider,
            Provider<ApplicationMapper> applicationMapperProvider,
            Provider<EmployeeMapper> employeeMapperProvider,
            Provider<DirectionMapper> directionMapperProvider,
            Provider<PosTerminalMapper> posTerminalMapperProvider,
            Provider<PointOfSaleMapper> pointOfSaleMapperProvider,
            Provider<KdsDirectionMapper> kdsDirectionMapperProvider,
            Provider<BillMapper> billMapperProvider,
            Provider<PrinterMapper> printerMapperProvider,
            Provider<ServerApi> serverApiProvider,
            Provider<RemoteApi> remoteApiProvider) {
        // Returns a new factory each time; two factories built from the same providers resolve
        // those same providers, so whether their results are shared depends on the providers' own
        // scoping.
        return new RemoteServerV1DataSynchronizerFactory(
                module,
                settingsStorageProvider,
                directionStorageProvider,
                employeeStorageProvider,
                billViewModelStorageProvider,
                printerStorageProvider,
                itemStorageProvider,
                timeDifferenceSyncProvider,
                tableStateProvider,
                terminalSettingsProvider,
                requestSenderProvider,
                dataSyncServiceProvider,
                notificationHandlerProvider,
                statusPreparationSyncProvider,
                errorListenerProvider,
                eventBusProvider,
                billDaoProvider,
                requestItemDaoProvider,
                statusPreparationDaoProvider,
                statusPreparationRequestDaoProvider,
                employeeActivityDaoProvider,
                posTerminalDaoProvider,
                syncLogDaoProvider,
                orderPrintoutDaoProvider,
                notificationMapperProvider,
                applicationMapperProvider,
                employeeMapperProvider,
                directionMapperProvider,
                posTerminalMapperProvider,
                pointOfSaleMapperProvider,
                kdsDirectionMapperProvider,
                billMapperProvider,
                printerMapperProvider,
                serverApiProvider,
                remoteApiProvider
        );
    }

    /**
     * Does the actual construction and can be called directly with ready values, bypassing
     * providers. It accepts the constructor's order and rearranges it into the synchronizer's, and
     * each call returns a new LegacyRemoteServerSyncProvider that nothing here caches. For
     * example, terminalSettingsProvider is the tenth parameter here, counting instance, but
     * becomes the synchronizer's first argument, while settingsStorageProvider moves from second
     * to twelfth.
     */
    public static LegacyRemoteServerSyncProvider remoteServerV1DataSynchronizer(
            ServiceModule instance,
            SettingsStorage settingsStorageProvider,
            DirectionStorage directionStorageProvider,
            EmployeeStorage employeeStorageProvider,
            BillViewModelStorage billViewModelStorageProvider,
            PrinterStorage printerStorageProvider,
            ItemStorage itemStorageProvider,
            TimeDifferenceSync timeDifferenceSyncProvider,
            TableState tableStateProvider,
            TerminalSettings terminalSettingsProvider,
            RequestSender requestSenderProvider,
            TaskService dataSyncServiceProvider,
            NotificationHandler notificationHandlerProvider,
            StatusPreparationSync statusPreparationSyncProvider,
            ErrorListener errorListenerProvider,
            EventBusService eventBusProvider,
            BillDao billDaoProvider,
            RequestItemDao requestItemDaoProvider,
            StatusPreparationDao statusPreparationDaoProvider,
            StatusPreparationRequestDao statusPreparationRequestDaoProvider,
            EmployeeActivityDao employeeActivityDaoProvider,
            PosTerminalDao posTerminalDaoProvider,
            SyncLogDao syncLogDaoProvider,
            OrderPrintoutDao orderPrintoutDaoProvider,
            NotificationMapper notificationMapperProvider,
            ApplicationMapper applicationMapperProvider,
            EmployeeMapper employeeMapperProvider,
            DirectionMapper directionMapperProvider,
            PosTerminalMapper posTerminalMapperProvider,
            PointOfSaleMapper pointOfSaleMapperProvider,
            KdsDirectionMapper kdsDirectionMapperProvider,
            BillMapper billMapperProvider,
            PrinterMapper printerMapperProvider,
            ServerApi serverApiProvider,
            RemoteApi remoteApiProvider) {
        // The synchronizer takes its arguments in its own order. First come settings, listener,
        // APIs, table state and event bus, then storages and services. DAOs and mappers follow, each
        // group in alphabetical order of type name. A new DAO or mapper goes in at its
        // alphabetical position.
        return new LegacyRemoteServerSyncProvider(terminalSettingsProvider, errorListenerProvider, remoteApiProvider, tableStateProvider, serverApiProvider, eventBusProvider, billViewModelStorageProvider, employeeStorageProvider, itemStorageProvider, directionStorageProvider, printerStorageProvider, settingsStorageProvider, notificationHandlerProvider, requestSenderProvider, statusPreparationSyncProvider, dataSyncServiceProvider, timeDifferenceSyncProvider, billDaoProvider, employeeActivityDaoProvider, orderPrintoutDaoProvider, posTerminalDaoProvider, requestItemDaoProvider, statusPreparationDaoProvider, statusPreparationRequestDaoProvider, syncLogDaoProvider, applicationMapperProvider, billMapperProvider, directionMapperProvider, employeeMapperProvider, kdsDirectionMapperProvider, notificationMapperProvider, pointOfSaleMapperProvider, posTerminalMapperProvider);
    }

    /**
     * Resolves the providers left to right in the constructor's order, from
     * settingsStorageProvider to remoteApiProvider, as Java evaluates arguments; if one throws,
     * the providers after it are not called and no synchronizer is made. Factory is implemented
     * raw, so the result is typed Object and callers must cast it.
     */
    @Override
    public final Object get() {
        // The resolved values go to the static method with no null check in between.
        return remoteServerV1DataSynchronizer(module, settingsStorageProvider.get(), directionStorageProvider.get(), employeeStorageProvider.get(), billViewModelStorageProvider.get(), printerStorageProvider.get(), itemStorageProvider.get(), timeDifferenceSyncProvider.get(), tableStateProvider.get(), terminalSettingsProvider.get(), requestSenderProvider.get(), dataSyncServiceProvider.get(), notificationHandlerProvider.get(), statusPreparationSyncProvider.get(), errorListenerProvider.get(), eventBusProvider.get(), billDaoProvider.get(), requestItemDaoProvider.get(), statusPreparationDaoProvider.get(), statusPreparationRequestDaoProvider.get(), employeeActivityDaoProvider.get(), posTerminalDaoProvider.get(), syncLogDaoProvider.get(), orderPrintoutDaoProvider.get(), notificationMapperProvider.get(), applicationMapperProvider.get(), employeeMapperProvider.get(), directionMapperProvider.get(), posTerminalMapperProvider.get(), pointOfSaleMapperProvider.get(), kdsDirectionMapperProvider.get(), billMapperProvider.get(), printerMapperProvider.get(), serverApiProvider.get(), remoteApiProvider.get());
    }
}

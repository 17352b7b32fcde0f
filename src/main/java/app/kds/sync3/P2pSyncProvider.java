/*
 * Runs the P2P side of syncing on top of RemoteSyncProvider. Its lifecycle methods start and stop
 * the base provider, the P2P client and server, a delayed task that asks the master terminal for a
 * connection, and a subscription on dependencies.channel. Each item on that channel whose
 * tertiaryName matches this terminal's code goes through handleSyncRequest and then
 * pullFromTerminal, which runs an OrderSyncTask and stores the new import date. The boolean
 * setting P2P_MASTER_COMMUNICATION_STATE is shared state: pullFromTerminal writes it, and while it
 * is true requestMasterConnection sends nothing.
 */
package app.kds.sync3;

import app.kds.sync2.ErrorListener;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import checksum.ProviderDataService;
import eventbus.EventBusService;
import app.db.BillDao;
import app.db.EmployeeActivityDao;
import app.db.OrderPrintoutDao;
import app.db.PosTerminalDao;
import app.db.RequestItemDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import app.db.SyncLogDao;
import app.provider.RemoteBillSyncMapper;
import app.provider.PrinterMapper;
import app.provider.DirectionMapper;
import app.provider.EmployeeMapper;
import app.provider.ItemMapper;
import app.provider.KDSDirectionMapper;
import app.provider.NotificationMapper;
import app.provider.PointOfSaleMapper;
import app.provider.PosTerminalMapper;
import app.sync3.SyncDependencies;
import app.kds.sync.SyncIdentity;
import app.functional.DateUtils;
import app.functional.DateFormatUtils;
import com.eldevex.kds.domain.model.SyncLog;
import p2p.P2pClient;
import p2p.P2pServer;
import settings.ImportSource;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.ItemStorage;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.StatusPreparationSync;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.data.service.TimeDifferenceSync;
import com.eldevex.kds.data_provider.common.P2pErrorLogger;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.domain.model.PosTerminal;
import java.util.Date;
import settings.SettingKey;

/**
 * Ties the P2P client, the P2P server and the channel subscription to the base provider's
 * lifecycle, so start, stop and isRunning always act on all of them together.
 */
public final class P2pSyncProvider extends RemoteSyncProvider {

    /**
     * Shared bundle that the static helpers read; its timeSource field holds the live channel
     * subscription, and start replaces it.
     */
    public final SyncDependencies dependencies;
    public final P2pClient p2pClient;
    public final P2pServer p2pServer;

    /**
     * Everything is forwarded to the base class in its own parameter order. The two API parameters
     * swap names on the way up: this ProviderDataService remoteApi becomes the base's
     * remoteApiService, which builds all the fetchers, and this RemoteApi remoteApiService becomes
     * the base's remoteApi.
     */
    public P2pSyncProvider(SettingsStorage settings, DirectionStorage directions, EmployeeStorage employees, ItemStorage items, BillViewModelStorage events, PrinterStorage devices, TimeDifferenceSync timeSource, TableState exportService, TerminalSettings terminalSettings, RequestSender rs, TaskService tasks, NotificationHandler notificationHandler, StatusPreparationSync statusPrepService, ErrorListener errorLogger, EventBusService eventBus,
                           BillDao billDao, RequestItemDao requestItemDao, StatusPreparationDao statusPreparationDao, StatusPreparationRequestDao statusPreparationRequestDao,
                           EmployeeActivityDao employeeActivityDao, PosTerminalDao posTerminalDao, SyncLogDao sysLogDao, OrderPrintoutDao orderPrintoutDao, ProviderDataService remoteApi, NotificationMapper billStore, EmployeeMapper itemStore, DirectionMapper billLineStore,
                           PosTerminalMapper prepStore, PointOfSaleMapper statusStore, KDSDirectionMapper tableStore, RemoteBillSyncMapper billSaver, ItemMapper billSerialStore, PrinterMapper modifierStore,
                           SyncDependencies dependencies, P2pClient p2pClient, RemoteApi remoteApiService, P2pServer p2pServer, P2pErrorLogger syncLogger) {
        super(terminalSettings, errorLogger, remoteApiService, exportService, eventBus, remoteApi, events, employees, items, directions, devices, settings, notificationHandler,
                rs, statusPrepService, tasks, timeSource, syncLogger, billDao, employeeActivityDao, orderPrintoutDao, posTerminalDao, requestItemDao, statusPreparationDao, statusPreparationRequestDao, sysLogDao,
                billSaver, modifierStore, billLineStore, itemStore, billSerialStore, tableStore, billStore, statusStore, prepStore);
        this.dependencies = dependencies;
        this.p2pClient = p2pClient;
        this.p2pServer = p2pServer;
    }

    @Override
    public final void start() {
        // The base provider starts first, then the client and server, and only then are the master
        // request and the subscription set up.
        super.start();
        this.p2pClient.start();
        this.p2pServer.start();
        SyncDependencies syncDependencies = this.dependencies;
        // Any task of this kind is cancelled before the new one is scheduled, so a repeated start
        // leaves one pending master request instead of stacking them.
        syncDependencies.service.cancel(TaskService.TaskKind.SYNC_DATA_WITH_MASTER);
        // 10000L is the schedule call's delay argument; when the task fires it calls
        // requestMasterConnection once.
        syncDependencies.service.schedule(() -> requestMasterConnection(syncDependencies), TaskService.TaskKind.SYNC_DATA_WITH_MASTER, "", 10000L);
        // subscribe again only when the previous subscription is gone
        if (syncDependencies.timeSource.isDisposed()) {
            // observeOn moves the handling of each item onto the settings dispatcher, off the
            // thread that submitted it to the channel.
            Flowable<SyncIdentity> source = syncDependencies.channel.observeBuffer().observeOn(syncDependencies.settings.getDispatcher());
            // flatMapCompletable runs one pull per matching request. Failures of OrderSyncTask and
            // of the save step become completion inside pullFromTerminal, so they do not end this
            // subscription.
            syncDependencies.timeSource = source.filter(item -> isOwnTerminal(syncDependencies, item)).flatMapCompletable(request -> handleSyncRequest(syncDependencies, request)).subscribe();
        }
    }

    @Override
    public final void stop() {
        // Shuts down in the same order start uses; disposing timeSource is what lets the next
        // start subscribe again.
        super.stop();
        this.p2pClient.stop();
        this.p2pServer.stop();
        SyncDependencies syncDependencies = this.dependencies;
        syncDependencies.timeSource.dispose();
        syncDependencies.service.cancel(TaskService.TaskKind.SYNC_DATA_WITH_MASTER);
    }

    @Override
    public final boolean supports(ImportSource mode) {
        // P2P is the only import source accepted.
        return mode == ImportSource.P2P;
    }

    @Override // com.eldevex.kds.data_provider.common.BaseDataSyncService
    public final boolean isRunning() {
        // All four must hold: after stop, or once the subscription is disposed, this reports false
        // even if the client and server still run.
        if (this.p2pClient.isRunning() && this.p2pServer.isRunning() && !this.dependencies.timeSource.isDisposed() && super.isRunning()) {
            return true;
        }
        return false;
    }

    /** Whether a sync item is meant for this terminal (same venue). */
    public static boolean isOwnTerminal(SyncDependencies dependencies, SyncIdentity syncItem) {
        // tertiaryName must be non-null because equals is called on it; terminalCode may be null,
        // which simply yields false.
        return syncItem.tertiaryName.equals(dependencies.terminalCode);
    }

    /**
     * Pulls from the terminal the request names, from the date of its last import (the epoch when
     * there is none yet).
     */
    public static Completable handleSyncRequest(SyncDependencies dependencies, SyncIdentity syncRequest) {
        // fromCallable defers the repository lookup by primaryName until subscription, so it runs
        // on the dispatcher thread for each request rather than when the Completable is built.
        return Single.fromCallable(() -> {
            PosTerminal terminal = dependencies.terminalRepository.findByUniqueId(syncRequest.primaryName);
            Date lastImportDate = terminal == null ? null : terminal.getLastImportDate();
            return lastImportDate == null ? new Date(0) : lastImportDate;
        }).flatMapCompletable(date -> pullFromTerminal(dependencies, syncRequest, date));
    }

    /**
     * Fetches and merges the terminal's orders and status preparations (OrderSyncTask), then
     * records the import date and marks the communication with the master working. A failure is
     * logged and marks the communication failed; the stream goes on.
     */
    public static Completable pullFromTerminal(SyncDependencies dependencies, SyncIdentity request, Date date) {
        // The time is taken before the fetch and later stored as the import date, so records that
        // change while the pull runs fall after that date and are fetched again on the next pull.
        Date now = DateUtils.now();
        PosTerminal posTerminal = dependencies.terminalRepository.findByUniqueId(request.primaryName);
        P2pErrorLogger p2pErrorLogger = dependencies.logConfig;
        if (p2pErrorLogger.isOrderLogEnabled()) {
            // The label is the terminal's name and unique id joined by a space, for example "Bar
            // T1". It is empty for an unknown terminal, which is still logged.
            String source = posTerminal != null ? posTerminal.getTerminalName() + " " + posTerminal.getUniqueId() : "";
            p2pErrorLogger.logRepository.put(new SyncLog("P2P", DateUtils.now(), "GET DATA CHANGED REQUEST - lastSyncDate:"
                    + DateFormatUtils.formatDateAndTimeAndSecond(date) + " source:" + source, DateUtils.getTimeDifference()));
        }
        // An unknown terminal yields an immediate completion: nothing is fetched, and neither the
        // import date nor the communication state is written.
        if (posTerminal == null) {
            return Completable.complete();
        }
        // The terminal's IP address is written onto the request object itself before that object
        // is handed to OrderSyncTask.
        request.tag = posTerminal.getIpAddress();
        // ignoreElement drops the task's result, so only its success or failure decides whether
        // the save step runs.
        return Single.fromCallable(new app.sync3.OrderSyncTask(dependencies, date, request)).ignoreElement()
                .andThen(Completable.fromAction(() -> {
                    // The terminal is looked up again after the task. If it is no longer stored, a
                    // new record is built from the request's two names so the import date is still
                    // saved.
                    PosTerminal terminal = dependencies.terminalRepository.findByUniqueId(request.primaryName);
                    if (terminal == null) terminal = new PosTerminal(request.primaryName, request.secondaryName);
                    terminal.setLastImportDate(now);
                    // Setting the state to true makes requestMasterConnection skip sending from
                    // now on.
                    dependencies.syncService.storage.saveSetting(true, SettingKey.P2P_MASTER_COMMUNICATION_STATE, true);
                    dependencies.terminalRepository.put(terminal);
                }))
                .onErrorResumeNext(error -> {
                    error.printStackTrace();
                    if (p2pErrorLogger.isOrderLogEnabled()) {
                        p2pErrorLogger.logRepository.put(new SyncLog("P2P", DateUtils.now(), "Sync failure - terminalName:" + request.secondaryName
                                + " terminalUniqueId:" + request.primaryName + " error:" + error.getMessage(), DateUtils.getTimeDifference()));
                    }
                    // Writing false here lets the next scheduled requestMasterConnection send a
                    // request again.
                    dependencies.syncService.storage.saveSetting(Boolean.FALSE, SettingKey.P2P_MASTER_COMMUNICATION_STATE, true);
                    return Completable.complete();
                });
    }

    /**
     * Sends a connection request to the master terminal. Nothing is sent while P2P master
     * communication state is set, or when no master terminal is found.
     */
    public static void requestMasterConnection(SyncDependencies dependencies) {
        MasterTerminalProvider masterTerminalProvider = dependencies.syncService;
        if (masterTerminalProvider.storage.getBooleanSetting(SettingKey.P2P_MASTER_COMMUNICATION_STATE)) return;
        PosTerminal posTerminal = masterTerminalProvider.getMasterTerminal();
        if (posTerminal == null) return;
        // The request carries the master's uniqueId2 and name together with this terminal's own
        // code.
        SyncIdentity connectionRequest = new SyncIdentity(posTerminal.getUniqueId2(), posTerminal.getTerminalName(), dependencies.terminalCode, null);
        // This goes onto the same channel that start observes.
        dependencies.channel.submit(connectionRequest);
    }
}

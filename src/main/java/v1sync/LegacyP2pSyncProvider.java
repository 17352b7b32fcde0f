package v1sync;

import app.db.BillDao;
import app.db.EmployeeActivityDao;
import app.db.OrderPrintoutDao;
import app.db.PosTerminalDao;
import app.db.RequestItemDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import app.db.SyncLogDao;
import app.kds.sync.SyncIdentity;
import app.kds.sync2.ErrorListener;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import app.mapper2.ApplicationMapper;
import app.mapper2.BillMapper;
import app.mapper2.DirectionMapper;
import app.mapper2.EmployeeMapper;
import app.mapper2.KdsDirectionMapper;
import app.mapper2.NotificationMapper;
import app.mapper2.PointOfSaleMapper;
import app.mapper2.PosTerminalMapper;
import app.provider.api.ServerApi;
import app.functional.DateUtils;
import app.terminal.sync.BillBlockExporter;
import app.terminal.sync.SyncContext;
import app.terminal.sync.TerminalUpdateTask;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.ItemStorage;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.StatusPreparationSync;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.data.service.TimeDifferenceSync;
import com.eldevex.kds.domain.model.PosTerminal;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import p2p.P2pClient;
import p2p.P2pServer;
import settings.ImportSource;
import settings.SettingKey;
import eventbus.EventBusService;

import java.util.Date;

/**
 * The LAN sync from a master terminal under the V1 API (the V1 twin of P2pSyncProvider): the
 * remote-server data still arrives through LegacyRemoteServerSyncProvider; this class also starts
 * and stops the peer discovery and the V1 P2P server, and pulls the master's orders and status
 * preparations over the V1 P2P client of the SyncContext (BillBlockExporter) into the V1 orders
 * mapper.
 */
public final class LegacyP2pSyncProvider extends LegacyRemoteServerSyncProvider {

    public final SyncContext context;
    public final P2pClient peerHost;
    public final P2pServer peerServer;

    public LegacyP2pSyncProvider(SettingsStorage settingsStorage, DirectionStorage directionStorage, EmployeeStorage employeeStorage,
                                 BillViewModelStorage billStorage, PrinterStorage printerStorage, ItemStorage itemStorage,
                                 TimeDifferenceSync timeDifferenceSync, TableState tableState, TerminalSettings terminalSettings,
                                 RequestSender requestSender, TaskService syncService, NotificationHandler notificationHandler,
                                 StatusPreparationSync statusPreparationSync, ErrorListener errorListener, EventBusService eventBus,
                                 BillDao billDao, RequestItemDao requestItemDao, StatusPreparationDao statusPreparationDao,
                                 StatusPreparationRequestDao statusPreparationRequestDao, EmployeeActivityDao employeeActivityDao,
                                 PosTerminalDao posTerminalDao, SyncLogDao syncLogDao, OrderPrintoutDao orderPrintoutDao,
                                 NotificationMapper notificationMapper, ApplicationMapper applicationMapper, EmployeeMapper employeeMapper,
                                 DirectionMapper directionMapper, PosTerminalMapper posTerminalMapper, PointOfSaleMapper pointOfSaleMapper,
                                 KdsDirectionMapper kdsDirectionMapper, BillMapper billMapper, ServerApi serverApi,
                                 SyncContext context, P2pClient peerHost, P2pServer peerServer, RemoteApi remoteApi) {
        super(terminalSettings, errorListener, remoteApi, tableState, serverApi, eventBus, billStorage, employeeStorage, itemStorage,
                directionStorage, printerStorage, settingsStorage, notificationHandler, requestSender, statusPreparationSync,
                syncService, timeDifferenceSync, billDao, employeeActivityDao, orderPrintoutDao, posTerminalDao, requestItemDao,
                statusPreparationDao, statusPreparationRequestDao, syncLogDao, applicationMapper, billMapper, directionMapper,
                employeeMapper, kdsDirectionMapper, notificationMapper, pointOfSaleMapper, posTerminalMapper);
        this.context = context;
        this.peerHost = peerHost;
        this.peerServer = peerServer;
    }

    @Override
    public void start() {
        // The base service starts first, then the discovery, then the server.
        super.start();
        this.peerHost.start();
        this.peerServer.start();
        SyncContext syncContext = this.context;
        syncContext.dataService.cancel(TaskService.TaskKind.SYNC_DATA_WITH_MASTER);
        syncContext.dataService.schedule(() -> requestMasterConnection(syncContext), TaskService.TaskKind.SYNC_DATA_WITH_MASTER, "", 10000L);
        // subscribe again only when the previous subscription is gone
        if (syncContext.state.isDisposed()) {
            Flowable<SyncIdentity> source = syncContext.source.observeBuffer().observeOn(syncContext.settings.getDispatcher());
            syncContext.state = source.filter(item -> isOwnTerminal(syncContext, item)).flatMapCompletable(request -> handleSyncRequest(syncContext, request)).subscribe();
        }
    }

    @Override
    public void stop() {
        super.stop();
        this.peerHost.stop();
        this.peerServer.stop();
        this.context.state.dispose();
        this.context.dataService.cancel(TaskService.TaskKind.SYNC_DATA_WITH_MASTER);
    }

    @Override
    public boolean supports(ImportSource mode) {
        // This provider handles only P2P imports.
        return mode == ImportSource.P2P;
    }

    @Override
    public boolean isRunning() {
        return this.peerHost.isRunning() && this.peerServer.isRunning() && !this.context.state.isDisposed() && super.isRunning();
    }

    /** Whether a sync item is meant for this terminal (same venue). */
    public static boolean isOwnTerminal(SyncContext context, SyncIdentity syncItem) {
        return syncItem.tertiaryName.equals(context.terminalId);
    }

    /**
     * Pulls from the terminal the request names, from the date of its last import (the epoch when
     * there is none yet).
     */
    public static Completable handleSyncRequest(SyncContext context, SyncIdentity syncRequest) {
        return Single.fromCallable(() -> {
            PosTerminal terminal = context.terminalRepository.findByUniqueId(syncRequest.primaryName);
            Date lastImportDate = terminal == null ? null : terminal.getLastImportDate();
            return lastImportDate == null ? new Date(0) : lastImportDate;
        }).flatMapCompletable(date -> pullFromTerminal(context, syncRequest, date));
    }

    /**
     * Fetches and merges the terminal's orders and status preparations (BillBlockExporter), then
     * records the import date (TerminalUpdateTask) and marks the communication with the master
     * working. A failure marks the communication failed; the stream goes on.
     */
    public static Completable pullFromTerminal(SyncContext context, SyncIdentity request, Date date) {
        Date now = DateUtils.now();
        PosTerminal posTerminal = context.terminalRepository.findByUniqueId(request.primaryName);
        if (posTerminal == null) {
            return Completable.complete();
        }
        request.tag = posTerminal.getIpAddress();
        return Single.fromCallable(new BillBlockExporter(context, date, request)).ignoreElement()
                .andThen(Completable.fromAction(() -> {
                    new TerminalUpdateTask(context, request.primaryName, request.secondaryName, now, 0).run();
                    context.terminalService.storage.saveSetting(true, SettingKey.P2P_MASTER_COMMUNICATION_STATE, true);
                }))
                .onErrorResumeNext(error -> {
                    error.printStackTrace();
                    context.terminalService.storage.saveSetting(Boolean.FALSE, SettingKey.P2P_MASTER_COMMUNICATION_STATE, true);
                    return Completable.complete();
                });
    }

    /**
     * Asks the master terminal for its data. Nothing is asked while P2P master communication state
     * is set, or when no master terminal is found.
     */
    public static void requestMasterConnection(SyncContext context) {
        MasterTerminalProvider masterTerminalProvider = context.terminalService;
        if (masterTerminalProvider.storage.getBooleanSetting(SettingKey.P2P_MASTER_COMMUNICATION_STATE)) return;
        PosTerminal posTerminal = masterTerminalProvider.getMasterTerminal();
        if (posTerminal == null) return;
        SyncIdentity connectionRequest = new SyncIdentity(posTerminal.getUniqueId2(), posTerminal.getTerminalName(), context.terminalId, null);
        handleSyncRequest(context, connectionRequest).blockingAwait();
    }
}

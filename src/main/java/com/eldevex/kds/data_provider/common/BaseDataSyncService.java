/*
 * Runs a kitchen display's background data sync, with subclasses supplying the remote fetch and
 * the per-type import methods. start() creates two background HandlerThreads. The sync thread runs
 * SyncJobPoller every 3 s and OrderSyncTask every 60 s; the job thread runs database maintenance
 * after 5 s and then every 5 minutes. syncAll asks which data types changed since the last full
 * sync, and syncTypes runs each type's import, adds its count to a SyncCounts, reloads the caches
 * affected, and then pulls bills and preparation statuses. Each type's last sync date is kept in
 * settings under a key from lastSyncDateKey. stop() removes the tasks and quits both threads,
 * which makes isRunning false so the tasks stop reposting.
 */
package com.eldevex.kds.data_provider.common;

import app.kds.sync2.ErrorListener;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.ServiceController;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;

import app.functional.DateUtils;
import app.functional.FluentCollections;
import app.functional.Stream;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.ItemStorage;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.persistence.storage.ActionRunnable;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.StatusPreparationSync;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.data.service.TimeDifferenceSync;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.exception.DatabaseException;
import com.eldevex.kds.domain.exception.StatusPreparationSendFailedException;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.RequestItemType;
import com.eldevex.kds.domain.model.TerminalInfo;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import app.db.RequestItemDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import app.db.SyncLogDao;
import app.db.EmployeeActivityDao;
import app.db.OrderPrintoutDao;
import app.db.PosTerminalDao;
import app.db.BillDao;

import app.batchimport.BatchImportResult;
import eventbus.EventBusService;
import eventbus.EventBusEvent;
import eventbus.EventBusListener;
import events.ErrorEvent;
import events.SyncTerminalEvent;
import events.SyncAppEvent;
import settings.SettingKey;
import syncmodel.DataType;
import syncmodel.FetchResult;
import tasks.LastSyncDateTask;
import com.eldevex.kds.domain.model.RequestItemEntityInfo;
import com.eldevex.kds.domain.model.StatusPreparationRequestEntityInfo;

import lombok.SneakyThrows;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class BaseDataSyncService implements ServiceController {
    public final SyncLogDao logRepository;
    public final SettingsStorage settings;
    public final RemoteApi exportMapper;
    public final DirectionStorage localCache;
    public final BillViewModelStorage orderStorage;
    public final TimeDifferenceSync terminalCache;
    public final EmployeeStorage deviceStorage;
    public final PrinterStorage itemStorage;
    public final ItemStorage employeeStorage;
    public final TableState exportService;
    public final TerminalSettings remoteSyncClient;
    public final RequestSender orderSyncService;
    /**
     * Used as a task executor: submit takes a tagged job, and execute runs the settings writes and
     * the time-difference refresh.
     */
    public final TaskService eventBus;
    public final NotificationHandler notificationService;
    public final StatusPreparationSync jobService;
    public final ErrorListener errorReporter;
    public final EventBusService localEventBus;
    public final BillDao syncConfig;
    public final RequestItemDao maintenanceConfig;
    public final StatusPreparationDao billService;
    public final StatusPreparationRequestDao statusService;
    public final EmployeeActivityDao directionService;
    public final PosTerminalDao terminalRepository;
    public final OrderPrintoutDao pointOfSaleService;
    /**
     * These stay null until start() and are set back to null by stop(). isRunning() reads the
     * threads, so reposting stops once they are gone.
     */
    public HandlerThread syncThread, jobThread;
    /**
     * Bound to the loopers of the two threads: syncHandler carries jobPoller and orderSyncTask,
     * jobHandler carries maintenanceTask.
     */
    public Handler syncHandler, jobHandler;
    /**
     * Single instances, so stop() can remove them with removeCallbacks and each task can repost
     * itself by reference.
     */
    public final SyncJobPoller jobPoller = new SyncJobPoller();
    public final MaintenanceTask maintenanceTask = new MaintenanceTask();
    public final OrderSyncTask orderSyncTask = new OrderSyncTask();
    /**
     * Registered in start() and removed in stop().
     */
    public final EventBusListener appSyncListener = new EventBusListener() {
        @Override
        public final void onEvent(EventBusEvent e) {
            final SyncAppEvent ce = (SyncAppEvent) e;
            // Does the same work as the EXPORT_TERMINAL case in syncTypes: it builds terminal info
            // with the FIRST_APP_OPEN flag negated, reinstalls it remotely and saves the result,
            // handed to the task service under SYNC_TERMINAL rather than run inline.
            eventBus.submit(() -> exportService.saveTerminalInfo(exportMapper.reinstallTerminal(exportService.createTerminalInfo(!settings.getBooleanSetting(SettingKey.FIRST_APP_OPEN)))), TaskService.TaskTag.SYNC_TERMINAL);
        }
    };
    public final EventBusListener terminalSyncListener = new EventBusListener() {

        @Override
        public final void onEvent(EventBusEvent e) {
            SyncTerminalEvent ce = (SyncTerminalEvent) e;
            eventBus.execute(terminalCache::updateTimeDifference);
        }
    };

    /**
     * Only stores its collaborators; no thread or handler exists until start().
     */
    public BaseDataSyncService(final SettingsStorage settings, final DirectionStorage localCache, final BillViewModelStorage orderStorage,
                               final EmployeeStorage deviceStorage, final PrinterStorage itemStorage, final ItemStorage employeeStorage,
                               final TimeDifferenceSync terminalCache, final TableState exportService, final TerminalSettings remoteSyncClient, final RequestSender orderSyncService,
                               final TaskService eventBus, final NotificationHandler notificationService, final StatusPreparationSync jobService,
                               final ErrorListener errorReporter, final EventBusService localEventBus, BillDao syncConfig,
                               RequestItemDao maintenanceConfig, StatusPreparationDao billService, StatusPreparationRequestDao statusService,
                               EmployeeActivityDao directionService, final PosTerminalDao terminalRepository, final SyncLogDao logRepository,
                               final OrderPrintoutDao pointOfSaleService, final RemoteApi exportMapper) {
        this.settings = settings;
        this.localCache = localCache;
        this.orderStorage = orderStorage;
        this.deviceStorage = deviceStorage;
        this.itemStorage = itemStorage;
        this.employeeStorage = employeeStorage;
        this.terminalCache = terminalCache;
        this.exportService = exportService;
        this.remoteSyncClient = remoteSyncClient;
        this.orderSyncService = orderSyncService;
        this.eventBus = eventBus;
        this.notificationService = notificationService;
        this.jobService = jobService;
        this.errorReporter = errorReporter;
        this.localEventBus = localEventBus;
        this.syncConfig = syncConfig;
        this.maintenanceConfig = maintenanceConfig;
        this.billService = billService;
        this.statusService = statusService;
        this.directionService = directionService;
        this.terminalRepository = terminalRepository;
        this.pointOfSaleService = pointOfSaleService;
        this.logRepository = logRepository;
        this.exportMapper = exportMapper;
    }

    @Override
    public void start() {
        syncThread = new HandlerThread("BasicWebSyncThread", Process.THREAD_PRIORITY_BACKGROUND);
        syncThread.start();
        // getLooper returns null for a HandlerThread that has not been started, so each thread's
        // start() must come before its Handler is built.
        syncHandler = new Handler(syncThread.getLooper());
        jobThread = new HandlerThread("BasicWebJobThread", Process.THREAD_PRIORITY_BACKGROUND);
        jobThread.start();
        jobHandler = new Handler(jobThread.getLooper());
        // The first poll comes 3 s after start; from then on SyncJobPoller reposts itself every 3
        // s.
        syncHandler.postDelayed(jobPoller, 3000);
        // Posts the first maintenance run 5 s from now; it relies on jobHandler, which was set
        // just above.
        scheduleSync(false);
        syncHandler.postDelayed(orderSyncTask, 60000);
        localEventBus.subscribe(SyncTerminalEvent.class, false, terminalSyncListener);
        localEventBus.subscribe(SyncAppEvent.class, false, appSyncListener);
    }

    /**
     * Synchronized, so concurrent full syncs on one instance run one at a time.
     */
    @Override
    public final synchronized void syncAll(final boolean silent)
            throws TerminalIsDisabledException, BillBlockTooLongException, ConnectionException, ProviderException {
        // the time difference is refreshed at most every 5 minutes
        if (terminalCache.lastUpdateTime == null || terminalCache.lastUpdateTime + 300000L < System.currentTimeMillis()) {
            terminalCache.updateTimeDifference();
        }

        Date lastSync = settings.getDateSetting(SettingKey.LAST_SYNC_ALL_DATE);
        // Taken before any fetching and saved as the new full-sync date, so anything changed while
        // this run is in progress falls into the next run's window again.
        Date newDate = DateUtils.now();
        List<DataType> updates;
        // With no stored date, every type is synced and the server is not asked for a change list.
        if (lastSync == null) {
            updates = DataType.all();
        } else {
            remoteSyncClient.refresh();
            FetchResult fetchResult = fetchUpdates(lastSync);
            // Returns without saving LAST_SYNC_ALL_DATE, so the next call asks again from the same
            // date.
            if (fetchResult == null) {
                return;
            }
            updates = fetchResult.items;
        }
        syncTypes(updates, silent);
        // Reached only if syncTypes did not throw; on an exception the old date stays and the same
        // window is fetched next time.
        settings.saveSetting(newDate, SettingKey.LAST_SYNC_ALL_DATE, true);
    }

    public final void syncTypes(List<DataType> updatedDataTypes, final boolean silent)
            throws TerminalIsDisabledException, BillBlockTooLongException, ConnectionException, ProviderException {
        // A null list skips everything, including the bill and status pull at the end.
        if (updatedDataTypes == null) {
            return;
        }
        // Duplicates are dropped and the list is sorted by sortKeyOf in descending order, so
        // APPLICATION, DIRECTION and KDS_DIRECTION (key 1) come before the rest (key 0); for
        // example, [ITEM, DIRECTION, ITEM] becomes [DIRECTION, ITEM].
        List<DataType> dataTypes = FluentCollections.on(updatedDataTypes)
                .distinct()
                .sortBy(FluentCollections.SortOrder.DESC, BaseDataSyncService::sortKeyOf)
                .toList();

        SyncCounts syncCounts = new SyncCounts();
        for (DataType dataType : dataTypes) {
            // Each type gets its own end date, taken just before its import, and that date becomes
            // its stored last sync date.
            final Date newDate = DateUtils.now();
            int count = 0;
            // Null when nothing is stored, when the stored value is 0, or when it cannot be
            // parsed.
            final Date lastSync = getLastSyncDate(dataType);
            switch (dataType) {
                case APPLICATION:
                    count = syncApplications(lastSync);
                    break;
                case ITEM:
                    count = syncItems(lastSync, newDate);
                    break;
                case EMPLOYEE:
                    count = syncEmployees(lastSync, newDate);
                    break;
                case POINT_OF_SALE:
                    count = syncPointsOfSale(lastSync, newDate);
                    break;
                case DEVICE:
                    count = syncDevices(lastSync, newDate);
                    break;
                case DIRECTION:
                    count = syncDirections(lastSync, newDate);
                    break;
                case KDS_DIRECTION:
                    // This is the only import that receives syncCounts, so it can add counts of
                    // its own besides the number it returns.
                    count = syncKdsDirections(lastSync, syncCounts);
                    break;
                case NOTIFICATION:
                    count = syncNotifications(lastSync, newDate);
                    break;
                case POS_TERMINAL:
                    count = syncPosTerminals(lastSync, newDate);
                    break;
                // The count stays 0, so this type never triggers a cache reload, but its last sync
                // date is still updated.
                case EXPORT_TERMINAL:
                    boolean skipTerminalInfo = settings.getBooleanSetting(SettingKey.FIRST_APP_OPEN);
                    TerminalInfo terminalInfo = exportService.createTerminalInfo(!skipTerminalInfo);
                    TerminalInfo terminal = exportMapper.reinstallTerminal(terminalInfo);
                    exportService.saveTerminalInfo(terminal);
                    break;
                default:
                    // Types with no case, BILL and BILL_STATUS_PREPARATION among them, get neither
                    // a count nor a date update here; they are handled after the loop.
                    continue;
            }
            String type = dataType.toString();
            // Keyed by the enum's toString, the same key hasCount looks up; a counter already
            // created by syncKdsDirections is added to, not replaced.
            SyncCounts.Counter c = syncCounts.counts.get(type);
            if (c == null) {
                c = new SyncCounts.Counter();
                syncCounts.counts.put(type, c);
            }
            c.value += count;
            // Runs even when the count is 0, so an empty result still moves the window forward; it
            // is skipped only when the import throws.
            updateLastSync(dataType, newDate);
        }
        boolean hasChanges = false;
        if (syncCounts.hasCount(DataType.APPLICATION)) {
            hasChanges = true;
        }
        if (syncCounts.hasCount(DataType.KDS_DIRECTION)) {
            hasChanges = true;
        }
        if (syncCounts.hasCount(DataType.DIRECTION)) {
            hasChanges = true;
        }
        // Any change to applications, directions or KDS directions reloads localCache, and only
        // once however many of them changed.
        if (hasChanges) {
            localCache.reinitialize();
        }
        if (syncCounts.hasCount(RequestItemType.NOTIFICATION)) {
            notificationService.syncService.enqueue(new ActionRunnable(2, notificationService));
        }
        // This reload and the two further down each run only when their own type brought a
        // positive count.
        if (syncCounts.hasCount(DataType.EMPLOYEE)) {
            deviceStorage.reinitialize();
        }
        if (syncCounts.hasCount(DataType.POS_TERMINAL)) {
            // If the stored master id matches a terminal that is no longer marked master in the
            // database, the stored id is cleared. Then, if the finder returns a terminal, its id is stored.
            final List<PosTerminal> terminalsFromDb = terminalRepository.list();
            String masterUniqueId = settings.getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID);
            if (masterUniqueId != null) {
                PosTerminal masterFromDb = (PosTerminal) FluentCollections.on(terminalsFromDb).find(t -> hasUniqueId(masterUniqueId, (PosTerminal) t));
                if (masterFromDb != null && !masterFromDb.isMaster()) {
                    settings.saveSetting(null, SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID, true);
                }
            }
            // Runs after the check above, so a master found here overwrites the stored id; for
            // example, with "A" stored, A no longer master and B master, the id is cleared and
            // then "B" is saved.
            PosTerminal master = (PosTerminal) FluentCollections.on(terminalsFromDb).find(t -> isMasterTerminal((PosTerminal) t));
            if (master != null) {
                settings.saveSetting(master.getUniqueId2(), SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID, true);
            }
        }
        // The condition comes down to BILL or KDS_DIRECTION having a count. BILL has no case in
        // the loop, so its count can only come from a counter added through the SyncCounts passed
        // to syncKdsDirections.
        if (syncCounts.hasCount(DataType.KDS_DIRECTION) && settings.getBooleanSetting(SettingKey.FIRST_APP_OPEN) || syncCounts.hasCount(DataType.BILL)
                || syncCounts.hasCount(DataType.KDS_DIRECTION)) {
            // The active-directions setting is refreshed only on a KDS direction change while
            // FIRST_APP_OPEN is set, and before the bills are loaded.
            if (syncCounts.hasCount(DataType.KDS_DIRECTION) && settings.getBooleanSetting(SettingKey.FIRST_APP_OPEN)) {
                localCache.refreshActiveDirectionsSetting();
            }
            orderStorage.load(false);
        }
        if (syncCounts.hasCount(DataType.DEVICE)) {
            itemStorage.reinitialize();
        }
        if (syncCounts.hasCount(DataType.ITEM)) {
            employeeStorage.reinitialize();
        }
        Date billsSyncStartDate = null;
        Date billsSyncEndDate = null;
        // The bill window runs from the last bill date minus 1 s up to now, with 24 hours back as
        // the start when no date is stored; for example, a stored 1,700,000 ms gives a start of
        // 1,699,000 ms. The one-second overlap re-reads the edge of the previous window.
        if (updatedDataTypes.contains(DataType.BILL)) {
            billsSyncEndDate = DateUtils.now();
            Date lastSyncDate = getLastSyncDate(DataType.BILL);
            if (lastSyncDate == null) {
                lastSyncDate = DateUtils.nowMinusHours(24);
            }
            billsSyncStartDate = new Date(lastSyncDate.getTime() - 1000);
        }
        // Status dates stay null when that type was not requested, just like the bill dates.
        Date statusesSyncStartDate = null;
        Date statusesSyncEndDate = null;
        if (updatedDataTypes.contains(DataType.BILL_STATUS_PREPARATION)) {
            statusesSyncEndDate = DateUtils.now();
            Date lastSyncDate = getLastSyncDate(DataType.BILL_STATUS_PREPARATION);
            if (lastSyncDate == null) {
                lastSyncDate = DateUtils.nowMinusHours(24);
            }
            statusesSyncStartDate = new Date(lastSyncDate.getTime() - 1000);
        }
        // Called on every pass, even when both windows are null; the returned result is
        // dereferenced without a null check.
        BatchImportResult r = syncBills(billsSyncStartDate, billsSyncEndDate, statusesSyncStartDate, statusesSyncEndDate);
        // A date advances only when that part of the import reports data, so an empty pull keeps
        // the old start for the next call.
        if (r.hasBills) {
            updateLastSync(DataType.BILL, billsSyncEndDate);
        }
        if (r.hasStatuses) {
            updateLastSync(DataType.BILL_STATUS_PREPARATION, statusesSyncEndDate);
        }

    }

    @Override
    public void stop() {
        // Pending tasks are removed before the threads quit; clearing the thread fields then makes
        // isRunning false, so a task already running does not repost.
        if (syncHandler != null) {
            syncHandler.removeCallbacks(jobPoller);
            syncHandler.removeCallbacks(orderSyncTask);
        }
        syncHandler = null;
        if (syncThread != null) {
            syncThread.quit();
            syncThread = null;
        }
        // jobHandler is not cleared; scheduleSync(true) checks isRunning instead before posting.
        if (jobHandler != null) {
            jobHandler.removeCallbacks(maintenanceTask);
        }
        if (jobThread != null) {
            jobThread.quit();
            jobThread = null;
        }
        // Undoes the two subscriptions made at the end of start().
        localEventBus.unsubscribe(terminalSyncListener);
        localEventBus.unsubscribe(appSyncListener);
    }

    /** Posts the task on the sync thread after the delay, unless the sync has stopped (stop() clears syncHandler). */
    public final void postWhileRunning(Runnable task, long delayMillis) {
        // Read into a local once, so a stop() that clears the field between the check and the post
        // cannot leave a null handler.
        final Handler handler = syncHandler;
        if (isRunning() && handler != null) {
            handler.postDelayed(task, delayMillis);
        }
    }

    @Override
    public boolean isRunning() {
        // Both threads must exist and be alive; one dead thread makes the whole service count as
        // stopped.
        return syncThread != null && syncThread.isAlive() && jobThread != null && jobThread.isAlive();
    }

    /**
     * A null result makes syncAll return without syncing or saving its date.
     */
    public abstract FetchResult fetchUpdates(Date date) throws ConnectionException;

    public abstract int syncApplications(final Date d) throws ConnectionException;

    public abstract int syncDevices(final Date sinceDate, final Date beforeDate) throws ConnectionException;

    public abstract int syncEmployees(final Date sinceDate, final Date beforeDate) throws ConnectionException;

    public abstract int syncItems(final Date sinceDate, final Date beforeDate) throws ConnectionException;

    public abstract int syncKdsDirections(final Date d, final SyncCounts syncCounts) throws ConnectionException;

    public abstract int syncDirections(final Date sinceDate, final Date beforeDate) throws ConnectionException;

    /**
     * Each since/before pair is either both null (that part was not requested) or both set; the
     * result's hasBills and hasStatuses flags decide whether the dates advance.
     */
    public abstract BatchImportResult syncBills(final Date sinceDateBills, final Date beforeDateBills,
                                                final Date sinceDateStatuses, final Date beforeDateStatuses)
            throws BillBlockTooLongException, ConnectionException;

    public abstract int syncPointsOfSale(final Date sinceDate, final Date beforeDate) throws ConnectionException;

    public abstract int syncNotifications(final Date sinceDate, final Date beforeDate) throws ConnectionException;

    public abstract int syncPosTerminals(final Date sinceDate, final Date beforeDate) throws TerminalIsDisabledException, ConnectionException;

    /**
     * Only the relative order matters: it is used with a descending sort so the three
     * directory-like types run first.
     */
    public static Comparable sortKeyOf(final DataType d) {
        switch (d) {
            case APPLICATION:
            case DIRECTION:
            case KDS_DIRECTION:
                return 1;
        }
        return 0;
    }

    /**
     * Compares getUniqueId2, the same value that is saved as the master id.
     */
    public static boolean hasUniqueId(final String masterUniqueId, final PosTerminal t) {
        return t.getUniqueId2().equals(masterUniqueId);
    }

    public static boolean isMasterTerminal(final PosTerminal t) {
        return t.isMaster();
    }

    public final void handleSyncError(Throwable throwable) {
        if (throwable instanceof ProviderException) {
            ProviderException exception = (ProviderException) throwable;
            // errors with codes 502 and 1 are not reported
            if (exception.errorCode != 502 && exception.errorCode != 1) {
                throwable.printStackTrace();
                errorReporter.onError(throwable);
            }
        } else {
            throwable.printStackTrace();
            errorReporter.onError(throwable);
        }

        // Every error is published as an ErrorEvent, including the provider codes that are not
        // reported.
        final ErrorEvent e = new ErrorEvent(throwable);
        localEventBus.publishEvent(e);
    }

    /**
     * Returns the exception instead of throwing it, so one failed purge does not stop the next; it
     * returns null on success and does not catch Errors.
     */
    public static Exception runCapturingException(Runnable t) {
        try {
            t.run();
        } catch (Exception e) {
            return e;
        }
        return null;
    }

    public static String lastSyncDateKey(DataType type) {
        // For a constant without its own class body this gives, for ITEM, "DataType" + "ITEM" +
        // "_LAST_SYNC_DATE" = "DataTypeITEM_LAST_SYNC_DATE"; getLastSyncDate also looks for a
        // SettingKey with exactly this name.
        return type.getClass().getSimpleName() + type.name() + "_LAST_SYNC_DATE";
    }

    /**
     * Any failure is printed and then reported as a StatusPreparationSendFailedException; the poll
     * reposts itself every 3 s whether or not it failed.
     */
    public final class SyncJobPoller implements Runnable {
        @Override
        public final void run() {
            try {
                jobService.syncAllRequests();
            } catch (Exception ex) {
                ex.printStackTrace();
                handleSyncError(new StatusPreparationSendFailedException());
            }
            postWhileRunning(jobPoller, 3000);
        }
    }

    public final class MaintenanceTask implements Runnable {

        @Override
        public final void run() {
            try {
                runMaintenance();
            } catch (final Exception e) {
                handleSyncError(e);
            } finally {
                // In finally, so a failed run still schedules the next one 5 minutes later.
                scheduleSync(true);
            }
        }
    }

    /**
     * A repeat posts after 300,000 ms (5 minutes) and only while running; the first post after
     * 5,000 ms has no check and needs jobHandler set, as start() ensures.
     */
    public final void scheduleSync(boolean repeat) {
        if (repeat) {
            if (isRunning()) {
                jobHandler.postDelayed(maintenanceTask, 300000);
            }
        } else {
            jobHandler.postDelayed(maintenanceTask, 5000);
        }
    }

    @SneakyThrows
    public final void runMaintenance() {
        // Cutoffs: statuses older than 4 hours, bills older than 36 hours, sync log older than 7
        // days.
        final Date statusMoreThan = DateUtils.nowMinusHours(4);
        final Date billMoreThan = DateUtils.nowMinusHours(36);
        final Date syncLogMoreThan = DateUtils.nowMinusDays(7);
        Log.e("DatabaseMaintenance", "Start");
        // All nine purges run in the listed order whatever fails; the first non-null exception is
        // kept, and @SneakyThrows lets it be rethrown after the Finish log.
        Exception ex = (Exception) Stream.on(Stream.asList(new Exception[]{
                runCapturingException(new BillPurgeTask(this, billMoreThan, 0)),
                runCapturingException(new RecordPurgeTask(this, syncLogMoreThan, 1)),
                runCapturingException(new PrintoutPurgeTask(this, billMoreThan, 1)),
                runCapturingException(() -> purgeStatusPreparationRequests(billMoreThan)),
                runCapturingException(this::purgeSentRequestItems),
                runCapturingException(new BillPurgeTask(this, billMoreThan, 1)),
                runCapturingException(new RecordPurgeTask(this, statusMoreThan, 2)),
                runCapturingException(new RecordPurgeTask(this, syncLogMoreThan, 0)),
                runCapturingException(new PrintoutPurgeTask(this, statusMoreThan, 0)
                )})).nonNull().firstOrNull();
        Log.e("DatabaseMaintenance", "Finish");
        if (ex != null) {
            throw ex;
        }
    }

    /** Removes, 50 at a time, the status preparation requests created before the date. */
    public final void purgeStatusPreparationRequests(Date date) {
        long[] ids;
        do {
            // Removes up to 50 ids per pass until a pass returns fewer than 50; for example, 120
            // rows give 50, 50, 20, and exactly 100 rows give 50, 50 and then an empty pass.
            ids = statusService.getBox().query(StatusPreparationRequestEntityInfo.createdAt.less(date)).build().findIds(0, 50L);
            statusService.getBox().remove(ids);
            Log.e("DatabaseMaintenance", "Removed StatusPreparationRequest: " + ids.length);
        } while (ids.length >= 50);
    }

    /** Removes, 50 at a time, the request items already sent. */
    public final void purgeSentRequestItems() {
        long[] ids;
        do {
            // Same batching as above, applied to items whose isSend flag is true.
            ids = maintenanceConfig.getBox().query(RequestItemEntityInfo.isSend.equal(true)).build().findIds(0, 50L);
            maintenanceConfig.getBox().remove(ids);
            Log.e("DatabaseMaintenance", "Removed RequestItem: " + ids.length);
        } while (ids.length >= 50);
    }

    public final Date getLastSyncDate(DataType type) {
        Date lastSync = null;
        Object lastSyncDateValue = null;
        final String typeId = lastSyncDateKey(type);
        // The settings cache comes first; only when the key is absent is the default of a
        // SettingKey named exactly like the key used.
        HashMap cache = settings.settingsCache;
        if (cache.containsKey(typeId)) {
            lastSyncDateValue = cache.get(typeId);
        } else {
            final SettingKey k = (SettingKey) FluentCollections.on(SettingKey.values())
                    .find(key -> key.name().equals(typeId));
            if (k != null) {
                lastSyncDateValue = k.getDefaultValue();
            }
        }
        try {
            if (lastSyncDateValue != null) {
                // The value must be a String holding milliseconds; Long.decode also accepts a 0x
                // prefix. A wrong type or bad text is printed and ends in null.
                long lastSyncTimestamp = Long.decode((String) lastSyncDateValue);
                if (lastSyncTimestamp != 0) {
                    lastSync = new Date(lastSyncTimestamp);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lastSync;
    }

    public final void updateLastSync(DataType type, Date date) {
        final String key = lastSyncDateKey(type);
        // A null date is passed through to LastSyncDateTask; resetSyncDates relies on this to
        // clear every type.
        eventBus.execute(new LastSyncDateTask(settings, date, key));
    }

    @Override
    public final void resetSyncDates() {
        for (DataType d : DataType.values()) {
            updateLastSync(d, null);
        }
        settings.saveSetting(null, SettingKey.LAST_SYNC_ALL_DATE, true);
        terminalCache.lastUpdateTime = null;
    }

    /**
     * Only DatabaseException is reported, and only while running. Provider and connection errors
     * stay with processUnsent; unsent requests are retried in the next round 60 s later.
     */
    public final class OrderSyncTask implements Runnable {

        @Override
        public final void run() {
            try {
                orderSyncService.processUnsent();
            } catch (DatabaseException e) {
                if (isRunning()) {
                    handleSyncError(e);
                }
            }
            // Reposts every 60 s, also after a DatabaseException.
            postWhileRunning(orderSyncTask, 60000);
        }
    }
}

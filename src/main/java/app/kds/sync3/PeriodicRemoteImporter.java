/*
 * Runs the remote-server sync repeatedly on the handler supplied by RemoteSyncProvider. start
 * first starts the base provider and then posts the first poll. Each poll runs syncAll and queues
 * the next one whatever the outcome, so polls form a chain that only the running check in
 * postWhileRunning ends. stop removes whichever poll is still pending. The constructor only
 * forwards its dependencies; syncHandler, isRunning, postWhileRunning and handleSyncError all come
 * from the base class.
 */
package app.kds.sync3;

import app.kds.sync2.ErrorListener;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import app.provider.DirectionMapper;
import app.provider.EmployeeMapper;
import app.provider.ItemMapper;
import app.provider.KDSDirectionMapper;
import app.provider.NotificationMapper;
import app.provider.PointOfSaleMapper;
import app.provider.PosTerminalMapper;
import app.provider.PrinterMapper;
import app.provider.RemoteBillSyncMapper;

import app.db.BillDao;
import app.db.EmployeeActivityDao;
import app.db.OrderPrintoutDao;
import app.db.PosTerminalDao;
import app.db.RequestItemDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import app.db.SyncLogDao;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import com.eldevex.kds.data.persistence.storage.ItemStorage;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.data.service.StatusPreparationSync;
import com.eldevex.kds.data.service.TimeDifferenceSync;
import com.eldevex.kds.data_provider.common.P2pErrorLogger;
import com.eldevex.kds.domain.exception.ImporterException;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import settings.ImportSource;
import eventbus.EventBusService;
import checksum.ProviderDataService;

/** Remote-server importer that re-runs the sync every two seconds while it is running. */
public final class PeriodicRemoteImporter extends RemoteSyncProvider {
    /**
     * One runnable is reused for every poll. schedulePoll posts this instance and stop passes the
     * same instance to removeCallbacks, so stop withdraws exactly the pending poll.
     */
    public final ImportRunnable pollTask = new ImportRunnable();

    public PeriodicRemoteImporter(TerminalSettings terminalSettings, ErrorListener errorListener,
                                  RemoteApi remoteApi, TableState tableState, EventBusService eventBus,
                                  ProviderDataService dataService,
                                  BillViewModelStorage billStorage, EmployeeStorage employeeStorage,
                                  ItemStorage itemStorage, DirectionStorage directionStorage,
                                  PrinterStorage printerStorage, SettingsStorage settingsStorage,
                                  NotificationHandler notificationHandler,
                                  RequestSender requestSender,
                                  StatusPreparationSync statusPreparationSync,
                                  TaskService syncService, TimeDifferenceSync timeDifferenceSync,
                                  P2pErrorLogger errorLogger,
                                  BillDao billDao, EmployeeActivityDao employeeActivityDao,
                                  OrderPrintoutDao orderPrintoutDao, PosTerminalDao posTerminalDao,
                                  RequestItemDao requestItemDao,
                                  StatusPreparationDao statusPreparationDao,
                                  StatusPreparationRequestDao statusPreparationRequestDao,
                                  SyncLogDao syncLogDao,
                                  RemoteBillSyncMapper remoteBillSyncMapper,
                                  PrinterMapper printerMapper,
                                  DirectionMapper directionMapper,
                                  EmployeeMapper employeeMapper,
                                  ItemMapper itemMapper,
                                  KDSDirectionMapper kdsDirectionMapper,
                                  NotificationMapper notificationMapper,
                                  PointOfSaleMapper pointOfSaleMapper,
                                  PosTerminalMapper posTerminalMapper) {
        // Every dependency goes to the base class unchanged and in the same order; this class
        // keeps no state beyond pollTask.
        super(terminalSettings, errorListener, remoteApi, tableState, eventBus, dataService,
                billStorage, employeeStorage, itemStorage, directionStorage, printerStorage,
                settingsStorage, notificationHandler, requestSender, statusPreparationSync,
                syncService, timeDifferenceSync, errorLogger,
                billDao, employeeActivityDao, orderPrintoutDao, posTerminalDao, requestItemDao,
                statusPreparationDao, statusPreparationRequestDao, syncLogDao,
                remoteBillSyncMapper, printerMapper, directionMapper, employeeMapper, itemMapper,
                kdsDirectionMapper, notificationMapper, pointOfSaleMapper, posTerminalMapper);
    }

    @Override
    public boolean supports(ImportSource server) {
        // Only the REMOTE_SERVER source is claimed. Enum constants compare exactly by reference,
        // and a null source gives false.
        return server == ImportSource.REMOTE_SERVER;
    }

    @Override
    public void start() {
        // The base start runs before the first post, so the provider is already running when
        // postWhileRunning checks it; later polls are queued by each run itself.
        super.start();
        schedulePoll();
    }

    @Override
    public void stop() {
        super.stop();
        // The handler may not exist yet if stop comes before any start. Removing the pending
        // pollTask here, together with the running check in schedulePoll, ends the chain.
        if (syncHandler != null) {
            syncHandler.removeCallbacks(pollTask);
        }
    }

    public void schedulePoll() {
        // Once stopped, the chain of polls ends here, because each run schedules the next one.
        // The 2000 ms delay counts from the end of the previous run, so runs never overlap and a
        // slow sync stretches the interval.
        postWhileRunning(pollTask, 2000L);
    }

    /**
     * Performs one sync pass per run and always queues the next run from its finally block.
     */
    public final class ImportRunnable implements Runnable {
        @Override
        public void run() {
            try {
                syncAll(false);
            } catch (ConnectionException | ProviderException | ImporterException e) {
                e.printStackTrace();
                handleSyncError(e);
            } catch (Exception e) {
                if (isRunning()) {
                    handleSyncError(e);
                }
            } finally {
                // Runs after success and after every exception, so a failing sync never breaks the
                // chain of polls.
                schedulePoll();
            }
        }
    }
}

package v1sync;

import app.batchimport.BatchImportResult;
import app.convert.EnumUtils;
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
import app.mapper2.ApplicationMapper;
import app.mapper2.BillMapper;
import app.mapper2.DirectionMapper;
import app.mapper2.EmployeeMapper;
import app.mapper2.KdsDirectionMapper;
import app.mapper2.NotificationMapper;
import app.mapper2.PointOfSaleMapper;
import app.mapper2.PosTerminalMapper;
import app.provider.api.ServerApi;
import app.value.ItemList;

import com.eldevex.common.exception.TerminalIsDisabledException;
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
import com.eldevex.kds.data_provider.common.BaseDataSyncService;
import com.eldevex.kds.data_provider.common.SyncCounts;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.exception.ImporterException;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import common.ReportResult;
import filters.BaseFilter;
import filters.LinkedFilter;
import filters.SimpleFilter;
import settings.ImportSource;
import syncmodel.DataType;
import syncmodel.FetchResult;
import eventbus.EventBusService;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The remote-server sync of the V1 API (the V1 twin of PeriodicRemoteImporter): each data type is
 * pulled through ServerApi for the window since its last sync and handed to its V1 mapper; it
 * re-runs every two seconds while running.
 */
public class LegacyRemoteServerSyncProvider extends BaseDataSyncService {
    public final ServerApi serverApi;
    public final ApplicationMapper applicationMapper;
    public final BillMapper billMapper;
    public final DirectionMapper directionMapper;
    public final EmployeeMapper employeeMapper;
    public final KdsDirectionMapper kdsDirectionMapper;
    public final NotificationMapper notificationMapper;
    public final PointOfSaleMapper pointOfSaleMapper;
    public final PosTerminalMapper posTerminalMapper;
    public final Runnable pollTask = this::poll;

    public LegacyRemoteServerSyncProvider(TerminalSettings terminalSettings, ErrorListener errorListener,
                                          RemoteApi remoteApi, TableState tableState, ServerApi serverApi, EventBusService eventBus,
                                          BillViewModelStorage billStorage, EmployeeStorage employeeStorage,
                                          ItemStorage itemStorage, DirectionStorage directionStorage,
                                          PrinterStorage printerStorage, SettingsStorage settingsStorage,
                                          NotificationHandler notificationHandler, RequestSender requestSender,
                                          StatusPreparationSync statusPreparationSync, TaskService syncService,
                                          TimeDifferenceSync timeDifferenceSync,
                                          BillDao billDao, EmployeeActivityDao employeeActivityDao,
                                          OrderPrintoutDao orderPrintoutDao, PosTerminalDao posTerminalDao,
                                          RequestItemDao requestItemDao, StatusPreparationDao statusPreparationDao,
                                          StatusPreparationRequestDao statusPreparationRequestDao, SyncLogDao syncLogDao,
                                          ApplicationMapper applicationMapper, BillMapper billMapper,
                                          DirectionMapper directionMapper, EmployeeMapper employeeMapper,
                                          KdsDirectionMapper kdsDirectionMapper, NotificationMapper notificationMapper,
                                          PointOfSaleMapper pointOfSaleMapper, PosTerminalMapper posTerminalMapper) {
        super(settingsStorage, directionStorage, billStorage, employeeStorage, printerStorage, itemStorage,
                timeDifferenceSync, tableState, terminalSettings, requestSender, syncService, notificationHandler,
                statusPreparationSync, errorListener, eventBus, billDao, requestItemDao, statusPreparationDao,
                statusPreparationRequestDao, employeeActivityDao, posTerminalDao, syncLogDao, orderPrintoutDao, remoteApi);
        this.serverApi = serverApi;
        this.applicationMapper = applicationMapper;
        this.billMapper = billMapper;
        this.directionMapper = directionMapper;
        this.employeeMapper = employeeMapper;
        this.kdsDirectionMapper = kdsDirectionMapper;
        this.notificationMapper = notificationMapper;
        this.pointOfSaleMapper = pointOfSaleMapper;
        this.posTerminalMapper = posTerminalMapper;
    }

    /**
     * The window of one request: records changed after dateFrom (all of them when it is null) and
     * not after dateTo.
     */
    public static BaseFilter window(Date dateFrom, Date dateTo) {
        BaseFilter filter = new BaseFilter();
        filter.lastSyncDate = dateFrom;
        filter.dateTo = dateTo;
        return filter;
    }

    public static List itemsOf(ItemList list) {
        return list == null || list.items == null ? new LinkedList<>() : list.items;
    }

    @Override
    public boolean supports(ImportSource source) {
        return source == ImportSource.REMOTE_SERVER;
    }

    @Override
    public void start() {
        super.start();
        // The first poll is posted as the base's first runs are, whatever isRunning says yet.
        syncHandler.postDelayed(pollTask, 2000L);
    }

    @Override
    public void stop() {
        super.stop();
        if (syncHandler != null) {
            syncHandler.removeCallbacks(pollTask);
        }
    }

    public void schedulePoll() {
        postWhileRunning(pollTask, 2000L);
    }

    public void poll() {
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
            schedulePoll();
        }
    }

    /**
     * Asks the server which data types changed since the date; names that are no DataType are
     * skipped. A server without an answer ends this sync (null).
     */
    @Override
    public FetchResult fetchUpdates(Date date) throws ConnectionException {
        ReportResult report = serverApi.fetchReport(date, remoteSyncClient.getVenueUniqueId());
        if (report == null) {
            return null;
        }
        ArrayList<DataType> types = new ArrayList<>();
        if (report.changedTypes != null) {
            for (String name : report.changedTypes) {
                DataType type = EnumUtils.transformEnumValue(name, DataType.class);
                if (type != null) {
                    types.add(type);
                }
            }
        }
        return new FetchResult(types, new LinkedList<>());
    }

    @Override
    public int syncApplications(Date date) throws ConnectionException {
        return applicationMapper.upsertAll(itemsOf(serverApi.fetchOrders(window(date, null))));
    }

    /**
     * The V1 API serves no devices: the printers are set up on the terminal.
     */
    @Override
    public int syncDevices(Date sinceDate, Date beforeDate) {
        return 0;
    }

    @Override
    public int syncEmployees(Date sinceDate, Date beforeDate) throws ConnectionException {
        return employeeMapper.upsertAll(itemsOf(serverApi.fetchTaxRates(window(sinceDate, beforeDate))));
    }

    /**
     * The V1 API serves no items: the lines carry their product and direction.
     */
    @Override
    public int syncItems(Date sinceDate, Date beforeDate) {
        return 0;
    }

    @Override
    public int syncKdsDirections(Date date, SyncCounts syncCounts) throws ConnectionException {
        return kdsDirectionMapper.upsertAll(itemsOf(serverApi.fetchStatus(remoteSyncClient.getVenueUniqueId(), window(date, null))));
    }

    @Override
    public int syncDirections(Date sinceDate, Date beforeDate) throws ConnectionException {
        return directionMapper.upsertAll(itemsOf(serverApi.fetchDiscounts(window(sinceDate, beforeDate))));
    }

    /**
     * Each range is fetched only when both its ends are set; otherwise that side imports nothing.
     */
    @Override
    public BatchImportResult syncBills(Date orderDateFrom, Date orderDateTo, Date statusDateFrom, Date statusDateTo)
            throws BillBlockTooLongException, ConnectionException {
        List orders = new LinkedList<>();
        List statuses = new LinkedList<>();
        if (orderDateFrom != null && orderDateTo != null) {
            orders = itemsOf(serverApi.fetchVouchers(new SimpleFilter(window(orderDateFrom, orderDateTo))));
        }
        if (statusDateFrom != null && statusDateTo != null) {
            statuses = itemsOf(serverApi.fetchTerminals(window(statusDateFrom, statusDateTo)));
        }
        return billMapper.importBatch(orders, statuses);
    }

    @Override
    public int syncPointsOfSale(Date sinceDate, Date beforeDate) throws ConnectionException {
        return pointOfSaleMapper.upsertAll(itemsOf(serverApi.fetchPayments(window(sinceDate, beforeDate))));
    }

    @Override
    public int syncNotifications(Date sinceDate, Date beforeDate) throws ConnectionException {
        return notificationMapper.upsertAll(itemsOf(serverApi.fetchConfiguration(new LinkedFilter(window(sinceDate, beforeDate)))));
    }

    @Override
    public int syncPosTerminals(Date sinceDate, Date beforeDate) throws TerminalIsDisabledException, ConnectionException {
        return posTerminalMapper.upsertAll(itemsOf(serverApi.fetchProducts(window(sinceDate, beforeDate))));
    }
}

/*
 * Syncs data from a remote server: for each entity type it pulls the records changed in a date
 * range and writes them to local storage. The constructor builds nine PagedFetchers, each bound to
 * one ProviderDataService call with a fixed include list. The range sync methods call fetchAll on
 * one fetcher and hand the list to its paired mapper. syncBills imports orders and status
 * preparations together in one batch. syncKdsDirections reads the session configuration into
 * settings and the time zone. fetchUpdates asks which entity types changed since a date, and most
 * paths write SyncLog rows through syncLogger when order logging is on.
 */
package app.kds.sync3;

import app.kds.sync2.ErrorListener;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import app.kds.sync2.TimezoneUpdater;
import checksum.ProviderDataService;
import eventbus.EventBusService;
import app.functional.DateUtils;
import app.functional.DateUtils2;
import app.functional.FluentCollections;
import app.functional.Stream;
import app.convert.EnumUtils;
import app.convert.Pair2;
import paging.PagedFetcher;
import app.kds.order.MergeType;
import app.kds.order.OrderStatus;
import kds.order.model.Order;
import app.terminal.model.TerminalAssignment;
import app.terminal.model.Terminal;
import employee.ConfigItem;
import app.devices.DeviceResponse;
import discount.Discount;
import app.menu.Item2;
import app.provider.RemoteBillSyncMapper;
import app.provider.PrinterMapper;
import app.provider.DirectionMapper;
import app.provider.EmployeeMapper;
import app.provider.ItemMapper;
import app.provider.KDSDirectionMapper;
import app.provider.NotificationMapper;
import app.provider.PointOfSaleMapper;
import app.provider.PosTerminalMapper;
import app.report.filter.ReportFilter;
import app.db.BillDao;
import app.db.EmployeeActivityDao;
import app.db.OrderPrintoutDao;
import app.db.PosTerminalDao;
import app.db.RequestItemDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import app.db.SyncLogDao;
import app.batchimport.BatchImportResult;
import callables.Repository;
import syncmodel.DataType;
import syncmodel.FetchResult;
import release.OrdersToRelease;
import mapping.Mapper;
import config.CodedItem;
import config.RemoteConfig;
import settings.SettingKey;
import direction.model.Direction2;
import order.status.OrderItemStatus;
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
import com.eldevex.kds.data_provider.common.P2pErrorLogger;
import com.eldevex.kds.data_provider.common.SyncCounts;
import com.eldevex.kds.data_provider.common.SyncCounts.Counter;
import com.eldevex.kds.data_provider.v2.mapper.EntityTypeMapper;
import com.eldevex.kds.data_provider.v2.mapper.KdsSettingsMapper;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.model.SyncLog;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.internal.domain.include.DeviceInclude;
import com.eldevex.provider.internal.domain.include.Include;
import com.eldevex.provider.internal.domain.include.ModifierFilter;
import com.eldevex.provider.internal.domain.include.ParameterType;
import com.eldevex.provider.internal.domain.include.StationFilter;
import com.eldevex.provider.internal.domain.include.OrderInclude;
import com.eldevex.provider.internal.domain.include.PlaceInclude;
import com.eldevex.provider.internal.domain.include.ProductInclude;
import com.eldevex.provider.internal.domain.include.UserInclude;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Pulls each entity type over a date range through a PagedFetcher and hands the batch to the
 * matching mapper. The sync methods return that mapper's upsertAll count.
 */
public abstract class RemoteSyncProvider extends BaseDataSyncService {
    /**
     * This value is the first argument given to every PagedFetcher built in the constructor.
     */
    private final static Long LIMIT = 100L;
    /**
     * This is the ProviderDataService that the constructor receives as remoteApiService, not the
     * RemoteApi parameter, which goes to the base class.
     */
    public final ProviderDataService remoteApi;
    /**
     * Fetchers pair with mappers as follows: orderFetcher and statusFetcher feed billSaver,
     * billFetcher feeds billStore, lineFetcher feeds itemStore, menuFetcher feeds billLineStore,
     * prepFetcher feeds statusStore, modifierFetcher feeds modifierStore, tableFetcher feeds
     * billSerialStore, and terminalFetcher feeds prepStore.
     */
    public final PagedFetcher<OrderItemStatus> statusFetcher;
    public final PagedFetcher<TerminalAssignment> billFetcher;
    public final PagedFetcher<ConfigItem> lineFetcher;
    public final PagedFetcher<Order> orderFetcher;
    public final PagedFetcher<Direction2> menuFetcher;
    public final PagedFetcher<Discount> prepFetcher;
    public final PagedFetcher<DeviceResponse> modifierFetcher;
    public final PagedFetcher<Item2> tableFetcher;
    public final PagedFetcher<Terminal> terminalFetcher;
    public final P2pErrorLogger syncLogger;
    public final RemoteBillSyncMapper billSaver;
    public final NotificationMapper billStore;
    public final DirectionMapper billLineStore;
    /**
     * This mapper has no fetcher; syncKdsDirections fills it from the session's KDS directions.
     */
    public final KDSDirectionMapper tableStore;
    public final PrinterMapper modifierStore;
    public final ItemMapper billSerialStore;
    public final EmployeeMapper itemStore;
    public final PointOfSaleMapper statusStore;
    public final PosTerminalMapper prepStore;

    /**
     * The RemoteApi remoteApi parameter is passed only to the base class. The ProviderDataService
     * remoteApiService is kept and closed over by every fetcher lambda.
     */
    public RemoteSyncProvider(TerminalSettings settings, ErrorListener remoteLogger, RemoteApi remoteApi, TableState exportService, EventBusService eventBus, ProviderDataService remoteApiService, BillViewModelStorage billViewModelStorage, EmployeeStorage employeeStorage, ItemStorage itemStorage, DirectionStorage directionStorage, PrinterStorage printerStorage, SettingsStorage settingsStorage, NotificationHandler notificationHandler, RequestSender requestSender, StatusPreparationSync statusPreparationSync, TaskService people, TimeDifferenceSync timeDifferenceSync,
                               P2pErrorLogger syncLogger, BillDao billDao, EmployeeActivityDao employeeActivityDao, OrderPrintoutDao orderPrintoutDao,
                               PosTerminalDao posTerminalDao, RequestItemDao requestItemDao, StatusPreparationDao statusPreparationDao, StatusPreparationRequestDao statusPreparationRequestDao,
                               SyncLogDao sysLogRepository, RemoteBillSyncMapper billSaver, PrinterMapper modifierStore,
                               DirectionMapper billLineStore, EmployeeMapper itemStore, ItemMapper billSerialStore, KDSDirectionMapper tableStore,
                               NotificationMapper billStore, PointOfSaleMapper statusStore, PosTerminalMapper prepStore) {
            super(settingsStorage, directionStorage, billViewModelStorage, employeeStorage, printerStorage, itemStorage,
                    timeDifferenceSync, exportService, settings, requestSender, people, notificationHandler, statusPreparationSync, remoteLogger, eventBus, billDao, requestItemDao, statusPreparationDao, statusPreparationRequestDao,
                    employeeActivityDao, posTerminalDao, sysLogRepository, orderPrintoutDao, remoteApi);
        this.remoteApi = remoteApiService;
            this.billStore = billStore;
            this.itemStore = itemStore;
            this.billLineStore = billLineStore;
            this.prepStore = prepStore;
            this.statusStore = statusStore;
            this.modifierStore = modifierStore;
            this.tableStore = tableStore;
            this.billSaver = billSaver;
            this.billSerialStore = billSerialStore;
            // Each lambda fixes the include or filter list for its call, so the fetcher only
            // supplies the ReportFilter; here every StationFilter value is requested.
            this.billFetcher = new PagedFetcher<>(LIMIT,
                filter -> remoteApiService.getDeliveries(filter, Stream.asList(StationFilter.values())));
            this.lineFetcher = new PagedFetcher<>(LIMIT,
                filter -> remoteApiService.getTerminals(filter, Stream.asList(UserInclude.values())));
            this.terminalFetcher = new PagedFetcher<>(LIMIT,
                filter -> remoteApiService.getOrderUpdates(filter, Stream.asList(Include.values())));
            this.orderFetcher = new PagedFetcher<>(LIMIT,
                filter -> remoteApiService.getProducts(filter, Stream.asList(OrderInclude.values())));
            // statusFetcher passes the filter straight to getReports, which takes no include list.
            this.statusFetcher = new PagedFetcher<>(LIMIT, remoteApiService::getReports);
            this.menuFetcher = new PagedFetcher<>(LIMIT,
                    filter -> remoteApiService.getPromotions(filter, Stream.asList(DeviceInclude.values())));
            this.prepFetcher = new PagedFetcher<>(LIMIT,
                filter -> remoteApiService.getPaymentMethods(filter, Stream.asList(ModifierFilter.values())));
            this.modifierFetcher = new PagedFetcher<>(LIMIT,
                filter -> remoteApiService.getVouchers(filter, Stream.asList(ParameterType.values())));
            // tableFetcher deliberately sends an empty ProductInclude list rather than all values.
            this.tableFetcher = new PagedFetcher<>(LIMIT,
                filter -> remoteApiService.getWalletItems(filter, Stream.asList(new ProductInclude[0])));
            this.syncLogger = syncLogger;
    }

    /**
     * Unlike terminalFetcher, which asks for every Include value, this passes an empty include
     * list.
     */
    private static List fetchTerminalsWithoutIncludes(ProviderDataService remoteApi, ReportFilter filter) throws ConnectionException {
        return remoteApi.getOrderUpdates(filter, Stream.asList(new Include[0]));
    }

    /**
     * Fetches one order page through getProducts and imports it with an empty status list. It
     * returns that page paired with the bill keys the batch reported as saved.
     */
    private static Pair2 importOrdersPage(ProviderDataService remoteApi, RemoteBillSyncMapper billSaver, ReportFilter filter) throws BillBlockTooLongException,
            ConnectionException {
        List list = remoteApi.getProducts(filter, Stream.asList(OrderInclude.values()));
        BatchImportResult result = billSaver.importBatch(list, new LinkedList<>());
        return new Pair2<>(list, result.billKeys);
    }

    /**
     * Counterpart for status preparations: the page from getReports is imported with an empty
     * order list and paired with the status keys that were saved.
     */
    private static Pair2 importStatusPreparationsPage(ProviderDataService remoteApi, RemoteBillSyncMapper billSaver, ReportFilter filter) throws BillBlockTooLongException,
            ConnectionException {
        List list = remoteApi.getReports(filter);
        BatchImportResult result = billSaver.importBatch(new LinkedList<>(), list);
        return new Pair2<>(list, result.statusKeys);
    }

    /**
     * Returns null when the server sends no report, and a FetchResult with null items when the
     * report has no change types. Any exception is logged, if order logging is on, and rethrown
     * unchanged.
     */
    @Override
    public final FetchResult fetchUpdates(Date dateFrom) throws ConnectionException {
        P2pErrorLogger logger = this.syncLogger;
        FetchResult result;
        try {
            // The report is requested for the venue id held by the base class's TerminalSettings,
            // starting at dateFrom.
            OrdersToRelease updates = remoteApi.getDailyReport(dateFrom, remoteSyncClient.getVenueUniqueId());
            if (updates == null) {
                result = null;
            } else {
                // EntityTypeMapper turns each change-type value from the server into a data type
                // and returns null for values it does not know.
                Mapper converter = new EntityTypeMapper();
                List<String> changedTypes = updates.getChangedTypes();
                ArrayList changeKinds;
                if (changedTypes == null) {
                    changeKinds = null;
                } else {
                    // unknown change types map to null and are skipped
                    changeKinds = new ArrayList<>();
                    // The server's order is kept. For example, three change types of which one is
                    // unknown give a list of the two mapped kinds.
                    for (Object changedType : changedTypes) {
                        Object changeKind = converter.map(changedType);
                        if (changeKind != null) {
                            changeKinds.add(changeKind);
                        }
                    }
                }
                // The second list of the FetchResult is always empty here.
                result = new FetchResult(changeKinds, new LinkedList<>());
            }
        } catch (Exception e) {
            // The try block throws only ConnectionException as a checked exception, so Java's
            // precise rethrow lets throw e compile while the method still declares only that type.
            if (logger.isOrderLogEnabled()) {
                Date now2 = DateUtils.now();
                String format2 = new StringBuilder("GET CHANGES ERROR")
                        .append(" - ")
                        .append(DateUtils2.formatDateAndTimeAndSecond(dateFrom))
                        .append(" ")
                        .append("error").append(":").append(e.getMessage())
                        .toString();
                Long timeDifference2 = DateUtils.getTimeDifference();
                SyncLog syncLog2 = new SyncLog("REMOTE_SERVER", now2, format2, timeDifference2);
                logger.logRepository.put(syncLog2);
            }
            throw e;
        }

        // A null report and a report with null change types both lead to the "NO ORDER IN CHANGES"
        // row. The result itself is still null or carries null items, as described above.
        List kinds = result != null ? result.items : null;
        // The "ORDER IN CHANGES" row is written only when the mapped kinds include DataType.BILL.
        if (kinds != null && kinds.contains(DataType.BILL)) {
            if (logger.isOrderLogEnabled()) {
                Date now = DateUtils.now();
                String dateAndTimeAndSecond = DateUtils2.formatDateAndTimeAndSecond(dateFrom);
                String str = "ORDER IN CHANGES - " + dateAndTimeAndSecond;
                Long timeDifference = DateUtils.getTimeDifference();
                SyncLog syncLog = new SyncLog("REMOTE_SERVER", now, str, timeDifference);
                logger.logRepository.put(syncLog);
                return result;
            }
        } else if (logger.isOrderLogEnabled()) {
            Date now2 = DateUtils.now();
            String dateAndTimeAndSecond2 = DateUtils2.formatDateAndTimeAndSecond(dateFrom);
            String format = new StringBuilder("NO ORDER IN CHANGES - ")
                    .append(dateAndTimeAndSecond2)
                    .toString();
            Long timeDifference2 = DateUtils.getTimeDifference();
            SyncLog syncLog2 = new SyncLog("REMOTE_SERVER", now2, format, timeDifference2);
            logger.logRepository.put(syncLog2);
        }
        return result;
    }

    @Override
    public final int syncApplications(Date dateFrom) {
        // No applications are fetched; this provider always reports zero.
        return 0;
    }

    @Override
    public final BatchImportResult syncBills(Date orderDateFrom, Date orderDateTo, Date statusDateFrom, Date statusDateTo) throws BillBlockTooLongException, ConnectionException {
        List<Order> list = new LinkedList<>();
        List<OrderItemStatus> list2 = new LinkedList<>();
        // A range is fetched only when both of its ends are non-null; otherwise its list stays
        // empty. For example, with both status dates null only orders are fetched, and importBatch
        // receives an empty status list.
        if (orderDateFrom != null && orderDateTo != null) {
            list = orderFetcher.fetchAll(orderDateFrom, orderDateTo);
        }
        if (statusDateTo != null && statusDateFrom != null) {
            list2 = statusFetcher.fetchAll(statusDateFrom, statusDateTo);
        }
        // Statuses with no order item uid are dropped before import. The status log below walks
        // the unfiltered list, so those statuses still appear there, just never as SAVED.
        ArrayList arrayList = Stream.on(list2).filter(status -> ((OrderItemStatus) status).getOrderItemUid() != null).toList();
        // Orders and statuses go through one importBatch call. Its billKeys and statusKeys are
        // what the log rows below check to mark records as SAVED.
        BatchImportResult batchImportResult = billSaver.importBatch(list, arrayList);

        P2pErrorLogger logger = this.syncLogger;
        boolean isOrderLogEnabled = logger.isOrderLogEnabled();
        Repository logRepository = logger.logRepository;
        if (isOrderLogEnabled) {
            // one row per fetched order, marked when it was saved
            StringBuilder sb = new StringBuilder();
            for (Order order : list) {
                // Each order adds one row. For example, order number 17 with uid u1 that was saved
                // gives " | 17 | u1 | <updatedAt> | SAVED | " and then a newline.
                sb.append(" | ")
                        .append(order.getNumber())
                        .append(" | ")
                        .append(order.getUid())
                        .append(" | ")
                        .append(DateUtils2.formatDateAndTimeAndSecond(order.getUpdatedAt()));
                if (batchImportResult.billKeys.contains(order.getUid())) {
                    sb.append(" | SAVED");
                }
                sb.append(" | \n");
            }
            // A missing bound is printed as empty text, for example "GET ORDERS [dateFrom:
            // dateTo:]" when no order range was given.
            String format2 = new StringBuilder("GET ORDERS [dateFrom:")
                    .append(orderDateFrom != null ? DateUtils2.formatDateAndTimeAndSecond(orderDateFrom) : "")
                    .append(" dateTo:")
                    .append(orderDateTo != null ? DateUtils2.formatDateAndTimeAndSecond(orderDateTo) : "")
                    .append("] \n").append(sb.toString())
                    .toString();
            logRepository.put(new SyncLog("REMOTE_SERVER", DateUtils.now(), format2, DateUtils.getTimeDifference()));
        }
        // With order logging off, the status log is skipped; the returned result is the same
        // either way.
        if (!logger.isOrderLogEnabled()) {
            return batchImportResult;
        }
        StringBuilder sb3 = new StringBuilder();
        for (OrderItemStatus status : list2) {
            // Status rows list the order uid, the status uid, the status value and the update
            // time, and end in SAVED when statusKeys holds the uid.
            sb3.append(" | ")
                    .append(status.getOrderUid())
                    .append(" | ")
                    .append(status.getUid())
                    .append(" | ")
                    .append(status.getStatus())
                    .append(" | ")
                    .append(DateUtils2.formatDateAndTimeAndSecond(status.getUpdatedAt()));
            if (batchImportResult.statusKeys.contains(status.getUid())) {
                sb3.append(" | SAVED");
            }
            sb3.append(" | \n");
        }
        String format3 = new StringBuilder("GET STATUS_PREPARATIONS [dateFrom:")
                .append(statusDateFrom != null ? DateUtils2.formatDateAndTimeAndSecond(statusDateFrom) : "")
                .append(" dateTo:")
                .append(statusDateTo != null ? DateUtils2.formatDateAndTimeAndSecond(statusDateTo) : "")
                .append("] \n").append(sb3)
                .toString();
        logRepository.put(new SyncLog("REMOTE_SERVER", DateUtils.now(), format3, DateUtils.getTimeDifference()));
        return batchImportResult;
    }

    @Override
    public final int syncDevices(Date dateFrom, Date dateTo) throws ConnectionException {
        // Devices for the range go to modifierStore. The next four methods follow the same
        // fetch-then-upsertAll pattern with the pairs wired in the constructor.
        LinkedList list = modifierFetcher.fetchAll(dateFrom, dateTo);
        // The result is whatever modifierStore.upsertAll returns for the fetched list.
        return modifierStore.upsertAll(list);
    }

    @Override
    public final int syncDirections(Date dateFrom, Date dateTo) throws ConnectionException {
        // menuFetcher calls getPromotions with every DeviceInclude value; billLineStore's upsert
        // count is the result.
        LinkedList list = menuFetcher.fetchAll(dateFrom, dateTo);
        return billLineStore.upsertAll(list);
    }

    @Override
    public final int syncEmployees(Date dateFrom, Date dateTo) throws ConnectionException {
        // lineFetcher calls getTerminals with every UserInclude value, and the list goes to
        // itemStore.
        LinkedList list = lineFetcher.fetchAll(dateFrom, dateTo);
        return itemStore.upsertAll(list);
    }

    @Override
    public final int syncItems(Date dateFrom, Date dateTo) throws ConnectionException {
        // tableFetcher calls getWalletItems with an empty include list, and the list goes to
        // billSerialStore.
        LinkedList list = tableFetcher.fetchAll(dateFrom, dateTo);
        return billSerialStore.upsertAll(list);
    }

    @Override
    public final int syncKdsDirections(Date dateFrom, SyncCounts syncCounts) throws ConnectionException {
        ProviderDataService apiclient = this.remoteApi;
        // A single session call supplies both the KDS directions and the coded parameters read
        // below.
        RemoteConfig session = apiclient.getSession();
        // Only this upsert count is returned; the setting changes below add nothing to it except
        // the possible BILL counter in syncCounts.
        int syncCount = tableStore.upsertAll(session.getKdsDirections());
        SettingsStorage settings = this.settings;
        // The resolver wraps the same settings storage; its store field is reused below for three
        // settings stored as plain strings.
        CodeValueResolver resolver = new CodeValueResolver(settings);
        List<CodedItem> codes = session.getParameters();
        CodedItem mergeCodedItem = CodeValueResolver.find("KDS_MERGE_ITEMS", codes);
        if (mergeCodedItem != null) {
            MergeType lineMergeType = EnumUtils.transformEnumValue(mergeCodedItem.getValue(), MergeType.class);
            Class apiClass = MergeType.class;
            SettingKey mergeKey = SettingKey.BILL_LINE_MERGE_TYPE;
            // The stored merge type string is converted to MergeType and compared with the
            // server's value. Only a difference causes a write, so an unchanged value neither
            // writes nor counts.
            if (!Objects.equals((MergeType) EnumUtils.transformEnumValue(settings.getStringSetting(mergeKey), apiClass), lineMergeType)) {
                settings.put(lineMergeType, mergeKey, true);
                // count the bill change so the caller refreshes bills
                String line = DataType.BILL.toString();
                // The counter is keyed by DataType.BILL's string, created when absent and then
                // raised by one for each merge type change.
                HashMap<String, Counter> itemMap = syncCounts.counts;
                Counter counter = itemMap.get(line);
                if (counter == null) {
                    counter = new Counter();
                    itemMap.put(line, counter);
                }
                counter.value += (long) 1;
            }
        }
        CodedItem preparationsCodedItem = CodeValueResolver.find("SUPPORTED_PREPARATION_STATUSES", codes);
        if (preparationsCodedItem != null) {
            // The value is split on commas and each part is parsed. Parts that parse to null are
            // dropped, and the rest are sorted ascending by statusOrder. For example, three parts
            // of which one is not a status give two statuses in statusOrder order.
            List preparations =
                    Stream.on(preparationsCodedItem.getValue().split(","))
                            .map(CodeValueResolver::parseStatus)
                            .filterNotNull().sortBy(FluentCollections.SortOrder.ASC, CodeValueResolver::statusOrder)
                            .toList();
            // When no part parses, every OrderStatus value is stored, so an unusable server value
            // turns all statuses on instead of none.
            if (preparations.isEmpty()) {
                settings.put(Stream.asList(OrderStatus.values()),
                        SettingKey.ACTIVE_PREPARATION_STATUSES, true);
            } else {
                settings.put(preparations,
                        SettingKey.ACTIVE_PREPARATION_STATUSES, true);
            }
        }

        CodedItem flashingTimeCodedItem = CodeValueResolver.find("KDS_FLASH_SECONDS", codes);
        if (flashingTimeCodedItem != null) {
            // A value that does not parse, such as "abc", leaves flashingTime null, and that null
            // is still stored over any earlier setting.
            Integer flashingTime = null;
            try {
                flashingTime = Integer.parseInt(flashingTimeCodedItem.getValue());
            } catch (Exception unused) {
            }
            settings.put(flashingTime, SettingKey.BILL_FLASHING_TIME, true);
        }
        SettingKey key = SettingKey.NETWORK_ANALYSIS_ENABLED;
        CodedItem networkAnalysisCodedItem = CodeValueResolver.find("NETWORK_ANALYSIS_ENABLED", codes);
        if (networkAnalysisCodedItem != null && networkAnalysisCodedItem.getValue() != null) {
            // After trimming, Boolean.parseBoolean accepts only "true" in any letter case; for
            // example " TRUE " gives true, while "yes" or "1" gives false.
            settings.put(Boolean.parseBoolean(networkAnalysisCodedItem.getValue().trim()), key, true);
        }
        // Each of these settings is read from the parameter of the same name through the resolver.
        resolver.importLongSetting(codes, "PING_TIMEOUT_MS", SettingKey.PING_TIMEOUT_MS);
        resolver.importLongSetting(codes, "WEB_PING_PERIOD_MS", SettingKey.WEB_PING_PERIOD_MS);
        resolver.importLongSetting(codes, "MASTER_PING_PERIOD_MS", SettingKey.MASTER_PING_PERIOD_MS);
        resolver.importLongSetting(codes, "ROUTER_PING_PERIOD_MS", SettingKey.ROUTER_PING_PERIOD_MS);
        resolver.importLongSetting(codes, "FISCAL_DEVICES_PING_PERIOD_MS", SettingKey.FISCAL_DEVICES_PING_PERIOD_MS);
        resolver.importLongSetting(codes, "BON_DEVICES_PING_PERIOD_MS", SettingKey.BON_DEVICES_PING_PERIOD_MS);
        resolver.importLongSetting(codes, "PAYMENT_TERMINALS_PING_PERIOD_MS", SettingKey.PAYMENT_TERMINALS_PING_PERIOD_MS);
        resolver.importLongSetting(codes, "MAX_TIME_WITHOUT_LOG_MS", SettingKey.MAX_TIME_WITHOUT_LOG_MS);
        SettingKey serverUrlKey = SettingKey.NETWORK_ANALYSIS_SERVER_URL;
        CodedItem serverUrlCodedItem = CodeValueResolver.find("NETWORK_ANALYSIS_SERVER_URL", codes);
        SettingsStorage resolverStorage = resolver.store;
        if (serverUrlCodedItem != null) {
            // These three values are stored exactly as they come from the server, with no parsing
            // or trimming.
            resolverStorage.put(serverUrlCodedItem.getValue(), serverUrlKey, true);
        }
        SettingKey webThresholdKey = SettingKey.PING_CHANGE_THRESHOLD_MS_WEB;
        CodedItem webThresholdCodedItem = CodeValueResolver.find("PING_CHANGE_THRESHOLD_MS_WEB", codes);
        if (webThresholdCodedItem != null) {
            resolverStorage.put(webThresholdCodedItem.getValue(), webThresholdKey, true);
        }
        SettingKey localThresholdKey = SettingKey.PING_CHANGE_THRESHOLD_MS_LOCAL;
        CodedItem localThresholdCodedItem = CodeValueResolver.find("PING_CHANGE_THRESHOLD_MS_LOCAL", codes);
        if (localThresholdCodedItem != null) {
            resolverStorage.put(localThresholdCodedItem.getValue(), localThresholdKey, true);
        }
        // A second API call, with an empty PlaceInclude list, supplies the organization's time
        // zone.
        String timezone = apiclient.getOrganizationInfo(Stream.asList(new PlaceInclude[0])).getTimezone();
        TerminalSettings terminalSettings = this.remoteSyncClient;
        terminalSettings.setTimeZone(timezone);
        // The zone is read back from the settings after being set, so updateTimezone gets exactly
        // the value the settings hold.
        TimezoneUpdater.updateTimezone(terminalSettings.getTimeZone());
        return syncCount;
    }

    @Override
    public final int syncNotifications(Date dateFrom, Date dateTo) throws ConnectionException {
        // billFetcher calls getDeliveries with every StationFilter value, and the list goes to
        // billStore.
        LinkedList list = billFetcher.fetchAll(dateFrom, dateTo);
        return billStore.upsertAll(list);
    }

    @Override
    public final int syncPointsOfSale(Date dateFrom, Date dateTo) throws ConnectionException {
        // prepFetcher calls getPaymentMethods with every ModifierFilter value, and the list goes
        // to statusStore.
        LinkedList list = prepFetcher.fetchAll(dateFrom, dateTo);
        return statusStore.upsertAll(list);
    }

    @Override
    public final int syncPosTerminals(Date dateFrom, Date dateTo) throws TerminalIsDisabledException, ConnectionException {
        // terminalFetcher calls getOrderUpdates with every Include value.
        LinkedList<Terminal> list = terminalFetcher.fetchAll(dateFrom, dateTo);
        TableState exportService = this.exportService;
        String idAsString = exportService.getTerminal().uniqueId;

        // refresh the current terminal's settings when it is part of the fetched page
        Terminal complexPlaceEventObject = Stream.on(list)
                .findFirst(terminal -> terminal.getUid().equals(idAsString));
        if (complexPlaceEventObject != null) {
            // This terminal's settings are saved before the upsert. They are saved only when this
            // terminal is in the fetched range, and the upsert still includes it.
            exportService.saveTerminalInfo(KdsSettingsMapper.toSettingsDomain(complexPlaceEventObject));
        }
        return prepStore.upsertAll(list);
    }
}

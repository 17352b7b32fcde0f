package v1sync;

import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.activity.EmployeeActivityDto;
import app.dto.preparation.SessionRecord;
import app.item.EmployeeRecord;
import app.kds.order.ConfigVersion;
import app.kds.sync2.RemoteApi;
import app.provider.PrinterMapperFactory;
import app.provider.api.ServerApi;
import app.sync.dto.SyncDetailRecord;
import app.sync.record.SyncRecord;
import app.target.TargetRecord;
import app.user.UserDto;
import app.value.ItemList;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.data_provider.common.SyncCounts;
import com.eldevex.kds.data_provider.di.RemoteServerV1DataSynchronizerFactory;
import com.eldevex.kds.data_provider.di.ServiceModule;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.StatusPreparation;

import com.google.gson.GsonBuilder;

import common.ReportResult;
import details.DetailsModel;
import entities.TimestampedEntry;
import entities.TimestampedRecord;
import filters.BaseFilter;
import filters.LinkedFilter;
import filters.SimpleFilter;
import orders.OrderSnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kds.di.DaggerAppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dagger.internal.Provider;
import server.KdsStubServer;

/**
 * The V1 remote-server sync, built as the component builds it (RemoteServerV1DataSynchronizerFactory)
 * over a V1 server that lists what each test gives it: what it pulls lands in the app's store through
 * the V1 mappers. The V1 server API's client (ProviderClient) is not built yet, so the server here
 * is the ServerApi itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyRemoteServerSyncProviderTest {

    private KdsStubServer stub;
    private DaggerAppComponent.AppComponentImpl component;
    private LegacyRemoteServerSyncProvider sync;
    private final V1Server server = new V1Server();

    @Before
    public void setUp() throws Exception {
        stub = AppFlow.startStubServer();
        home();
        component = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;
        component.dataSynchronizerProvider.get().stop();
        RemoteApi remoteApi = component.remoteApiProvider.get();
        component.terminalSettingsProvider.get().setDataProviderType(ConfigVersion.V1);
        DaggerAppComponent.AppComponentImpl c = component;
        Provider<ServerApi> serverApi = () -> server;
        Provider<RemoteApi> remote = () -> remoteApi;
        sync = (LegacyRemoteServerSyncProvider) RemoteServerV1DataSynchronizerFactory.create(new ServiceModule(),
                c.settingsStorageProvider, c.directionStorageProvider, c.employeeStorageProvider, c.billViewModelStorageProvider,
                c.printerStorageProvider, c.itemStorageProvider, c.timeSyncProvider, c.terminalServiceProvider, c.terminalSettingsProvider,
                c.requestSenderProvider, c.taskServiceProvider, c.notificationHandlerProvider, c.statusPreparationSyncProvider,
                c.singletonComponent.errorListenerProvider, c.eventBusProvider, c.billDaoProvider, c.requestItemDaoProvider,
                c.statusPreparationDaoProvider, c.statusPreparationRequestDaoProvider, c.employeeActivityDaoProvider,
                c.posTerminalDaoProvider, c.syncLogDaoProvider, c.orderPrintoutDaoProvider,
                app.mapper2.NotificationMapperFactory.create(c.notificationDaoProvider),
                app.mapper2.ApplicationMapperFactory.create(c.applicationDaoProvider),
                app.mapper2.EmployeeMapperFactory.create(c.employeeDaoProvider),
                app.mapper2.DirectionMapperFactory.create(c.directionDaoProvider),
                app.mapper2.PosTerminalMapperFactory.create(c.posTerminalDaoProvider),
                app.mapper2.PointOfSaleMapperFactory.create(app.db.PointOfSaleDaoProvider.create(c.unitOfWorkProvider)),
                app.mapper2.KdsDirectionMapperFactory.create(c.kdsDirectionDaoProvider),
                app.mapper2.BillMapperFactory.create(c.billDaoProvider, c.settingsStorageProvider, c.statusPreparationDaoProvider,
                        (Provider) c.billBlockRegistryProvider, c.billViewModelStorageProvider, c.employeeActivityServiceProvider,
                        c.directionStorageProvider),
                PrinterMapperFactory.create(c.printerDaoProvider), serverApi, remote).get();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Under V1 the wrong-configuration rule reads the KDS application the V1 sync stores: with its
     * "bidirectionalCommunication" setting (and a KDS direction that tracks preparation) the terminal
     * is configured; an update of the application without it turns the rule off.
     */
    @Test
    public void theApplicationsSettingDecidesTheBidirectionalRule() throws Exception {
        server.applications.add(application(new Date(1000L), "true"));
        server.kdsDirections.add(new OrderSnapshot(30L, 0L, 0L, "V1 kitchen", "10", false, new Date(1000L), null, true, true));
        sync.syncApplications(null);
        sync.syncKdsDirections(null, new SyncCounts());
        component.directionStorageProvider.get().reinitialize();
        assertTrue(component.directionStorageProvider.get().isBidirectionalEnabled());

        server.applications.set(0, application(new Date(2000L), null));
        assertEquals(1, sync.syncApplications(null));
        component.directionStorageProvider.get().reinitialize();
        assertFalse(component.directionStorageProvider.get().isBidirectionalEnabled());
    }

    /** An order and a status preparation of its line become a bill with its line and the line's status. */
    @Test
    public void ordersAndStatusPreparationsBecomeBills() throws Exception {
        GsonBuilder gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
        TargetRecord order = gson.create().fromJson("{\"uniqueId\": \"v1-order-1\", \"billNumber\": \"7/12/2026\", \"type\": \"DINE_IN\","
                + " \"status\": \"OPEN\", \"openDate\": \"2026-12-17T02:00:00Z\", \"lastEditDate\": \"2026-12-17T02:00:00Z\","
                + " \"orderLines\": [{\"code\": \"v1-line-1\", \"description\": \"Pierogi\", \"price\": 2.0, \"quantity\": 1,"
                + " \"sortOrder\": 1, \"createdAt\": \"2026-12-17T02:00:00Z\", \"status\": {\"value\": \"10\"}, \"item\": \"item-1\","
                + " \"children\": [], \"additions\": []}]}", TargetRecord.class);
        SessionRecord status = new SessionRecord();
        status.uid = "v1-sp-1";
        status.source = "v1-order-1";
        status.sourceId = "v1-line-1";
        status.status = "IN_PROGRESS";
        status.orderNumber = "1";
        status.createdAt = new Date();
        status.updatedAt = new Date();
        server.orders.add(order);
        server.statuses.add(status);

        Date from = new Date(0L);
        Date to = new Date();
        sync.syncBills(from, to, from, to);

        Bill bill = component.billDaoProvider.get().findByUid("v1-order-1");
        assertNotNull(bill);
        assertEquals(1, bill.getBillLines().size());
        assertEquals("Pierogi", bill.getBillLines().get(0).getName());
        StatusPreparation preparation = component.statusPreparationDaoProvider.get().findByUid("v1-sp-1");
        assertNotNull(preparation);
        assertEquals("v1-line-1", preparation.getBillLineUniqueId());
    }

    private static UserDto application(Date updatedAt, String bidirectional) {
        UserDto application = new UserDto();
        application.uid = "v1-kds-app";
        application.category = "KDS";
        application.name = "KDS";
        application.updatedAt = updatedAt;
        if (bidirectional != null) {
            application.settings.put("bidirectionalCommunication", bidirectional);
        }
        return application;
    }

    private static <T> ItemList<T> list(List<T> items) {
        ItemList<T> list = new ItemList<>();
        list.items = new ArrayList<>(items);
        return list;
    }

    /** A V1 server: lists what the test puts in, takes nothing. */
    private static final class V1Server implements ServerApi {
        final List<UserDto> applications = new ArrayList<>();
        final List<OrderSnapshot> kdsDirections = new ArrayList<>();
        final List<TargetRecord> orders = new ArrayList<>();
        final List<SessionRecord> statuses = new ArrayList<>();

        @Override
        public ReportResult fetchReport(Date date, String userId) {
            ReportResult report = new ReportResult();
            report.changedTypes = Arrays.asList("BILL", "APPLICATION");
            return report;
        }

        @Override
        public void sendItems(List<EmployeeActivityDto> orders) {
        }

        @Override
        public ItemList<OrderSnapshot> fetchStatus(String date, BaseFilter baseFilter) {
            return list(kdsDirections);
        }

        @Override
        public ItemList<SessionRecord> fetchTerminals(BaseFilter baseFilter) {
            return list(statuses);
        }

        @Override
        public ItemList<DetailsModel> fetchProducts(BaseFilter baseFilter) {
            return list(new ArrayList<>());
        }

        @Override
        public void deleteItem(String orderId) {
        }

        @Override
        public ItemList<UserDto> fetchOrders(BaseFilter baseFilter) {
            return list(applications);
        }

        @Override
        public ItemList<EmployeeRecord> fetchTaxRates(BaseFilter baseFilter) {
            return list(new ArrayList<>());
        }

        @Override
        public void submitReport(SessionRecord sessionRecord) {
        }

        @Override
        public DetailsModel validateOrder(DetailsModel orderDetails) {
            return orderDetails;
        }

        @Override
        public ItemList fetchConfiguration(LinkedFilter linkedFilter) {
            return list(new ArrayList<>());
        }

        @Override
        public void updateTerminal(SyncRecord syncRecord) {
        }

        @Override
        public ItemList<TimestampedEntry> fetchPayments(BaseFilter baseFilter) {
            return list(new ArrayList<>());
        }

        @Override
        public ItemList<TimestampedRecord> fetchDiscounts(BaseFilter baseFilter) {
            return list(new ArrayList<>());
        }

        @Override
        public ItemList<TargetRecord> fetchVouchers(SimpleFilter simpleFilter) {
            return list(orders);
        }
    }
}

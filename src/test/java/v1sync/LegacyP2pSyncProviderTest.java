package v1sync;

import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.db.BillDao;
import app.kds.order.ConfigVersion;
import app.kds.sync2.RemoteApi;
import app.provider.PrinterMapperFactory;
import app.provider.api.ServerApi;
import app.target.TargetRecord;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.data_provider.di.DataSynchronizerFactory3;
import com.eldevex.kds.data_provider.di.ServiceModule;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.lang.reflect.Proxy;

import kds.di.DaggerAppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import dagger.internal.Provider;
import server.KdsStubServer;
import server.P2pMasterStub;

/**
 * The LAN sync from a master terminal under V1 (LegacyP2pSyncProvider, built as the component builds
 * it by DataSynchronizerFactory3, over the component's V1 peer context): the slave pulls the master's
 * orders over loopback with the V1 P2P client. The master of the seed (term-1, 127.0.0.1) is a POS
 * terminal, played by the stand-in (stubs/server/P2pMasterStub) in its V1 protocol. The V1 server
 * API is not built yet: the remote server here answers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyP2pSyncProviderTest {

    private KdsStubServer stub;
    private P2pMasterStub posMaster;
    private LegacyP2pSyncProvider sync;

    @Before
    public void setUp() throws Exception {
        stub = AppFlow.startStubServer();
        ConnectivityManager connectivity = (ConnectivityManager) GoPOSKDSApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        if (sync != null) {
            sync.stop();
        }
        if (posMaster != null) {
            posMaster.stop();
        }
        stub.stop();
    }

    @Test
    public void slavePullsTheMastersOrdersOverTheV1Protocol() throws Exception {
        TargetRecord order = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssX").create().fromJson(
                "{\"uniqueId\": \"v1-order-from-master\", \"billNumber\": \"8/12/2026\", \"type\": \"DINE_IN\","
                + " \"status\": \"OPEN\", \"openDate\": \"2026-12-17T02:00:00Z\", \"lastEditDate\": \"2026-12-17T02:00:00Z\","
                + " \"orderLines\": [{\"code\": \"v1-master-line-1\", \"description\": \"Pierogi\", \"price\": 2.0, \"quantity\": 1,"
                + " \"sortOrder\": 1, \"createdAt\": \"2026-12-17T02:00:00Z\", \"status\": {\"value\": \"10\"}, \"item\": \"item-1\","
                + " \"children\": [], \"additions\": []}]}", TargetRecord.class);

        home();
        DaggerAppComponent.AppComponentImpl c = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;
        c.dataSynchronizerProvider.get().stop();
        RemoteApi remoteApi = c.remoteApiProvider.get();
        c.terminalSettingsProvider.get().setDataProviderType(ConfigVersion.V1);
        // The master answers with the order as the terminals' JSON (the component's Gson) carries it.
        JsonArray orders = new JsonArray();
        orders.add(JsonParser.parseString(c.singletonComponent.gsonProvider.get().toJson(order)));
        posMaster = new P2pMasterStub(orders);
        awaitAnswer(() -> {
            posMaster.listen(11006);
            return posMaster;
        });

        ServerApi silentServer = (ServerApi) Proxy.newProxyInstance(ServerApi.class.getClassLoader(), new Class[]{ServerApi.class},
                (proxy, method, args) -> null);
        Provider<ServerApi> serverApi = () -> silentServer;
        Provider<RemoteApi> remote = () -> remoteApi;
        sync = (LegacyP2pSyncProvider) DataSynchronizerFactory3.create(new ServiceModule(),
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
                PrinterMapperFactory.create(c.printerDaoProvider), serverApi, c.v1SyncContextProvider,
                c.discoveryProvider, c.p2pServerProvider, remote).get();
        sync.start();

        // The V1 sync asks the master 10 s after it starts.
        BillDao bills = c.billDaoProvider.get();
        awaitSlowly(() -> bills.findByUid("v1-order-from-master") != null);
        assertTrue(posMaster.asked.contains("BILL"));
        assertTrue(posMaster.asked.contains("BILL_STATUS_PREPARATION"));
        assertNotNull(c.posTerminalDaoProvider.get().findByUniqueId("term-1").getLastImportDate());
    }

    /** Runs the main looper, the sync threads' clock along, until the condition holds; fails after 30 s. */
    static void awaitSlowly(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(250);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    interface Call<T> {
        T call() throws Exception;
    }

    /** Tries until the call succeeds (15 s at most): a server of an earlier test may still hold the port. */
    static <T> T awaitAnswer(Call<T> call) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return call.call();
            } catch (Exception e) {
                if (i == 150) throw e;
                Thread.sleep(100);
            }
        }
    }
}

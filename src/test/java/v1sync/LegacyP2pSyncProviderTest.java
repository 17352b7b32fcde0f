package v1sync;

import static app.kds.sync3.P2pSyncTest.awaitAnswer;
import static app.kds.sync3.P2pSyncTest.awaitSlowly;
import static app.kds.sync3.P2pSyncTest.onWifi;
import static app.kds.sync3.P2pSyncTest.showsALine;
import static com.eldevex.kds.app.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import app.kds.sync3.P2pSyncTest;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.db.BillDao;
import app.kds.order.OrderStatus;
import app.kds.sync.RequestType;
import app.model.session.SessionRecord;
import app.p2p.request.PrinterRequest;
import app.target.TargetRecord;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineItemViewHolder;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.provider.p2p_v1.data.P2PDataSource;
import com.eldevex.provider.p2p_v1.data.basic.P2PRequest;
import com.eldevex.provider.p2p_v1.data.basic.P2PResponse;
import com.eldevex.provider.p2p_v2.data.basic.HttpMethod;
import com.eldevex.provider.p2p_v2.data.basic.ResponseStatus;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import kds.di.DaggerAppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.KdsStubServer;
import server.P2pMasterStub;
import settings.SettingKey;

/**
 * The LAN sync from a master terminal under V1, as a V1 terminal meets it: V1 checked in the login's
 * server-type dialog, the venue's home screen, the data sync turned to the master terminal in the
 * settings panel, so the component's router starts the V1 LAN sync (LegacyP2pSyncProvider, built by
 * DataSynchronizerFactory3 over the V1 peer context and the V1 server API against the stub). The
 * master of the seed (term-1, 127.0.0.1, a KDS terminal) is played by the stand-in
 * (stubs/server/P2pMasterStub) in its V1 protocol: the slave pulls its orders and their status
 * preparations and pushes a tapped line's status to it over loopback with the V1 P2P client.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyP2pSyncProviderTest {

    private KdsStubServer stub;
    private JsonObject stubData;
    private P2pMasterStub posMaster;
    private AutoCloseable masterOfItsOwn;

    @Before
    public void setUp() throws Exception {
        stubData = KdsStubServer.loadSeed();
        stub = AppFlow.startStubServer(stubData);
        onWifi();
        V1ServerTypeTest.checkV1InTheServerTypeDialog();
    }

    @After
    public void tearDown() throws Exception {
        // The master sync's server and discovery hold their ports until stopped.
        ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent.dataSynchronizerProvider.get().stop();
        if (posMaster != null) {
            posMaster.stop();
        }
        if (masterOfItsOwn != null) {
            masterOfItsOwn.close();
        }
        stub.stop();
    }

    /**
     * The master as a terminal of its own (P2pSyncTest.masterOfItsOwn), in the V1 protocol: the slave
     * pulls its order, shows its line status, is connected to it, and takes a status another V1
     * terminal posts to it without a restart.
     */
    @Test
    public void slavePullsTheMastersOrdersOverTheV1Protocol() throws Exception {
        HomeActivity home = homeSyncingWithTheMaster(true);
        DaggerAppComponent.AppComponentImpl c = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;

        // The V1 sync asks the master 10 s after it starts.
        BillDao bills = c.billDaoProvider.get();
        awaitSlowly(() -> bills.findByUid("v1-order-from-master") != null);
        // The master's import date is stored once its status preparations are in too.
        awaitSlowly(() -> c.posTerminalDaoProvider.get().findByUniqueId("term-1").getLastImportDate() != null);
        // The master's line in progress shows so on the V1 slave's card.
        home.getBinding().drawerBillListViewContainer.performClick();
        awaitSlowly(() -> showsALine(home, "v1-order-from-master", line -> line.inProgressBackground));
        awaitSlowly(() -> P2pSyncTest.showsConnected(home));

        // Another V1 terminal tells the master that the line is ready.
        P2PDataSource other = new P2PDataSource(c.singletonComponent.gsonProvider.get(), c.singletonComponent.crashReporterProvider.get(),
                c.singletonComponent.gsonProvider.get());
        PrinterRequest request = new PrinterRequest("term-1", c.terminalSettingsProvider.get().getVenueUniqueId(), "kds-2", "Kitchen 2",
                c.posTerminalDaoProvider.get().findByUniqueId("term-1").getIpAddress());
        request.dateFrom = new Date(0);
        SessionRecord line = (SessionRecord) other.fetchBills(request).get(0);
        other.updateStatusPreparations(request, new ArrayList<>(Collections.singletonList(new SessionRecord(null, line.token, line.userId,
                line.deviceId, OrderStatus.READY.name(), line.createdDate, line.active, new Date(), line.refreshToken))));
        awaitSlowly(() -> c.statusPreparationDaoProvider.get().findByUid(line.token).getStatusPreparation2() == OrderStatus.READY);
    }

    @Test
    public void slavePushesATappedLinesStatusToTheMaster() throws Exception {
        HomeActivity home = homeSyncingWithTheMaster(false);
        DaggerAppComponent.AppComponentImpl c = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;

        // A tap on a line of the first bill card, as on the home screen.
        RecyclerView cards = home.getBillFragment().binding.billList.binding.itemRecyclerView;
        RecyclerView lines = ((BillLineHolder) cards.findViewHolderForAdapterPosition(0)).getBinding().billLineList;
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (lines.getChildViewHolder(lines.getChildAt(i)) instanceof BillLineItemViewHolder) {
                lines.getChildAt(i).performClick();
                break;
            }
        }
        await(() -> c.statusPreparationRequestDaoProvider.get().list().size() > 0);
        String changed = c.statusPreparationRequestDaoProvider.get().list().get(0).getStatusPreparationUniqueId();
        // The sync's job poller sends the queue to the master every 3 s.
        awaitSlowly(() -> posMaster.posted.stream().anyMatch(json -> json.contains(changed)));

        // The server's changes still come by the V1 poll: an employee the back office adds arrives.
        JsonObject employee = stubData.getAsJsonArray("employees").get(0).getAsJsonObject().deepCopy();
        employee.addProperty("uid", "emp-added");
        employee.addProperty("updated_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        synchronized (stub) {
            stubData.getAsJsonArray("employees").add(employee);
        }
        awaitSlowly(() -> c.employeeDaoProvider.get().getAll().stream().anyMatch(e -> e.getUid().equals("emp-added")));
    }

    /**
     * Under V1 the terminal's own P2P server is the V1 one, started by the V1 LAN sync; another V1
     * terminal (the V1 client, P2PDataSource) reaches it over loopback. Both terminals can't hold
     * the P2P port on one machine, so the other terminal's answers to this terminal's pull come from
     * a sender put in this terminal's V1 client for that terminal's address.
     */
    @Test
    public void theV1ServerAnswersAnotherV1Terminal() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, V1ServerTypeTest.venueScreen("grill@example.com", "secret2"))
                .setup().get();
        DaggerAppComponent.AppComponentImpl c = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;
        await(() -> home.getBillFragment() != null && c.statusPreparationDaoProvider.get().list().size() > 0);
        AppFlow.settings(home).bindingSetting2.enableIfMasterEnableRadioButton.performClick();
        // Back on the bill list, which then takes what changes.
        home.getBinding().drawerBillListViewContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        P2PDataSource peer = new P2PDataSource(c.singletonComponent.gsonProvider.get(), c.singletonComponent.crashReporterProvider.get(),
                c.singletonComponent.gsonProvider.get());
        PrinterRequest request = new PrinterRequest(c.terminalServiceProvider.get().getTerminal().uniqueId,
                c.terminalSettingsProvider.get().getVenueUniqueId(), "kds-2", "Kitchen 2", "127.0.0.1");
        awaitAnswer(() -> {
            peer.discover(request);
            return request;
        });
        assertNotNull(c.posTerminalDaoProvider.get().findByUniqueId("kds-2").getLastDiscoveryReceiveDate());

        request.dateFrom = new Date(0);
        TreeSet<String> served = new TreeSet<>();
        List<SessionRecord> statuses = peer.fetchBills(request);
        statuses.forEach(status -> served.add(status.token));
        TreeSet<String> stored = new TreeSet<>();
        c.statusPreparationDaoProvider.get().list().forEach(preparation -> stored.add(preparation.getUniqueId()));
        assertEquals(stored, served);

        // The other terminal makes a new line ready; the app's card shows it so.
        SessionRecord status = statuses.stream().filter(s -> s.token.equals("sp-2")).findFirst().get();
        peer.updateStatusPreparations(request, new ArrayList<>(Collections.singletonList(new SessionRecord(null, status.token,
                status.userId, status.deviceId, OrderStatus.READY.name(), status.createdDate, status.active, new Date(), status.refreshToken))));
        StatusPreparation taken = c.statusPreparationDaoProvider.get().findByUid(status.token);
        assertEquals(OrderStatus.READY, taken.getStatusPreparation2());
        assertEquals(stored.size(), c.statusPreparationDaoProvider.get().list().size());
        awaitSlowly(() -> showsALine(home, status.userId, line -> line.readyBackground));

        // The other terminal at its address, as the discovery knows it, and its P2P server's answers.
        PosTerminal other = c.posTerminalDaoProvider.get().findByUniqueId("kds-2");
        other.setIpAddress("127.0.0.2");
        c.posTerminalDaoProvider.get().put(other);
        List<String> pulled = Collections.synchronizedList(new ArrayList<>());
        ((P2PDataSource) c.v1SyncContextProvider.get().client).clientCache.put("127.0.0.2", (asked, timeout) -> {
            pulled.add(asked.getName());
            P2PResponse answer = new P2PResponse();
            answer.status = ResponseStatus.OK;
            answer.content = "[]";
            return answer;
        });
        P2PResponse changed = peer.getClient("127.0.0.1").send(new P2PRequest(request, HttpMethod.POST, RequestType.DATA_CHANGED,
                new HashMap<>()), 1000);
        assertEquals(ResponseStatus.OK, changed.status);
        await(() -> pulled.contains("BILL_STATUS_PREPARATION"));
        awaitSlowly(() -> c.posTerminalDaoProvider.get().findByUniqueId("kds-2").getLastImportDate() != null);
    }

    /**
     * The V1 venue's home screen with the data sync turned to the master terminal (term-1, stored by
     * the V1 sync) in the settings panel; the master, in process or a terminal of its own, answers with
     * an order the server does not have.
     */
    private HomeActivity homeSyncingWithTheMaster(boolean ofItsOwn) throws Exception {
        TargetRecord order = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssX").create().fromJson(
                "{\"uniqueId\": \"v1-order-from-master\", \"billNumber\": \"8/12/2026\", \"type\": \"DINE_IN\","
                + " \"status\": \"OPEN\", \"openDate\": \"2026-12-17T02:00:00Z\", \"lastEditDate\": \"2026-12-17T02:00:00Z\","
                + " \"orderLines\": [{\"code\": \"v1-master-line-1\", \"description\": \"Pierogi\", \"price\": 2.0, \"quantity\": 1,"
                + " \"sortOrder\": 1, \"createdAt\": \"2026-12-17T02:00:00Z\", \"status\": {\"value\": \"10\"}, \"item\": \"item-1\","
                + " \"children\": [], \"additions\": []}]}", TargetRecord.class);
        // The master answers with the order as the terminals' JSON (the component's Gson) carries it,
        // its line in progress.
        JsonObject seed = KdsStubServer.loadSeed();
        JsonArray orders = new JsonArray();
        orders.add(JsonParser.parseString(((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).applicationComponent.gsonProvider.get()
                .toJson(order)));
        seed.add("orders", orders);
        seed.add("status_preparations", JsonParser.parseString("[{\"uid\": \"v1-master-sp-1\", \"order_uid\": \"v1-order-from-master\","
                + " \"order_item_uid\": \"v1-master-line-1\", \"status\": \"IN_PROGRESS\", \"order_number\": \"1\", \"storno\": false,"
                + " \"created_at\": \"2026-12-17T02:05:00Z\", \"updated_at\": \"2026-12-17T02:05:00Z\"}]"));
        if (ofItsOwn) {
            masterOfItsOwn = P2pSyncTest.masterOfItsOwn(stubData, seed);
        } else {
            posMaster = new P2pMasterStub(seed);
            awaitAnswer(() -> {
                posMaster.listen(11006);
                return posMaster;
            });
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, V1ServerTypeTest.venueScreen("grill@example.com", "secret2"))
                .setup().get();
        DaggerAppComponent.AppComponentImpl c = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;
        await(() -> home.getBillFragment() != null
                && home.getBillFragment().binding.billList.binding.itemRecyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("term-1", c.settingsStorageProvider.get().getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID));
        AppFlow.settings(home).bindingSetting2.enableIfMasterEnableRadioButton.performClick();
        return home;
    }
}

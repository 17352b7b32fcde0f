package v1sync;

import static app.kds.sync3.P2pSyncTest.awaitAnswer;
import static app.kds.sync3.P2pSyncTest.awaitSlowly;
import static app.kds.sync3.P2pSyncTest.onWifi;
import static app.kds.sync3.P2pSyncTest.showsALineInProgress;
import static com.eldevex.kds.app.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import app.db.BillDao;
import app.target.TargetRecord;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineItemViewHolder;
import com.eldevex.kds.app.ui.home.HomeActivity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
    private P2pMasterStub posMaster;

    @Before
    public void setUp() throws Exception {
        stub = AppFlow.startStubServer();
        onWifi();
        V1ServerTypeTest.checkV1InTheServerTypeDialog();
    }

    @After
    public void tearDown() throws Exception {
        if (posMaster != null) {
            // The master sync's server and discovery hold their ports until stopped.
            ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent.dataSynchronizerProvider.get().stop();
            posMaster.stop();
        }
        stub.stop();
    }

    @Test
    public void slavePullsTheMastersOrdersOverTheV1Protocol() throws Exception {
        HomeActivity home = homeSyncingWithTheMaster();
        DaggerAppComponent.AppComponentImpl c = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;

        // The V1 sync asks the master 10 s after it starts.
        BillDao bills = c.billDaoProvider.get();
        awaitSlowly(() -> bills.findByUid("v1-order-from-master") != null);
        assertTrue(posMaster.asked.contains("BILL"));
        // The master's import date is stored once its status preparations are in too.
        awaitSlowly(() -> c.posTerminalDaoProvider.get().findByUniqueId("term-1").getLastImportDate() != null);
        assertTrue(posMaster.asked.contains("BILL_STATUS_PREPARATION"));
        // The master's line in progress shows so on the V1 slave's card.
        home.getBinding().drawerBillListViewContainer.performClick();
        awaitSlowly(() -> showsALineInProgress(home, "v1-order-from-master"));
    }

    @Test
    public void slavePushesATappedLinesStatusToTheMaster() throws Exception {
        HomeActivity home = homeSyncingWithTheMaster();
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
    }

    /**
     * The V1 venue's home screen with the data sync turned to the master terminal (term-1, stored by
     * the V1 sync) in the settings panel; the master answers with an order the server does not have.
     */
    private HomeActivity homeSyncingWithTheMaster() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, V1ServerTypeTest.venueScreen("grill@example.com", "secret2"))
                .setup().get();
        DaggerAppComponent.AppComponentImpl c = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;
        await(() -> home.getBillFragment() != null
                && home.getBillFragment().binding.billList.binding.itemRecyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("term-1", c.settingsStorageProvider.get().getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID));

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
        orders.add(JsonParser.parseString(c.singletonComponent.gsonProvider.get().toJson(order)));
        seed.add("orders", orders);
        seed.add("status_preparations", JsonParser.parseString("[{\"uid\": \"v1-master-sp-1\", \"order_uid\": \"v1-order-from-master\","
                + " \"order_item_uid\": \"v1-master-line-1\", \"status\": \"IN_PROGRESS\", \"order_number\": \"1\", \"storno\": false,"
                + " \"created_at\": \"2026-12-17T02:05:00Z\", \"updated_at\": \"2026-12-17T02:05:00Z\"}]"));
        posMaster = new P2pMasterStub(seed);
        awaitAnswer(() -> {
            posMaster.listen(11006);
            return posMaster;
        });
        AppFlow.settings(home).bindingSetting2.enableIfMasterEnableRadioButton.performClick();
        return home;
    }
}

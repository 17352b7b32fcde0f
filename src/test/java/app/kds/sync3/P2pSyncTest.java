package app.kds.sync3;

import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.db.BillDao;
import app.p2p.request.PrinterRequest;
import androidx.recyclerview.widget.RecyclerView;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineItemViewHolder;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.provider.p2p_v2.data.basic.RequestName;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import settings.SettingKey;
import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.data_provider.di.ApiFactory;
import com.eldevex.kds.data_provider.di.ProviderServiceFactory2;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import kds.di.DaggerAppComponent;
import order.status.OrderItemStatus;
import p2p.P2pServer;
import p2p.ProviderService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.KdsStubServer;
import server.P2pMasterStub;

/**
 * The LAN sync between terminals over loopback: this terminal's P2P server, built and started as
 * the app builds it, answers a slave's P2P client (the app's own P2PClient); as a slave, the
 * terminal pulls from and pushes to its master once the settings turn the master sync on.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pSyncTest {

    private KdsStubServer server;
    private P2pServer master;
    private P2pMasterStub posMaster;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
        onWifi();
    }

    /** The terminal on Wi-Fi: the P2P server only runs on a LAN (Wi-Fi or Ethernet). */
    public static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) GoPOSKDSApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        if (master != null) {
            master.stop();
        }
        if (posMaster != null) {
            // The master sync's server and discovery hold their ports until stopped.
            ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent.dataSynchronizerProvider.get().stop();
            posMaster.stop();
        }
        server.stop();
    }

    @Test
    public void masterServesItsStoredStatusPreparationsToTheSlavesClient() throws Exception {
        home();
        DaggerAppComponent.AppComponentImpl component = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;
        master = component.p2pServerProvider.get();
        master.start();

        ProviderService client = ProviderServiceFactory2.providerService(new ApiFactory(),
                component.singletonComponent.gsonProvider.get(), component.singletonComponent.crashReporterProvider.get());
        PrinterRequest request = new PrinterRequest(component.terminalServiceProvider.get().getTerminal().uniqueId,
                component.terminalSettingsProvider.get().getVenueUniqueId(), "slave-terminal", "Slave", "127.0.0.1");
        request.dateFrom = new Date(0);
        List<OrderItemStatus> preparations = awaitAnswer(() -> client.getPreparations(request));

        TreeSet<String> served = new TreeSet<>();
        for (OrderItemStatus preparation : preparations) {
            served.add(preparation.getUid());
        }
        TreeSet<String> stored = new TreeSet<>();
        for (StatusPreparation preparation : component.statusPreparationDaoProvider.get().list()) {
            stored.add(preparation.getUniqueId());
        }
        assertEquals(3, stored.size());
        assertEquals(stored, served);
    }

    @Test
    public void slavePullsTheMastersOrdersOnceTheSettingsTurnTheMasterSyncOn() throws Exception {
        HomeActivity home = homeSyncingWithTheMaster();
        DaggerAppComponent.AppComponentImpl component = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;

        // The P2P sync asks the master 10 s after it starts.
        BillDao bills = component.billDaoProvider.get();
        awaitSlowly(() -> bills.findByUid("master-order-1") != null);
        // The import date is written once the status preparations have come too.
        awaitSlowly(() -> component.posTerminalDaoProvider.get().findByUniqueId("term-1").getLastImportDate() != null);
        assertTrue(posMaster.asked.contains(RequestName.STATUS_PREPARATION.name()));
        // The master's line in progress (its seed's status preparation) shows so on the slave's card.
        home.getBinding().drawerBillListViewContainer.performClick();
        awaitSlowly(() -> showsALineInProgress(home, "master-order-1"));
    }

    /** Whether the home screen's card of the bill shows a line on the colour of the status in progress, as its line rows paint it. */
    public static boolean showsALineInProgress(HomeActivity home, String billUid) {
        RecyclerView cards = home.getBillFragment().binding.billList.binding.itemRecyclerView;
        List<BillViewModel> shown = home.getBillFragment().billListAdapter.getBills();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).uniqueId.equals(billUid)) {
                cards.scrollToPosition(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                RecyclerView lines = ((BillLineHolder) cards.findViewHolderForAdapterPosition(i)).getBinding().billLineList;
                for (int j = 0; j < lines.getChildCount(); j++) {
                    if (lines.getChildViewHolder(lines.getChildAt(j)) instanceof BillLineItemViewHolder) {
                        BillLineItemViewHolder line = (BillLineItemViewHolder) lines.getChildViewHolder(lines.getChildAt(j));
                        if (line.binding.mainLayout.getBackground() == line.inProgressBackground) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void slavePushesATappedLinesStatusToTheMaster() throws Exception {
        HomeActivity home = homeSyncingWithTheMaster();
        DaggerAppComponent.AppComponentImpl component = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;

        // A tap on a line of the first bill card, as on the home screen.
        RecyclerView cards = home.getBillFragment().binding.billList.binding.itemRecyclerView;
        RecyclerView lines = ((BillLineHolder) cards.findViewHolderForAdapterPosition(0)).getBinding().billLineList;
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (lines.getChildViewHolder(lines.getChildAt(i)) instanceof BillLineItemViewHolder) {
                lines.getChildAt(i).performClick();
                break;
            }
        }
        AppFlow.await(() -> component.statusPreparationRequestDaoProvider.get().list().size() > 0);
        String changed = component.statusPreparationRequestDaoProvider.get().list().get(0).getStatusPreparationUniqueId();
        // The sync's job poller sends the queue to the master every 3 s.
        awaitSlowly(() -> posMaster.posted.stream().anyMatch(json -> json.contains(changed)));
    }

    /**
     * The home screen with the data sync turned to the master terminal in the settings panel. The
     * master of the seed (term-1, 127.0.0.1, a KDS terminal): its P2P server, played by the
     * stand-in (stubs/server/P2pMasterStub), answers with its own orders, which the REST server does
     * not have (the seed's, their lines and status preparations renamed), and takes the status changes.
     */
    private HomeActivity homeSyncingWithTheMaster() throws Exception {
        JsonObject seed = JsonParser.parseString(KdsStubServer.loadSeed().toString().replace("\"order-", "\"master-order-")
                .replace("\"line-", "\"master-line-").replace("\"sp-", "\"master-sp-")).getAsJsonObject();
        // (A master server of an earlier test gives the port back within its 11 s accept timeout.)
        posMaster = new P2pMasterStub(seed);
        awaitAnswer(() -> {
            posMaster.listen(11006);
            return posMaster;
        });

        HomeActivity home = home();
        DaggerAppComponent.AppComponentImpl component = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;
        assertEquals("term-1", component.settingsStorageProvider.get().getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID));
        AppFlow.await(() -> home.getBillFragment().binding.billList.binding.itemRecyclerView.findViewHolderForAdapterPosition(0) != null);
        AppFlow.settings(home).bindingSetting2.enableIfMasterEnableRadioButton.performClick();
        return home;
    }

    /** Runs the main looper, the sync threads' clock along, until the condition holds; fails after 30 s. */
    public static void awaitSlowly(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            Thread.sleep(250);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public interface Call<T> {
        T call() throws Exception;
    }

    /** Tries until the call succeeds (15 s at most): the server binds its port on its own thread, and one of an earlier test may still hold it. */
    public static <T> T awaitAnswer(Call<T> call) throws Exception {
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

package app.kds.sync3;

import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.db.BillDao;
import app.p2p.request.PrinterRequest;
import androidx.recyclerview.widget.RecyclerView;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineItemViewHolder;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import settings.SettingKey;
import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.data_provider.di.ApiFactory;
import com.eldevex.kds.data_provider.di.ProviderServiceFactory2;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.viewModel.BillViewModel;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;

import kds.di.DaggerAppComponent;
import order.status.OrderItemStatus;
import p2p.P2pServer;
import p2p.ProviderService;
import app.ui.connectionstate.ConnectionStateDialog;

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
    private JsonObject seed;
    private P2pServer master;
    private P2pMasterStub posMaster;
    private AutoCloseable masterOfItsOwn;
    private static int namespaces;

    @Before
    public void setUp() throws Exception {
        seed = KdsStubServer.loadSeed();
        server = AppFlow.startStubServer(seed);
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
        if (posMaster != null || masterOfItsOwn != null) {
            // The master sync's server and discovery hold their ports until stopped.
            ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent.dataSynchronizerProvider.get().stop();
        }
        if (posMaster != null) {
            posMaster.stop();
        }
        if (masterOfItsOwn != null) {
            masterOfItsOwn.close();
        }
        server.stop();
    }

    @Test
    public void aMasterThatTheServerNoLongerMarksIsForgotten() throws Exception {
        home();
        DaggerAppComponent.AppComponentImpl component = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;
        assertEquals("term-1", component.settingsStorageProvider.get().getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID));
        synchronized (server) {
            JsonObject terminal = seed.getAsJsonArray("terminals").get(0).getAsJsonObject();
            terminal.addProperty("master", false);
            terminal.addProperty("updated_at", java.time.Instant.now().plusSeconds(1).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        }
        app.kds.sync2.ServiceController sync = component.dataSynchronizerProvider.get();
        sync.start();
        try {
            awaitSlowly(() -> component.settingsStorageProvider.get().getStringSetting(SettingKey.SERVER_MASTER_TERMINAL_UNIQUE_ID) == null);
        } finally {
            sync.stop();
        }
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

    /**
     * The master as a terminal of its own (masterOfItsOwn): the slave pulls its orders, shows its line
     * statuses, is connected to it, and takes a status another terminal posts to it without a restart.
     */
    @Test
    public void slavePullsTheMastersOrdersOnceTheSettingsTurnTheMasterSyncOn() throws Exception {
        HomeActivity home = homeSyncingWithTheMaster(true);
        DaggerAppComponent.AppComponentImpl component = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).connectivityComponent;

        // The P2P sync asks the master 10 s after it starts.
        BillDao bills = component.billDaoProvider.get();
        awaitSlowly(() -> bills.findByUid("master-order-1") != null);
        // The import date is written once the status preparations have come too.
        awaitSlowly(() -> component.posTerminalDaoProvider.get().findByUniqueId("term-1").getLastImportDate() != null);
        // The master's line in progress (its seed's status preparation) shows so on the slave's card.
        home.getBinding().drawerBillListViewContainer.performClick();
        awaitSlowly(() -> showsALine(home, "master-order-1", line -> line.inProgressBackground));
        awaitSlowly(() -> showsConnected(home));

        // Another terminal tells the master that a line of its order is ready.
        String masterAddress = component.posTerminalDaoProvider.get().findByUniqueId("term-1").getIpAddress();
        ProviderService other = ProviderServiceFactory2.providerService(new ApiFactory(),
                component.singletonComponent.gsonProvider.get(), component.singletonComponent.crashReporterProvider.get());
        PrinterRequest request = new PrinterRequest("term-1", component.terminalSettingsProvider.get().getVenueUniqueId(),
                "kds-2", "Kitchen 2", masterAddress);
        request.dateFrom = new Date(0);
        OrderItemStatus line = other.getPreparations(request).stream().filter(s -> s.getOrderUid().equals("master-order-1"))
                .findFirst().get();
        other.updatePreparations(request, new ArrayList<>(Collections.singletonList(new OrderItemStatus(line.getUid(),
                line.getOrderItemUid(), line.getOrderUid(), "READY", line.getOrderNumber(), line.isStorno(), line.getCreatedAt(), new Date()))));
        awaitSlowly(() -> "READY".equals(component.statusPreparationDaoProvider.get().findByUid(line.getUid()).getStatusPreparation2().name()));
    }

    /** Whether the connection-state dialog, opened from the toolbar, says "Connected" of the master. */
    public static boolean showsConnected(HomeActivity home) {
        home.getBinding().activityToolbar.connectionStateV2.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ConnectionStateDialog state = (ConnectionStateDialog) home.getSupportFragmentManager().findFragmentByTag("ConnectionStateDialog");
        boolean connected = state.getBinding().p2pSyncLayout.statusText.getText().toString().equals(home.getString(R.string.status_connected));
        state.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return connected;
    }

    /**
     * The master of the stub server's data as a terminal of its own: the stand-in (stubs/server/P2pMasterStub), with
     * the master's seed, in a network namespace of its own linked to this one by a veth pair (10.213.n.2 there,
     * 10.213.n.1 here), where the data of both then place the master. On one network stack the master's P2P server
     * and this terminal's would both want TCP 11006 (the app's on every address), so only so do the master's
     * discovery and "data changed" reach this terminal. Needs root, as CI runs; closing it ends the stand-in and its
     * namespace.
     */
    public static AutoCloseable masterOfItsOwn(JsonObject stubData, JsonObject masterSeed) throws Exception {
        long pid = ProcessHandle.current().pid();
        String name = "kdsm" + pid % 100000 + "n" + ++namespaces;
        String here = "10.213." + pid % 250 + "." + (4 * (namespaces % 60) + 1);
        String there = "10.213." + pid % 250 + "." + (4 * (namespaces % 60) + 2);
        for (JsonObject data : new JsonObject[]{stubData, masterSeed}) {
            for (JsonElement terminal : data.getAsJsonArray("terminals")) {
                if (terminal.getAsJsonObject().get("uid").getAsString().equals("term-1")) {
                    // Moved now, so the app takes the new address over the one an earlier test stored.
                    terminal.getAsJsonObject().addProperty("ip_address", there);
                    terminal.getAsJsonObject().addProperty("updated_at", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
                }
            }
        }
        run("ip", "netns", "add", name);
        run("ip", "link", "add", name + "a", "type", "veth", "peer", "name", name + "b");
        run("ip", "link", "set", name + "b", "netns", name);
        run("ip", "addr", "add", here + "/30", "dev", name + "a");
        run("ip", "link", "set", name + "a", "up");
        run("ip", "netns", "exec", name, "ip", "addr", "add", there + "/30", "dev", name + "b");
        run("ip", "netns", "exec", name, "ip", "link", "set", name + "b", "up");
        run("ip", "netns", "exec", name, "ip", "link", "set", "lo", "up");
        File seedFile = File.createTempFile("master-seed", ".json");
        seedFile.deleteOnExit();
        Files.write(seedFile.toPath(), masterSeed.toString().getBytes(StandardCharsets.UTF_8));
        Process stand = new ProcessBuilder("ip", "netns", "exec", name, Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "server.P2pMasterStub", "11006", seedFile.getPath()).inheritIO().start();
        awaitAnswer(() -> {
            try (Socket probe = new Socket()) {
                probe.connect(new InetSocketAddress(there, 11006), 500);
            }
            return there;
        });
        return () -> {
            stand.destroy();
            stand.waitFor();
            run("ip", "netns", "del", name);
        };
    }

    private static void run(String... command) throws Exception {
        assertEquals(String.join(" ", command), 0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** The seed of the master: the stub's seed with its orders, their lines and status preparations renamed, which the REST server does not have. */
    private static JsonObject masterSeed() throws Exception {
        return JsonParser.parseString(KdsStubServer.loadSeed().toString().replace("\"order-", "\"master-order-")
                .replace("\"line-", "\"master-line-").replace("\"sp-", "\"master-sp-")).getAsJsonObject();
    }

    /** Whether the home screen's card of the bill shows a line on the colour of a status (in progress, ready...), as its line rows paint it. */
    public static boolean showsALine(HomeActivity home, String billUid, Function<BillLineItemViewHolder, Drawable> status) {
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
                        if (line.binding.mainLayout.getBackground() == status.apply(line)) {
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
        HomeActivity home = homeSyncingWithTheMaster(false);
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

        // A start while the sync runs (its service's, when a part of it is down) keeps asking the master to connect.
        component.dataSynchronizerProvider.get().start();
        assertTrue(component.taskServiceProvider.get().scheduled.containsKey(TaskService.TaskKind.SYNC_DATA_WITH_MASTER));
    }

    /**
     * The home screen with the data sync turned to the master terminal in the settings panel. The
     * master of the seed (term-1, a KDS terminal): its P2P server, played by the stand-in
     * (stubs/server/P2pMasterStub) in process at 127.0.0.1 or as a terminal of its own
     * (masterOfItsOwn), answers with its own orders, which the REST server does not have (the seed's,
     * their lines and status preparations renamed), and takes the status changes.
     */
    private HomeActivity homeSyncingWithTheMaster(boolean ofItsOwn) throws Exception {
        if (ofItsOwn) {
            masterOfItsOwn = masterOfItsOwn(seed, masterSeed());
        } else {
            // (A master server of an earlier test gives the port back within its 11 s accept timeout.)
            posMaster = new P2pMasterStub(masterSeed());
            awaitAnswer(() -> {
                posMaster.listen(11006);
                return posMaster;
            });
        }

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

package v1sync;

import static com.eldevex.kds.app.AppFlow.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.kds.app.AppFlow;
import app.functional.NetworkUtils;
import app.kds.order.SyncStatus;
import app.kds.sync2.ServiceController;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineItemViewHolder;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;
import com.eldevex.kds.app.ui.login.dialog.ServerTypeDialog;
import com.eldevex.kds.app.ui.venue.VenueListActivity;
import com.eldevex.kds.app.ui.wrongConfig.KDSWrongConfigActivity;

import com.eldevex.kds.data_provider.DataSyncRouter;
import com.eldevex.kds.domain.model.StatusPreparation;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import kds.di.DaggerAppComponent;

import server.KdsStubServer;

/**
 * The V1 server type as a new user meets it: V1 checked in the login's server-type dialog, the login
 * and the venue against the stub server's V1 paths (stubs/server), through the V1 remote API
 * (app.sync2.SyncProvider), the V1 server API (app.provider.client.ProviderClient) and the V1 sync.
 */
@RunWith(RobolectricTestRunner.class)
public class V1ServerTypeTest {

    private JsonObject seed;
    private KdsStubServer stub;

    @Before
    public void setUp() throws Exception {
        seed = KdsStubServer.loadSeed();
        stub = AppFlow.startStubServer(seed);
        checkV1InTheServerTypeDialog();
    }

    /** V1 checked in the login screen's server-type dialog, as a user picks it. */
    static void checkV1InTheServerTypeDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new ServerTypeDialog(login, ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).applicationComponent.terminalSettings());
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.settingsApiV1RadioButton).performClick();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** The venue installed, the home screen shows the stub's orders, and a tapped line's status reaches the V1 upload path. */
    @Test
    public void aV1VenueShowsTheOrdersAndUploadsATappedLinesStatus() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, venueScreen("grill@example.com", "secret2")).setup().get();
        await(() -> home.getBillFragment() != null && home.getBillFragment().billListAdapter != null
                && home.getBillFragment().billListAdapter.getItemCount() > 0);
        assertEquals(2, home.getBillFragment().billListAdapter.getItemCount());
        // The install registered this terminal beside the venue's own, with its IP as its address and the app version as its version.
        assertEquals(2, seed.getAsJsonArray("terminals").size());
        JsonObject installed = seed.getAsJsonArray("terminals").get(1).getAsJsonObject();
        assertEquals(NetworkUtils.getLocalIpAddress().getHostAddress(), installed.get("ip_address").getAsString());
        assertEquals("1.2.7.40", installed.get("app_version").getAsString());

        RecyclerView cards = home.getBillFragment().binding.billList.binding.itemRecyclerView;
        await(() -> cards.findViewHolderForAdapterPosition(0) != null);
        RecyclerView lines = ((BillLineHolder) cards.findViewHolderForAdapterPosition(0)).getBinding().billLineList;
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (lines.getChildViewHolder(lines.getChildAt(i)) instanceof BillLineItemViewHolder) {
                lines.getChildAt(i).performClick();
                break;
            }
        }
        // The sync, started as the sync service starts it: its job poller sends the queued status
        // every 3 s (of the app's clock).
        ServiceController sync = GoPOSKDSApplication.get().getComponent().dataSynchronizerProvider.get();
        sync.start();
        try {
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                synchronized (stub) {
                    return seed.has("v1_status_uploads") && seed.getAsJsonArray("v1_status_uploads").size() > 0;
                }
            });
        } finally {
            sync.stop();
        }
        // The V1 calls' answers mark the server reachable, as the toolbar shows it.
        assertEquals(SyncStatus.OK, GoPOSKDSApplication.get().getComponent().syncStatusProvider.get().getSyncStatus());
        JsonObject upload = seed.getAsJsonArray("v1_status_uploads").get(0).getAsJsonObject();
        // The first card's line (order-2, line-3) with the status the tap gave it in the app's store.
        assertEquals("order-2", upload.get("billUniqueId").getAsString());
        assertEquals("line-3", upload.get("billLineUniqueId").getAsString());
        StatusPreparation stored = ((DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent())
                .statusPreparationDaoProvider.get().findByUid(upload.get("uniqueId").getAsString());
        assertEquals(stored.getStatusPreparation2().name(), upload.get("statusPreparation").getAsString());
    }

    /**
     * Under V1 the wrong-configuration rule reads the KDS application the V1 sync stores: the venue's
     * application with "bidirectionalCommunication" (and its tracked KDS directions) passes; the server's
     * update of the application without the setting, pulled by the V1 sync, turns the rule off.
     */
    @Test
    public void anApplicationUpdateWithoutTheSettingTurnsTheRuleOff() throws Exception {
        assertEquals(HomeActivity.class.getName(), venueScreen("grill@example.com", "secret2").getComponent().getClassName());
        DaggerAppComponent.AppComponentImpl c = (DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent();
        DataSyncRouter router = (DataSyncRouter) c.dataSynchronizerProvider.get();
        assertTrue(c.directionStorageProvider.get().isBidirectionalEnabled());
        synchronized (stub) {
            JsonObject application = seed.getAsJsonArray("applications").get(0).getAsJsonObject();
            application.add("settings", new JsonObject());
            application.addProperty("updated_at", "2036-01-01T00:00:00Z");
        }
        assertEquals(1, ((LegacyRemoteServerSyncProvider) router.currentProvider).syncApplications(null));
        c.directionStorageProvider.get().reinitialize();
        assertFalse(c.directionStorageProvider.get().isBidirectionalEnabled());
    }

    /** A venue whose KDS application lacks the V1 "bidirectionalCommunication" setting opens the wrong-configuration screen. */
    @Test
    public void aV1VenueWithoutTheSettingOpensTheWrongConfigurationScreen() throws Exception {
        Intent next = venueScreen("port@example.com", "secret3");
        assertEquals(KDSWrongConfigActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The V1 version check (app.kds.NewVersionsProvider): a newer published version opens the new-version dialog. */
    @Test
    public void aNewerPublishedVersionOpensTheNewVersionDialog() throws Exception {
        synchronized (stub) {
            JsonObject newer = seed.getAsJsonArray("versions").get(0).getAsJsonObject().deepCopy();
            newer.addProperty("version", "241");
            seed.getAsJsonArray("versions").add(newer);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, venueScreen("grill@example.com", "secret2")).setup().get();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("newVersionDialog") != null);
    }

    /** Login, then the venue screen with the account's only venue picked by itself: the intent it opens. */
    static Intent venueScreen(String email, String password) throws Exception {
        VenueListActivity venues = Robolectric.buildActivity(VenueListActivity.class, AppFlow.login(email, password)).setup().get();
        await(() -> shadowOf(venues).peekNextStartedActivity() != null);
        return shadowOf(venues).getNextStartedActivity();
    }
}

package com.eldevex.kds.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.functional.DateUtils;
import app.ui.connectionstate.ConnectionStateDialog;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import server.KdsStubServer;

/**
 * The home screen reached as the app reaches it: login and the only venue against the stub server
 * (stubs/server), the terminal install with the first sync, then HomeActivity from the venue
 * screen's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private KdsStubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheStubsOrdersAsBillCards() throws Exception {
        HomeActivity home = home();
        await(() -> home.getBillFragment() != null && home.getBillFragment().billListAdapter != null
                && home.getBillFragment().billListAdapter.getItemCount() > 0);
        BillListFragment bills = home.getBillFragment();
        assertEquals(2, bills.billListAdapter.getItemCount());
    }

    @Test
    public void logoutFromTheMoreMenuReturnsToLogin() throws Exception {
        HomeActivity home = home();
        home.getBinding().drawerMoreContainer.performClick();
        // The more menu's first entry: logout.
        home.morePopupMenu.getChildAt(0).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!home.loginService.isLoggedIn());
    }

    @Test
    public void theToolbarOpensTheConnectionStateDialogAndTheDrawerTheBillLineView() throws Exception {
        HomeActivity home = home();
        // The server's clock an hour ahead of the device's (the difference is local - server, in ms).
        DateUtils.timeDifferenceChanged(-3600_000L);
        home.getBinding().activityToolbar.connectionStateV2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConnectionStateDialog state = (ConnectionStateDialog) home.getSupportFragmentManager().findFragmentByTag("ConnectionStateDialog");
        assertEquals("-01:00:00", state.getBinding().remoteServerSyncLayout.remoteServerDiffLabel.getText().toString());
        DateUtils.timeDifferenceChanged(0L);

        home.getBinding().drawerBillLineViewContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getCurrentFragment() instanceof com.eldevex.kds.app.ui.billLine.BillLineFragment);
    }

    @Test
    public void aTapOnALineMovesItsStatusIntoTheStoreAndTheUploadQueue() throws Exception {
        HomeActivity home = home();
        await(() -> home.getBillFragment().billListAdapter.getItemCount() > 0);
        androidx.recyclerview.widget.RecyclerView cards = home.getBillFragment().binding.billList.binding.itemRecyclerView;
        await(() -> cards.findViewHolderForAdapterPosition(0) != null);
        androidx.recyclerview.widget.RecyclerView lines = ((com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder)
                cards.findViewHolderForAdapterPosition(0)).getBinding().billLineList;
        kds.di.DaggerAppComponent.AppComponentImpl c = (kds.di.DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent();
        long queued = c.statusPreparationRequestDaoProvider.get().box.count();
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (lines.getChildViewHolder(lines.getChildAt(i)) instanceof com.eldevex.kds.app.ui.bill.view.bill.BillLineItemViewHolder) {
                lines.getChildAt(i).performClick();
                break;
            }
        }
        await(() -> c.statusPreparationRequestDaoProvider.get().box.count() > queued);
    }

    @Test
    public void aNewerPublishedVersionOpensTheNewVersionDialog() throws Exception {
        server.stop();
        JsonObject seed = KdsStubServer.loadSeed();
        JsonObject newer = seed.getAsJsonArray("versions").get(0).getAsJsonObject().deepCopy();
        newer.addProperty("version", "241");
        newer.addProperty("link", "http://127.0.0.1/kds-1.2.8.1.apk");
        seed.getAsJsonArray("versions").add(newer);
        server = AppFlow.startStubServer(seed);
        HomeActivity home = home();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("newVersionDialog") != null);
        dialog.NewVersionDialog shown = (dialog.NewVersionDialog) home.getSupportFragmentManager().findFragmentByTag("newVersionDialog");
        shown.binding.updateButton.performClick();
        assertEquals("http://127.0.0.1/kds-1.2.8.1.apk", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLineMovedToAnotherDirectionOnTheServerTakesThatDirectionsName() throws Exception {
        server.stop();
        JsonObject seed = KdsStubServer.loadSeed();
        server = AppFlow.startStubServer(seed);
        HomeActivity home = home();
        await(() -> home.getBillFragment().billListAdapter.getItemCount() == 2);
        synchronized (server) {
            JsonObject order = seed.getAsJsonArray("orders").get(0).getAsJsonObject();
            String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
            order.addProperty("updated_at", now);
            order.addProperty("pos_updated_at", now);
            JsonObject direction = order.getAsJsonArray("items").get(1).getAsJsonObject().getAsJsonObject("direction");
            direction.addProperty("id", "10");
            direction.addProperty("name", "Kitchen");
        }
        kds.di.DaggerAppComponent.AppComponentImpl c = GoPOSKDSApplication.get().getComponent();
        app.kds.sync2.ServiceController sync = c.dataSynchronizerProvider.get();
        sync.start();
        try {
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                return c.billLineDaoProvider.get().box.getAll().stream().anyMatch(line ->
                        "line-2".equals(line.getUniqueId()) && "10".equals(line.getDirectionUniqueId()));
            });
            assertEquals("Kitchen", c.billLineDaoProvider.get().box.getAll().stream()
                    .filter(line -> "line-2".equals(line.getUniqueId())).findFirst().get().getDirectionName());
        } finally {
            sync.stop();
        }
    }
}

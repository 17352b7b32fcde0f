package com.eldevex.kds.app.ui.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.eldevex.kds.app.AppFlow.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.db.BillDao;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;
import com.eldevex.kds.app.ui.wrongConfig.KDSWrongConfigActivity;



import kds.di.DaggerAppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.KdsStubServer;

/**
 * After a login against the stub server (stubs/server): the venue list, the terminal install with
 * the first sync, and the screen it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class VenueListActivityTest {

    private KdsStubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static VenueListActivity start(Intent intent) {
        return Robolectric.buildActivity(VenueListActivity.class, intent).setup().get();
    }

    private static Intent next(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static long storedBills() {
        BillDao bills = ((DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent()).billDaoProvider.get();
        return bills.box.count();
    }

    @Test
    public void theOnlyVenueIsPickedByItselfAndInstalled() throws Exception {
        VenueListActivity venues = start(AppFlow.login("grill@example.com", "secret2"));
        assertEquals(HomeActivity.class.getName(), next(venues).getComponent().getClassName());
        assertTrue(storedBills() > 0);
    }

    @Test
    public void venuesArePagedAndATappedOneWithAKdsDirectionOpensHome() throws Exception {
        VenueListActivity venues = start(AppFlow.login("kitchen@example.com", "secret1"));
        // Both venues on the first page of six.
        await(() -> venues.venueAdapter.pageBinding != null);
        assertEquals(1, venues.venueAdapter.getCount());
        venues.venueAdapter.pageBinding.venueItem1.getRoot().performClick();
        Intent home = next(venues);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(storedBills() > 0);
    }

    @Test
    public void aPageDotShowsItsPage() throws Exception {
        // Eight venues: two pages of six, two dots.
        server.stop();
        JsonObject seed = KdsStubServer.loadSeed();
        JsonArray ids = seed.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("organization_ids");
        for (int id = 3; id <= 8; id++) {
            JsonObject venue = seed.getAsJsonArray("organizations").get(1).getAsJsonObject().deepCopy();
            venue.addProperty("id", String.valueOf(id));
            seed.getAsJsonArray("organizations").add(venue);
            ids.add(String.valueOf(id));
        }
        server = AppFlow.startStubServer(seed);
        VenueListActivity venues = start(AppFlow.login("kitchen@example.com", "secret1"));
        await(() -> venues.binding.venueTabContainer.getChildCount() == 2);
        venues.binding.venueTabContainer.getChildAt(1).performClick();
        assertEquals(1, venues.binding.venueViewPager.getCurrentItem());
        venues.binding.venueTabContainer.getChildAt(0).performClick();
        assertEquals(0, venues.binding.venueViewPager.getCurrentItem());
        // Both dots still shown once the page changed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(venues.binding.venueTabContainer.getChildAt(0).getWidth() > 0);
        assertTrue(venues.binding.venueTabContainer.getChildAt(1).getHeight() > 0);
    }

    @Test
    public void aVenueWithoutKdsDirectionOpensWrongConfigWhoseLogoutReturnsToLogin() throws Exception {
        // The account's only venue has no KDS direction.
        VenueListActivity venues = start(AppFlow.login("port@example.com", "secret3"));
        Intent wrongConfig = next(venues);
        assertEquals(KDSWrongConfigActivity.class.getName(), wrongConfig.getComponent().getClassName());
        KDSWrongConfigActivity screen = Robolectric.buildActivity(KDSWrongConfigActivity.class, wrongConfig).setup().get();
        screen.binding.logoutButton.performClick();
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void aServerErrorReturnsToLogin() throws Exception {
        Intent intent = AppFlow.login("grill@example.com", "secret2");
        server.stop();
        VenueListActivity venues = start(intent);
        assertEquals(LoginActivity.class.getName(), next(venues).getComponent().getClassName());
    }
}

package com.eldevex.kds.app.ui.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.db.BillDao;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.service.SyncBackgroundService;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;
import com.eldevex.kds.app.ui.wrongConfig.KDSWrongConfigActivity;

import fragment.LoginFragment;

import java.util.function.BooleanSupplier;

import kds.di.DaggerAppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        server = KdsStubServer.start(0);
        GoPOSKDSApplication application = (GoPOSKDSApplication) GoPOSKDSApplication.getAppContext();
        application.applicationComponent.terminalSettings().setCustomRemoteServerUrl("http://127.0.0.1:" + server.getPort() + "/");
        // What the system hands to bindService: the sync service's binder.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, SyncBackgroundService.class),
                Robolectric.buildService(SyncBackgroundService.class).get().onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Logs in on the login screen; the intent of the screen it opens. */
    private static Intent login(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> login.getFragmentManager().findFragmentByTag("loginFragment") != null);
        LoginFragment form = (LoginFragment) login.getFragmentManager().findFragmentByTag("loginFragment");
        form.binding.login.setText(email);
        form.binding.password.setText(password);
        form.binding.loginButton.performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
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
        VenueListActivity venues = start(login("grill@example.com", "secret2"));
        assertEquals(HomeActivity.class.getName(), next(venues).getComponent().getClassName());
        assertTrue(storedBills() > 0);
    }

    @Test
    public void venuesArePagedAndATappedOneWithAKdsDirectionOpensHome() throws Exception {
        VenueListActivity venues = start(login("kitchen@example.com", "secret1"));
        // Both venues on the first page of six.
        await(() -> venues.venueAdapter.pageBinding != null);
        assertEquals(1, venues.venueAdapter.getCount());
        venues.venueAdapter.pageBinding.venueItem1.getRoot().performClick();
        Intent home = next(venues);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(storedBills() > 0);
    }

    @Test
    public void aVenueWithoutKdsDirectionOpensWrongConfigWhoseLogoutReturnsToLogin() throws Exception {
        // The account's only venue has no KDS direction.
        VenueListActivity venues = start(login("port@example.com", "secret3"));
        Intent wrongConfig = next(venues);
        assertEquals(KDSWrongConfigActivity.class.getName(), wrongConfig.getComponent().getClassName());
        KDSWrongConfigActivity screen = Robolectric.buildActivity(KDSWrongConfigActivity.class, wrongConfig).setup().get();
        screen.binding.logoutButton.performClick();
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void aServerErrorReturnsToLogin() throws Exception {
        Intent intent = login("grill@example.com", "secret2");
        server.stop();
        VenueListActivity venues = start(intent);
        assertEquals(LoginActivity.class.getName(), next(venues).getComponent().getClassName());
    }
}

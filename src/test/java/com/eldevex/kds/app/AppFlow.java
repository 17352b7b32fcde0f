package com.eldevex.kds.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.eldevex.kds.app.service.SyncBackgroundService;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;
import com.eldevex.kds.app.ui.venue.VenueListActivity;

import fragment.LoginFragment;

import app.listeners.SettingsFragment;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import server.KdsStubServer;

/**
 * The steps the screen tests share: the stub server (stubs/server) the terminal settings point at,
 * waiting on the app's background work, and a login on the login screen.
 */
public final class AppFlow {

    private AppFlow() {
    }

    /** Starts the stub server and points the custom server URL at it, as the remote-connection dialog does. */
    public static KdsStubServer startStubServer() throws Exception {
        return startStubServer(KdsStubServer.loadSeed());
    }

    /** The same with the stub's data given. */
    public static KdsStubServer startStubServer(JsonObject seed) throws Exception {
        KdsStubServer server = new KdsStubServer(seed);
        server.listen(0);
        GoPOSKDSApplication application = (GoPOSKDSApplication) GoPOSKDSApplication.getAppContext();
        application.applicationComponent.terminalSettings().setCustomRemoteServerUrl("http://127.0.0.1:" + server.getPort() + "/");
        // What the system hands to bindService: the sync service's binder.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, SyncBackgroundService.class),
                Robolectric.buildService(SyncBackgroundService.class).get().onBind(null));
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Logs in on the login screen; the intent of the screen it opens. */
    public static Intent login(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> login.getFragmentManager().findFragmentByTag("loginFragment") != null);
        LoginFragment form = (LoginFragment) login.getFragmentManager().findFragmentByTag("loginFragment");
        form.binding.login.setText(email);
        form.binding.password.setText(password);
        form.binding.loginButton.performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The home screen as the app reaches it: login as the grill account, its only venue picked by itself, the intent it opens. */
    public static HomeActivity home() throws Exception {
        VenueListActivity venues = Robolectric.buildActivity(VenueListActivity.class, login("grill@example.com", "secret2")).setup().get();
        await(() -> shadowOf(venues).peekNextStartedActivity() != null);
        Intent intent = shadowOf(venues).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The settings panel opened from the home screen's drawer, once all its parts are bound (part 2 is inflated last). */
    public static SettingsFragment settings(HomeActivity home) throws Exception {
        home.getBinding().drawerSettingsLabel.performClick();
        await(() -> home.getCurrentFragment() instanceof SettingsFragment
                && ((SettingsFragment) home.getCurrentFragment()).bindingSetting2 != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return (SettingsFragment) home.getCurrentFragment();
    }
}

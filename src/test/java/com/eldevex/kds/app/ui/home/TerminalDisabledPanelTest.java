package com.eldevex.kds.app.ui.home;

import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.kds.sync2.ServiceController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.KdsStubServer;

import java.time.Duration;

/**
 * The terminal-disabled panel of the home screen, shown when the sync reports the terminal disabled:
 * "activate" updates the terminal through the API, which enables it on the server, and hides the
 * panel; "logout" ends the session and goes back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalDisabledPanelTest {

    private JsonObject seed;
    private KdsStubServer server;

    @Before
    public void setUp() throws Exception {
        seed = KdsStubServer.loadSeed();
        server = AppFlow.startStubServer(seed);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject serverTerminal() {
        kds.di.DaggerAppComponent.AppComponentImpl c = GoPOSKDSApplication.get().getComponent();
        String uid = c.terminalServiceProvider.get().getTerminal().uniqueId;
        for (JsonElement e : seed.getAsJsonArray("terminals")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("terminal " + uid + " not installed on the server");
    }

    @Test
    public void aTerminalDisabledOnTheServerShowsThePanelAndActivateEnablesItThere() throws Exception {
        HomeActivity home = home();
        View panel = home.getBinding().terminalDisabledDialog;
        assertEquals(View.GONE, panel.getVisibility());
        // The back office disables the terminal; the sync, started as the sync service starts it,
        // finds it so on its first run.
        synchronized (server) {
            serverTerminal().addProperty("status", "DISABLED");
        }
        ServiceController sync = GoPOSKDSApplication.get().getComponent().dataSynchronizerProvider.get();
        sync.start();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            await(() -> panel.getVisibility() == View.VISIBLE);
        } finally {
            sync.stop();
        }

        home.getBinding().terminalDisabledDialog.getBinding().activateTerminalButton.performClick();
        await(() -> panel.getVisibility() == View.GONE);
        synchronized (server) {
            assertEquals("ENABLED", serverTerminal().get("status").getAsString());
        }
    }

    @Test
    public void activateWithTheServerDownKeepsThePanelAndTellsWhy() throws Exception {
        HomeActivity home = home();
        home.showTerminalDisabledDialog();
        server.stop();
        home.getBinding().terminalDisabledDialog.getBinding().activateTerminalButton.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.VISIBLE, home.getBinding().terminalDisabledDialog.getVisibility());
    }

    @Test
    public void logoutOnThePanelReturnsToLogin() throws Exception {
        HomeActivity home = home();
        home.showTerminalDisabledDialog();
        home.getBinding().terminalDisabledDialog.getBinding().logoutButton.performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.loginService.isLoggedIn());
    }
}

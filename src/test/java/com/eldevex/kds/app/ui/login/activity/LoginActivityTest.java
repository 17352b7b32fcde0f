package com.eldevex.kds.app.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.eldevex.kds.app.AppFlow.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.kds.order.ConfigVersion;
import app.kds.sync2.TerminalSettings;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.login.dialog.RemoteConnSettingsDialogFragment;
import com.eldevex.kds.app.ui.login.dialog.ServerTypeDialog;
import com.eldevex.kds.app.ui.venue.VenueListActivity;

import fragment.LoginFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.KdsStubServer;

/**
 * The login screen, started with the Application of the manifest, against the stub server
 * (stubs/server) that the terminal settings point at.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private KdsStubServer server;
    private TerminalSettings settings;
    private ActivityController<LoginActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
        settings = ((GoPOSKDSApplication) GoPOSKDSApplication.getAppContext()).applicationComponent.terminalSettings();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // onResume's session check finds no session and leaves the form.
        await(() -> controller.get().getFragmentManager().findFragmentByTag("loginFragment") != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void submit(String email, String password) {
        LoginFragment form = (LoginFragment) controller.get().getFragmentManager().findFragmentByTag("loginFragment");
        form.binding.login.setText(email);
        form.binding.password.setText(password);
        form.binding.loginButton.performClick();
    }

    @Test
    public void loginAcceptedOpensVenueList() throws Exception {
        submit("kitchen@example.com", "secret1");
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VenueListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kitchen@example.com", settings.getUserName());
    }

    @Test
    public void loginRefusedShowsMessage() throws Exception {
        submit("kitchen@example.com", "wrong");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(controller.get().getString(R.string.login_activity_toast_wrong_user_login_message), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, controller.get().binding.progressContainer.getVisibility());
        assertNotNull(controller.get().getFragmentManager().findFragmentByTag("loginFragment"));
    }

    @Test
    public void serverTypeDialogStoresTheCheckedVersion() {
        settings.setDataProviderType(ConfigVersion.V2);
        new ServerTypeDialog(controller.get(), settings);
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.settingsApiV1RadioButton).performClick();
        assertEquals(ConfigVersion.V1, settings.getDataProviderType());
    }

    @Test
    public void remoteConnectionDialogStoresACustomUrlThatLoginUses() throws Exception {
        settings.setCustomRemoteServerUrl(null);
        RemoteConnSettingsDialogFragment dialog = new RemoteConnSettingsDialogFragment();
        controller.get().getFragmentManager().beginTransaction().add(dialog, "tag").commitNow();
        dialog.binding.defaultServerSwitch.setChecked(true);
        dialog.binding.serverTypeSpinner.setSelection(dialog.serverPrefixes.indexOf("http://"));
        dialog.binding.serverName.setText("127.0.0.1:" + server.getPort() + "/");
        dialog.binding.saveButton.performClick();
        assertEquals("http://127.0.0.1:" + server.getPort() + "/", settings.getCustomRemoteServerUrl());

        submit("kitchen@example.com", "secret1");
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(VenueListActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void remoteConnectionDialogReopenedKeepsTheCustomUrlAndALoginAfterAChangeReachesIt() throws Exception {
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        // A refused login builds the login client with the first address.
        submit("kitchen@example.com", "wrong");
        await(() -> ShadowToast.getLatestToast() != null);

        RemoteConnSettingsDialogFragment dialog = new RemoteConnSettingsDialogFragment();
        controller.get().getFragmentManager().beginTransaction().add(dialog, "tag").commitNow();
        assertEquals(true, dialog.binding.defaultServerSwitch.isChecked());
        assertEquals("127.0.0.1:" + server.getPort() + "/", dialog.binding.serverName.getText().toString());
        dialog.binding.saveButton.performClick();
        assertEquals(url, settings.getCustomRemoteServerUrl());

        KdsStubServer other = KdsStubServer.start(0);
        try {
            server.stop();
            RemoteConnSettingsDialogFragment changed = new RemoteConnSettingsDialogFragment();
            controller.get().getFragmentManager().beginTransaction().add(changed, "tag2").commitNow();
            changed.binding.serverName.setText("127.0.0.1:" + other.getPort() + "/");
            changed.binding.saveButton.performClick();
            submit("kitchen@example.com", "secret1");
            await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
            assertEquals(VenueListActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server = other;
        }
    }
}

package com.eldevex.kds.app.networkanalysis;

import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callbacks.CheckStatus;
import app.callbacks.CheckTarget;
import app.callbacks.ConnectionType;
import app.callbacks.NetworkAnalysisService;
import app.networkanalysis.NetworkAnalysisDialog;
import app.ui.connectionstate.ConnectionStateDialog;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kds.di.DaggerAppComponent;
import server.KdsStubServer;
import settings.SettingKey;

/**
 * The network-analysis screen, opened by a long press on the server panel of the connection-state
 * dialog: it shows the analysis config and the check logs, and "upload now" sends the logs to the
 * network-analysis server (the stub server, which the NETWORK_ANALYSIS_SERVER_URL setting names).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAnalysisDialogTest {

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

    /** The home screen with one check result stored, as the analyzer stores it, and the analysis screen opened. */
    private NetworkAnalysisDialog openAnalysis(HomeActivity home) {
        DaggerAppComponent.AppComponentImpl c = GoPOSKDSApplication.get().getComponent();
        ArrayList<NetworkAnalysisService.PendingItem> results = new ArrayList<>();
        results.add(new NetworkAnalysisService.PendingItem(ConnectionType.LAN, 12L, "127.0.0.1", "127.0.0.1",
                CheckTarget.LOCAL, CheckStatus.OK));
        c.networkAnalysisServiceProvider.get().processResults(results);

        home.getBinding().activityToolbar.connectionStateV2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConnectionStateDialog state = (ConnectionStateDialog) home.getSupportFragmentManager().findFragmentByTag("ConnectionStateDialog");
        state.getBinding().remoteServerSyncLayout.getRoot().performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (NetworkAnalysisDialog) home.getSupportFragmentManager().findFragmentByTag(NetworkAnalysisDialog.class.getName());
    }

    @Test
    public void aLongPressOnTheServerPanelShowsTheConfigAndTheLogs() throws Exception {
        HomeActivity home = home();
        NetworkAnalysisDialog analysis = openAnalysis(home);
        assertTrue(analysis.getBinding().configurationValue.getText().toString().startsWith("enabled: "));
        assertEquals(1, analysis.getLogsAdapter().getItemCount());
        assertEquals("Brak", analysis.getBinding().lastUploadValue.getText().toString());
    }

    @Test
    public void uploadNowSendsTheLogsToTheAnalysisServer() throws Exception {
        HomeActivity home = home();
        DaggerAppComponent.AppComponentImpl c = GoPOSKDSApplication.get().getComponent();
        c.settingsStorageProvider.get().saveSetting("http://127.0.0.1:" + server.getPort() + "/", SettingKey.NETWORK_ANALYSIS_SERVER_URL, true);
        NetworkAnalysisDialog analysis = openAnalysis(home);

        analysis.getBinding().uploadNowButton.performClick();
        await(() -> analysis.getBinding().lastUploadValue.getText().toString().contains("Logów: 1"));
        synchronized (server) {
            assertEquals(1, seed.getAsJsonArray("network_analysis_logs").size());
        }
    }
}

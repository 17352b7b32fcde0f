package com.eldevex.kds.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.functional.DateUtils;
import app.kds.order.ConfigVersion;
import app.kds.sync2.AnalyticsTracker;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.home.HomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.kds.sync2.ServiceController;
import kds.di.DaggerAppComponent;
import server.KdsStubServer;

/**
 * The app's own crash reporter (the V1 server's, chosen by the settings, at the server URL of the
 * settings, the stub server here), set up as the application sets it up when it builds its
 * connectivity component: errors reported and the database export go to the stub's crash server.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private JsonObject seed;
    private KdsStubServer server;
    private GoPOSKDSApplication app;

    @Before
    public void setUp() throws Exception {
        seed = KdsStubServer.loadSeed();
        server = AppFlow.startStubServer(seed);
        app = (GoPOSKDSApplication) GoPOSKDSApplication.getAppContext();
    }

    @After
    public void tearDown() {
        server.stop();
        for (String property : new String[]{"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword"}) {
            System.clearProperty(property);
        }
    }

    /**
     * Home reached under the default (V2) server type. The V2 crash server's hosts are the app's
     * own; the JVM's proxy settings route https to the stub's proxy, whose certificate this JVM
     * trusts (stubs/server/HttpsConnectProxy).
     */
    private HomeActivity homeWithTheCrashServerOfV2() throws Exception {
        server.httpsProxy();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.httpsProxy().getPort()));
        System.setProperty("javax.net.ssl.trustStore", server.httpsProxy().trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        return home();
    }

    private JsonArray receivedByV2() {
        synchronized (server) {
            return seed.has("crash_reports_v2") ? seed.getAsJsonArray("crash_reports_v2").deepCopy() : new JsonArray();
        }
    }

    /** Home reached, then the V1 crash reporter set up as getConnectivityComponent does it. */
    private void crashReporterOfV1() throws Exception {
        home();
        app.applicationComponent.terminalSettings().setDataProviderType(ConfigVersion.V1);
        // The V1 venue server, which V1 asks for the time ("<url>/time").
        app.applicationComponent.terminalSettings().setVenueRemoteServerUrl("http://127.0.0.1:" + server.getPort());
        AnalyticsTracker tracker = app.applicationComponent.orderRepository.get();
        tracker.start();
        tracker.registerDevice("Kitchen tablet", app.applicationComponent.terminalSettings().getTerminalUniqueId(),
                AnalyticsTracker.BuildType.RELEASE);
    }

    private JsonArray received() {
        synchronized (server) {
            return seed.has("crash_reports") ? seed.getAsJsonArray("crash_reports").deepCopy() : new JsonArray();
        }
    }

    @Test
    public void aClockJumpIsReportedStoredThenSentToTheCrashServer() throws Exception {
        crashReporterOfV1();
        // The device clock set 35 days ahead: the difference measured before (a second), the
        // server's clock now 35 days behind, and the system's broadcast.
        DateUtils.timeDifferenceChanged(1000L);
        synchronized (server) {
            seed.addProperty("clock_offset_ms", -35L * 24 * 3600 * 1000);
        }
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));

        await(() -> received().size() == 1);
        JsonObject report = received().get(0).getAsJsonObject();
        assertEquals("ERROR", report.get("type").getAsString());
        assertEquals("Kitchen tablet", report.get("machineName").getAsString());
        assertTrue(report.get("category").getAsString().startsWith("com.eldevex.common.exception.StrangeChangeTimeException"));
        // The old date 35 days before the new one.
        Matcher dates = Pattern.compile("Old date:(\\S+) UTC , new date: (\\S+) UTC").matcher(report.toString());
        assertTrue(dates.find());
        assertEquals(35, Math.round(Duration.between(LocalDateTime.parse(dates.group(1)), LocalDateTime.parse(dates.group(2))).getSeconds() / 86400.0));
        DateUtils.timeDifferenceChanged(0L);
        // Sent, so no longer stored.
        await(() -> app.getSharedPreferences("CrashReportPref", Context.MODE_PRIVATE)
                .getStringSet("crashInfoKeys", java.util.Collections.emptySet()).isEmpty());
    }

    @Test
    public void underV2AClockJumpIsStoredThenSentToTheV2CrashServer() throws Exception {
        homeWithTheCrashServerOfV2();
        DateUtils.timeDifferenceChanged(40L * 24 * 3600 * 1000);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));

        await(() -> receivedByV2().size() == 1);
        JsonObject report = receivedByV2().get(0).getAsJsonObject();
        assertEquals("ERROR", report.get("type").getAsString());
        assertEquals(app.applicationComponent.terminalSettings().getTerminalUniqueId(), report.get("terminal_uid").getAsString());
        assertTrue(report.get("message").getAsString().startsWith("com.eldevex.common.exception.StrangeChangeTimeException"));
        await(() -> app.getSharedPreferences("CrashReportPref", Context.MODE_PRIVATE)
                .getStringSet("crashInfoKeys", java.util.Collections.emptySet()).isEmpty());
    }

    @Test
    public void theUploadDialogOfAnExportThatFailsShowsTheErrorWithoutTheProgress() throws Exception {
        // Under V2 without the proxy: the V2 crash server's hosts are not found.
        HomeActivity home = home();
        home.getBinding().drawerMoreContainer.performClick();
        home.morePopupMenu.getChildAt(1).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("UploadFileDialog") != null
                && home.getSupportFragmentManager().findFragmentByTag("UploadFileDialog").getView() != null);
        View dialog = home.getSupportFragmentManager().findFragmentByTag("UploadFileDialog").getView();
        await(() -> dialog.findViewById(R.id.errorLabel).isShown());
        assertFalse(dialog.findViewById(R.id.uploadProgress).isShown());
        assertFalse(dialog.findViewById(R.id.uploadInfo).isShown());
    }

    @Test
    public void anExportRequestOfTheServerUploadsTheDatabaseAndIsPublished() throws Exception {
        crashReporterOfV1();
        DaggerAppComponent.AppComponentImpl component = app.getComponent();
        String terminalUid = component.terminalServiceProvider.get().getTerminal().uniqueId;
        // The back office asks this terminal for its database; the sync, started as the sync
        // service starts it, brings the request.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject request = new JsonObject();
        request.addProperty("id", "31");
        request.addProperty("organization_id", "1");
        request.addProperty("terminal_uid", terminalUid);
        request.addProperty("type", "TERMINAL_EXPORT_DATABASE");
        request.addProperty("published", false);
        request.addProperty("created_at", iso.format(new Date()));
        request.addProperty("updated_at", iso.format(new Date()));
        synchronized (server) {
            seed.getAsJsonArray("notifications").add(request);
        }
        ServiceController sync = component.dataSynchronizerProvider.get();
        sync.start();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            await(() -> received().size() == 1);
        } finally {
            sync.stop();
        }
        JsonObject upload = received().get(0).getAsJsonObject();
        assertEquals("Database", upload.get("category").getAsString());
        assertTrue(upload.get("file_name").getAsString().endsWith("_DbGsonBackup"));
        assertTrue(upload.get("file_content").getAsString().startsWith("{\n\""));
        await(() -> component.notificationDaoProvider.get().findByUid("31").getPublished());
    }

    @Test
    public void theExportOfTheMoreMenuUnderV2ReachesTheV2CrashServerWithItsBillRows() throws Exception {
        HomeActivity home = homeWithTheCrashServerOfV2();
        await(() -> home.getBillFragment().billListAdapter.getItemCount() > 0);
        home.getBinding().drawerMoreContainer.performClick();
        // The more menu's second entry: the database export.
        home.morePopupMenu.getChildAt(1).performClick();

        await(() -> receivedByV2().size() == 1);
        JsonObject upload = receivedByV2().get(0).getAsJsonObject();
        assertEquals(app.applicationComponent.terminalSettings().getTerminalUniqueId(), upload.get("terminal_id").getAsString());
        assertTrue(upload.get("message").getAsString().startsWith("Database "));
        assertTrue(upload.get("file_name").getAsString().endsWith("_DbGsonBackup"));
        JsonObject export = com.google.gson.JsonParser.parseString(upload.get("file_content").getAsString()).getAsJsonObject();
        JsonArray bills = export.getAsJsonArray("Bill");
        assertEquals(2, bills.size());
        assertEquals("order-1", bills.get(0).getAsJsonObject().get("unique_id").getAsString());
    }
}

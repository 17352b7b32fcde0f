package com.eldevex.kds.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;

import android.content.Context;
import android.content.Intent;

import app.functional.DateUtils;
import app.kds.order.ConfigVersion;
import app.kds.sync2.AnalyticsTracker;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.data.persistence.storage.ActionRunnable;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.NotificationType;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // The device clock set 40 days away from the server's: the difference measured before, and
        // the system's broadcast.
        DateUtils.timeDifferenceChanged(40L * 24 * 3600 * 1000);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));

        await(() -> received().size() == 1);
        JsonObject report = received().get(0).getAsJsonObject();
        assertEquals("ERROR", report.get("type").getAsString());
        assertEquals("Kitchen tablet", report.get("machineName").getAsString());
        assertTrue(report.get("category").getAsString().startsWith("com.eldevex.common.exception.StrangeChangeTimeException"));
        // Sent, so no longer stored.
        await(() -> app.getSharedPreferences("CrashReportPref", Context.MODE_PRIVATE)
                .getStringSet("crashInfoKeys", java.util.Collections.emptySet()).isEmpty());
    }

    @Test
    public void aDatabaseExportRequestUploadsTheDatabaseAndIsPublished() throws Exception {
        crashReporterOfV1();
        DaggerAppComponent.AppComponentImpl component = app.connectivityComponent;
        NotificationHandler handler = component.notificationHandlerProvider.get();
        Notification request = new Notification("export-1");
        request.update("export-1", null, null, handler.configStore.getTerminal().uniqueId, null, null,
                NotificationType.TERMINAL_EXPORT_DATABASE, null, false, new Date(), new Date());
        component.notificationDaoProvider.get().put(request);

        // The DISPATCH_NOTIFICATION task the terminal install schedules.
        new ActionRunnable(2, handler).execute();

        await(() -> received().size() == 1);
        JsonObject upload = received().get(0).getAsJsonObject();
        assertEquals("Database", upload.get("category").getAsString());
        assertTrue(upload.get("file_name").getAsString().endsWith("_DbGsonBackup"));
        assertTrue(upload.get("file_content").getAsString().startsWith("{\n\""));
        await(() -> component.notificationDaoProvider.get().findByUid("export-1").getPublished());
    }
}

package com.eldevex.kds.app.service;

import static org.junit.Assert.assertEquals;
import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import app.kds.order.SoundNotificationMode;
import app.kds.sync2.ServiceController;

import com.eldevex.kds.R;
import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.ui.home.HomeActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import kds.di.DaggerAppComponent;
import server.KdsStubServer;
import settings.SettingKey;

/**
 * The order-change sound: a new order that the sync brings from the stub server adds its card and
 * rings under the sound mode set, and stays silent under OFF.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSoundTest {

    private JsonObject seed;
    private KdsStubServer server;
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        seed = KdsStubServer.loadSeed();
        server = AppFlow.startStubServer(seed);
        GoPOSKDSApplication app = (GoPOSKDSApplication) GoPOSKDSApplication.getAppContext();
        // The bundled sound, as Robolectric's media player knows a source: ten minutes long, so it
        // still plays while the test's clock runs on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.job_done),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A copy of the seed's first order and its preparations under new uids, changed now. */
    private void publishOrder(String uid) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String now = iso.format(new Date());
        synchronized (server) {
            JsonObject order = seed.getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
            order.addProperty("id", uid.hashCode() & 0xffff);
            order.addProperty("uid", uid);
            order.addProperty("updated_at", now);
            for (JsonElement line : order.getAsJsonArray("items")) {
                line.getAsJsonObject().addProperty("uid", uid + "-" + line.getAsJsonObject().get("uid").getAsString());
            }
            for (JsonElement preparation : seed.getAsJsonArray("status_preparations").deepCopy()) {
                JsonObject copy = preparation.getAsJsonObject();
                if (copy.get("order_uid").getAsString().equals("order-1")) {
                    copy.addProperty("id", (uid + copy.get("uid").getAsString()).hashCode() & 0xffff);
                    copy.addProperty("uid", uid + "-" + copy.get("uid").getAsString());
                    copy.addProperty("order_uid", uid);
                    copy.addProperty("order_item_uid", uid + "-" + copy.get("order_item_uid").getAsString());
                    copy.addProperty("updated_at", now);
                    seed.getAsJsonArray("status_preparations").add(copy);
                }
            }
            seed.getAsJsonArray("orders").add(order);
        }
    }

    private boolean playing() {
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    /** Lets the sync's pollers run (their delays pass on the main looper's clock) until the condition holds. */
    private static void awaitSynced(java.util.function.BooleanSupplier condition) throws InterruptedException {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void aNewOrderRingsUnderASoundModeAndStaysSilentUnderOff() throws Exception {
        HomeActivity home = home();
        await(() -> home.getBillFragment().billListAdapter.getItemCount() == 2);
        DaggerAppComponent.AppComponentImpl component = GoPOSKDSApplication.get().getComponent();
        ServiceController sync = component.dataSynchronizerProvider.get();
        try {
            component.settingsStorageProvider.get().saveSetting(SoundNotificationMode.OFF, SettingKey.SOUND_NOTIFICATION_MODE, true);
            publishOrder("order-silent");
            sync.start();
            awaitSynced(() -> home.getBillFragment().billListAdapter.getItemCount() == 3);
            assertEquals(false, playing());

            component.settingsStorageProvider.get().saveSetting(SoundNotificationMode.ALL_DIRECTIONS, SettingKey.SOUND_NOTIFICATION_MODE, true);
            publishOrder("order-rung");
            awaitSynced(() -> home.getBillFragment().billListAdapter.getItemCount() == 4);
            await(this::playing);
        } finally {
            sync.stop();
        }
    }
}

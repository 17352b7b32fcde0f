package com.eldevex.kds.app.ui.home;

import static com.eldevex.kds.app.AppFlow.await;
import static com.eldevex.kds.app.AppFlow.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioButton;

import app.functional.DateUtils;
import app.kds.order.ActivityType;
import app.listeners.SettingsFragment;
import app.util.NotificationSoundPlayer;

import com.eldevex.kds.app.AppFlow;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.domain.model.SettingItem;
import com.eldevex.kds.domain.viewModel.BillLineDiffs;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.DiffItem;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import kds.di.DaggerAppComponent;
import order.BillLineDiff;
import server.KdsStubServer;
import settings.SettingKey;

/**
 * The settings panel opened from the home screen's drawer: what opening it stores (nothing), the
 * order-change sound picked with the ringtone picker, and the bill preview's included additions.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPanelTest {

    private KdsStubServer server;
    private HomeActivity home;
    private DaggerAppComponent.AppComponentImpl component;

    @Before
    public void setUp() throws Exception {
        server = AppFlow.startStubServer();
        home = home();
        component = (DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openingThePanelChangesNoSetting() throws Exception {
        await(() -> home.getBillFragment().billListAdapter.getItemCount() > 0);
        Map<String, String> before = settings();
        // The server's clock 2 min behind the device's (the difference is local - server, in ms).
        DateUtils.timeDifferenceChanged(120_000L);
        SettingsFragment panel = AppFlow.settings(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, settings());
        assertEquals("00:02:00", panel.bindingSetting2.remoteServerSyncLayout.remoteServerDiffLabel.getText().toString());
        DateUtils.timeDifferenceChanged(0L);
    }

    @Test
    public void theRingtonePickedIsStoredAndPlayedOnTheNextOrderChange() throws Exception {
        SettingsFragment panel = AppFlow.settings(home);
        panel.bindingSetting4.orderChangeNotificationSoundView.<RadioButton>findViewById(R.id.user_radio_button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());

        Uri picked = Uri.parse("content://media/internal/audio/media/7");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(home, picked), new ShadowMediaPlayer.MediaInfo(500, 0));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        assertEquals(picked.toString(), home.settingStorage.getStringSetting(SettingKey.USER_ORDER_CHANGE_NOTIFICATION_SOUND));
        assertEquals(ActivityType.USER, home.settingStorage.getEnumSetting(ActivityType.class, SettingKey.ORDER_CHANGE_NOTIFICATION_SOUND));

        component.soundNotifierProvider.get().playIfNeeded(new BillLineDiffs(BillLineDiff.ITEM_DATA, BillLineDiff.NONE));
        NotificationSoundPlayer player = (NotificationSoundPlayer) component.soundServiceProvider.get();
        assertEquals(DataSource.toDataSource(home, picked), shadowOf(player.player).getDataSource());

        // The default chosen again: the radios take it and it is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        panel.bindingSetting4.orderChangeNotificationSoundView.<RadioButton>findViewById(R.id.default_radio_button).performClick();
        assertFalse(panel.bindingSetting4.orderChangeNotificationSoundView.<RadioButton>findViewById(R.id.user_radio_button).isChecked());
        assertEquals(ActivityType.DEFAULT_SOUND, home.settingStorage.getEnumSetting(ActivityType.class, SettingKey.ORDER_CHANGE_NOTIFICATION_SOUND));
    }

    @Test
    public void hidingIncludedAdditionsLeavesThemOutOfThePreview() throws Exception {
        SettingsFragment panel = AppFlow.settings(home);
        assertEquals(1, firstGroup(panel).subLines.size());
        // A switch reacts to a user's tap only, which presses it.
        panel.bindingSetting4.billShowing.hideIncludedAdditionsSwitch.setPressed(true);
        panel.bindingSetting4.billShowing.hideIncludedAdditionsSwitch.performClick();
        assertEquals(true, home.settingStorage.getBooleanSetting(SettingKey.HIDE_INCLUDED_ADDITIONS));
        assertEquals(0, firstGroup(panel).subLines.size());
    }

    private BillLineGroup firstGroup(SettingsFragment panel) {
        for (DiffItem item : panel.billViewHolder.getBill().items) {
            if (item instanceof BillLineGroup) {
                return (BillLineGroup) item;
            }
        }
        throw new AssertionError("no line in the preview");
    }

    /** The settings panel from the drawer, once all its parts are bound and its radios take changes. */
    /** Each setting's value: the stored one, else its default. */
    private Map<String, String> settings() {
        Map<String, String> stored = new HashMap<>();
        for (SettingItem item : component.settingItemDaoProvider.get().list()) {
            stored.put(item.getKey(), item.getValue());
        }
        Map<String, String> values = new HashMap<>();
        for (SettingKey key : SettingKey.values()) {
            values.put(key.name(), stored.containsKey(key.name()) ? stored.get(key.name()) : String.valueOf(key.getDefaultValue()));
        }
        return values;
    }
}

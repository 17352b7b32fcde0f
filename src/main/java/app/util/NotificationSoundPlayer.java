/*
 * Plays the order-change notification sound, either a user-chosen URI or the bundled job_done
 * clip, as the settings select. The player is built lazily on the first start() and reused
 * afterwards. The constructor subscribes this object to SettingChangedEvent. onEvent stops and
 * releases the player when either sound setting changes, so the next start() rebuilds it with the
 * new choice. A failure inside start() releases and clears the player, so a later call tries
 * again.
 */
package app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.eldevex.kds.R;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import settings.SettingKey;

import events.SettingChangedEvent;

import eventbus.EventBusService;
import eventbus.EventBusEvent;
import eventbus.EventBusListener;

import app.kds.order.ActivityType;

import app.kds.sync2.Startable;

public final class NotificationSoundPlayer implements Startable, EventBusListener {

    public final Context context;

    public final SettingsStorage settingStorage;

    /**
     * Null until start() builds it, and null again after a sound-setting change or a failed start.
     */
    public MediaPlayer player;

    public NotificationSoundPlayer(Context context,
                                   SettingsStorage settingStorage,
                                   EventBusService eventBusService) {
        this.context = context;
        this.settingStorage = settingStorage;

        eventBusService.subscribe(SettingChangedEvent.class, true, this);
    }

    @Override
    public final void start() {
        try {
            if (player == null) {
                Context context = this.context;
                SettingsStorage settingsStorage = this.settingStorage;

                MediaPlayer mediaPlayer;
                // The stored URI is tried only when the source setting is USER. A missing value,
                // or an exception while creating the player from it, falls through to the bundled
                // clip.
                if (settingsStorage.getEnumSetting(ActivityType.class, SettingKey.ORDER_CHANGE_NOTIFICATION_SOUND) == ActivityType.USER) {
                    try {
                        String value = settingsStorage.getStringSetting(SettingKey.USER_ORDER_CHANGE_NOTIFICATION_SOUND);
                        if (value != null) {
                            mediaPlayer = MediaPlayer.create(context, Uri.parse(value));
                        } else {
                            mediaPlayer = null;
                        }
                    } catch (Exception e) {
                        mediaPlayer = null;
                    }
                } else {
                    mediaPlayer = null;
                }
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(context, R.raw.job_done);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(false);
                }
                MediaPlayer mediaPlayer2 = mediaPlayer;
                if (mediaPlayer2 == null) {
                    mediaPlayer2 = MediaPlayer.create(context, R.raw.job_done);
                    mediaPlayer2.setLooping(false);
                }
                // Kept for later calls, which replay the same clip instead of building a new
                // player.
                player = mediaPlayer2;
            }
            MediaPlayer mediaPlayer = player;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
            }
            player = null;
        }
    }

    @Override
    public final void onEvent(EventBusEvent event) {
        // The constructor subscribes this listener only to SettingChangedEvent.
        SettingChangedEvent orderEvent = (SettingChangedEvent) event;
        if (orderEvent.key == SettingKey.ORDER_CHANGE_NOTIFICATION_SOUND
                || orderEvent.key == SettingKey.USER_ORDER_CHANGE_NOTIFICATION_SOUND) {
            MediaPlayer player = this.player;
            if (player != null) {
                player.stop();
            }
            player = this.player;
            if (player != null) {
                player.release();
            }
            this.player = null;
        }
    }
}

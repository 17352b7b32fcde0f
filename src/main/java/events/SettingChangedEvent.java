package events;

import eventbus.EventBusEvent;

import settings.SettingKey;

/**
 * Posted when a setting of the NOTIFY_ABOUT_SETTING_CHANGE group is saved.
 */
public class SettingChangedEvent implements EventBusEvent {
    public final SettingKey key;

    public SettingChangedEvent(SettingKey key) {
        this.key = key;
    }
}

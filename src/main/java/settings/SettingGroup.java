package settings;

/**
 * What else has to happen when a setting of the group is saved (see SettingsStorage.saveSetting).
 */
public enum SettingGroup {
    /** A SettingChangedEvent is posted. */
    NOTIFY_ABOUT_SETTING_CHANGE,
    /** The cached status change mode is dropped. */
    CLEAR_CACHED_STATUS_CHANGE_MODE,
    /** The terminal data is sent again. */
    UPDATE_TERMINAL_DATA,
    /** The sync set-up changes; the terminal data is sent again. */
    SYNC,
    /** The direction storage is rebuilt. */
    KDS_DIRECTION_STORAGE_DEPEND_SETTING,
    /** The shown bills are rebuilt at once. */
    BILL_SHOWING_DEPEND_IMMEDIATE,
    /** The shown bills are rebuilt after a delay. */
    BILL_SHOWING_DEPEND_DELAY
}

package app.kds.order;

/**
 * What happens to a bill once all its lines reach the last status. Stored as a setting by
 * constant name.
 */
public enum BillClosingType {
    AUTO_HIDE_LAST_STATUSES,
    CLOSING_DISABLED,
    MANUALLY;

    /**
     * Maps the older boolean "hide last status on change" setting: set gives
     * AUTO_HIDE_LAST_STATUSES, unset or false gives CLOSING_DISABLED.
     */
    public static BillClosingType getSettingByDeprecatedSetting(Boolean autoHideLastStatus) {
        if (autoHideLastStatus != null && autoHideLastStatus) {
            return AUTO_HIDE_LAST_STATUSES;
        }
        return CLOSING_DISABLED;
    }
}

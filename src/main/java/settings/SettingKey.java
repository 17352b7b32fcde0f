package settings;

import app.kds.order.ActivityType;
import app.kds.order.BillClosingType;
import app.kds.order.BillDisplayOrder;
import app.kds.order.BillLayoutShowingMode;
import app.kds.order.BillStatusDisplayType;
import app.kds.order.OrderStatus;
import app.kds.order.SoundNotificationMode;

import com.eldevex.kds.domain.model.AppVersionState;
import com.eldevex.kds.domain.model.statusChangeMode.NumericStatusRange;
import com.eldevex.kds.domain.model.statusChangeMode.RestaurantStatusRange;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeModeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The settings SettingsStorage keeps, stored under their constant name. Each has the class of its
 * value (lists of statuses are stored as JSON and declare OrderStatus; other lists declare
 * String), a default returned while nothing is stored (may be null), and the groups that say what
 * else happens when it is saved.
 */
public enum SettingKey {
    APPLICATION_VERSION(String.class, null),
    APPLICATION_VERSION_CODE(Integer.class, null),
    APPLICATION_VERSION_STATE(AppVersionState.class, null),
    FIRST_APP_OPEN(Boolean.class, Boolean.TRUE),
    TERMINAL_CODE(Integer.class, 0, SettingGroup.UPDATE_TERMINAL_DATA),
    LOCAL_TERMINAL_IP_ADDRESS(String.class, null, SettingGroup.UPDATE_TERMINAL_DATA),
    SERVER_TIME_DIFFERENCE(Long.class, 0L),
    SERVER_TIME_DIFFERENCE_LAST_UPDATE(Long.class, null),
    LAST_SYNC_ALL_DATE(Date.class, null),
    P2P_DATA_SYNC_MODE(ImportSource.class, ImportSource.OFF, SettingGroup.SYNC),
    P2P_MASTER_COMMUNICATION_STATE(Boolean.class, Boolean.FALSE),
    SERVER_MASTER_TERMINAL_UNIQUE_ID(String.class, null, SettingGroup.SYNC),
    ACTIVE_DIRECTIONS(String.class, null, SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE, SettingGroup.KDS_DIRECTION_STORAGE_DEPEND_SETTING, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    INACTIVE_DIRECTIONS_ENABLED(Boolean.class, Boolean.FALSE, SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE, SettingGroup.KDS_DIRECTION_STORAGE_DEPEND_SETTING, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    ACTIVE_EMPLOYEES(String.class, java.util.Collections.emptyList(), SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    ACTIVE_PREPARATION_STATUSES(OrderStatus.class, Collections.unmodifiableList(Arrays.asList(OrderStatus.values())), SettingGroup.CLEAR_CACHED_STATUS_CHANGE_MODE, SettingGroup.KDS_DIRECTION_STORAGE_DEPEND_SETTING, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    IGNORED_USER_PREPARATION_STATUS_RANGE(OrderStatus.class, Collections.emptyList(), SettingGroup.CLEAR_CACHED_STATUS_CHANGE_MODE),
    BILLS_SUMMARY_STATUS_PREPARATION_FILTER(OrderStatus.class, null, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    STATUS_CHANGE_MODE(StatusChangeModeType.class, StatusChangeModeType.RESTAURANT_CHANGE_MODE, SettingGroup.CLEAR_CACHED_STATUS_CHANGE_MODE),
    NUMERIC_STATUS_RANGE(NumericStatusRange.class, NumericStatusRange.NUMERIC_ALL, SettingGroup.CLEAR_CACHED_STATUS_CHANGE_MODE),
    RESTAURANT_STATUS_RANGE(RestaurantStatusRange.class, RestaurantStatusRange.RESTAURANT_CHEF, SettingGroup.CLEAR_CACHED_STATUS_CHANGE_MODE),
    CHANGE_STATUS_ENABLE(Boolean.class, Boolean.TRUE, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    ENABLE_MISS_READY(Boolean.class, Boolean.FALSE),
    BILL_CLOSING_TYPE(BillClosingType.class, null, SettingGroup.CLEAR_CACHED_STATUS_CHANGE_MODE, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    HIDE_LAST_STATUS_ON_CHANGE(Boolean.class, null, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_STATUS_DISPLAY_TYPE(BillStatusDisplayType.class, BillStatusDisplayType.ALL_BILLS, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_DISPLAY_ORDER_BY(BillDisplayOrder.class, BillDisplayOrder.BILL_CREATION_DATE, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_DISPLAY_TIME(Integer.class, 0, SettingGroup.BILL_SHOWING_DEPEND_DELAY),
    BILL_FLASHING_TIME(Integer.class, null, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_EXECUTION_FILTER_ENABLE(Boolean.class, Boolean.FALSE, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_EXECUTION_FILTER_DATE(Integer.class, 1, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_ORDER_TYPE_FILTER_DINE_IN_ENABLED(Boolean.class, Boolean.TRUE, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_ORDER_TYPE_FILTER_PICK_UP_ENABLED(Boolean.class, Boolean.TRUE, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_ORDER_TYPE_FILTER_DELIVERY_ENABLED(Boolean.class, Boolean.TRUE, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_SHOWING_MODE(String.class, null, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_LAYOUT_SHOWING_MODE(BillLayoutShowingMode.class, BillLayoutShowingMode.STAGGERED_GRID_LAYOUT),
    BILL_LIST_SCALING_FACTOR(Float.class, 1.0f),
    BILL_CHANGING_SIZE_BLOCK(Boolean.class, Boolean.FALSE),
    USE_SCROLL_TO_CHANGE_SIZE(Boolean.class, Boolean.FALSE),
    SHOW_BILL_SCROLL(Boolean.class, Boolean.TRUE),
    SHOW_BILLS_SUMMARY(Boolean.class, Boolean.FALSE),
    HIDE_INCLUDED_ADDITIONS(Boolean.class, Boolean.FALSE, SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    HIDE_INACTIVE_STATUS(Boolean.class, Boolean.FALSE, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_LINE_MERGE_TYPE(String.class, null, SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE),
    BILL_LINE_VIEW_GROUP_BY_STATUS(Boolean.class, Boolean.FALSE, SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE),
    BILL_LINE_VIEW_CHANGE_STATUS_ENABLE(Boolean.class, Boolean.TRUE, SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE),
    SHOW_BILL_COMMENT(Boolean.class, Boolean.TRUE),
    SHOW_BILL_LINE_COMMENT(Boolean.class, Boolean.TRUE),
    SHOW_BILL_DIRECTION(Boolean.class, Boolean.TRUE),
    SHOW_CLIENT_INFO(Boolean.class, Boolean.TRUE),
    SHOW_CREATION_DATE(Boolean.class, Boolean.TRUE),
    SHOW_DELIVERY_ADDRESS_INFO(Boolean.class, Boolean.TRUE),
    SHOW_EMPLOYEE(Boolean.class, Boolean.TRUE),
    SHOW_EXECUTION_DATE(Boolean.class, Boolean.TRUE),
    SHOW_GUEST_INFO(Boolean.class, Boolean.TRUE),
    SHOW_LAST_STATUS_EDIT(Boolean.class, Boolean.TRUE),
    SHOW_ORDER_NUMBER(Boolean.class, Boolean.TRUE),
    SHOW_TABLE_NUMBER(Boolean.class, Boolean.TRUE),
    SOUND_NOTIFICATION_MODE(SoundNotificationMode.class, SoundNotificationMode.ALL_DIRECTIONS, SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE),
    ORDER_CHANGE_NOTIFICATION_SOUND(ActivityType.class, ActivityType.DEFAULT_SOUND, SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE),
    USER_ORDER_CHANGE_NOTIFICATION_SOUND(String.class, null, SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE),
    ORDER_PRINTOUT_PRINTER_UID(String.class, null, SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE),
    ORDER_PRINTOUT_STATUS_PREPARATION(OrderStatus.class, OrderStatus.NEW),
    ORDER_PRINTOUT_SPLIT_POSITION_ENABLE(Boolean.class, Boolean.FALSE),
    ORDER_LOGS(Boolean.class, Boolean.FALSE),
    NETWORK_ANALYSIS_ENABLED(Boolean.class, Boolean.FALSE),
    NETWORK_ANALYSIS_SERVER_URL(String.class, null),
    PING_TIMEOUT_MS(Long.class, 3000L),
    MAX_TIME_WITHOUT_LOG_MS(Long.class, 300000L),
    WEB_PING_PERIOD_MS(Long.class, null),
    MASTER_PING_PERIOD_MS(Long.class, null),
    ROUTER_PING_PERIOD_MS(Long.class, null),
    FISCAL_DEVICES_PING_PERIOD_MS(Long.class, null),
    BON_DEVICES_PING_PERIOD_MS(Long.class, null),
    PAYMENT_TERMINALS_PING_PERIOD_MS(Long.class, null),
    PING_CHANGE_THRESHOLD_MS_LOCAL(String.class, null),
    PING_CHANGE_THRESHOLD_MS_WEB(String.class, null),
    ANDROID_VERSION(String.class, null, SettingGroup.SYNC),
    MEMORY_TOTAL(String.class, null, SettingGroup.SYNC),
    MEMORY_AVAILABLE(String.class, null, SettingGroup.SYNC),
    BATTERY(String.class, null, SettingGroup.SYNC),
    TERMINAL_SCREEN_PARAMETERS(String.class, null, SettingGroup.SYNC),
    TERMINAL_UNIQUEID_PARTICLES(String.class, null, SettingGroup.SYNC),
    RAM_MEMORY_TOTAL(String.class, null, SettingGroup.SYNC),
    RAM_MEMORY_AVAILABLE(String.class, null, SettingGroup.SYNC);

    private final Class type;
    private final Object defaultValue;
    private final Set<SettingGroup> groups;

    SettingKey(Class type, Object defaultValue, SettingGroup... groups) {
        this.type = type;
        this.defaultValue = defaultValue;
        this.groups = groups.length == 0 ? EnumSet.noneOf(SettingGroup.class) : EnumSet.copyOf(Arrays.asList(groups));
    }

    public Class getType() {
        return type;
    }

    /** The class a stored value must have; the same as getType(). */
    public Class getValueType() {
        return type;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public Set<SettingGroup> getGroups() {
        return groups;
    }

    /** The keys of the group, in declaration order. */
    public static List<SettingKey> get(SettingGroup group) {
        List<SettingKey> keys = new ArrayList<>();
        for (SettingKey key : values()) {
            if (key.getGroups().contains(group)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public static boolean belongsTo(SettingGroup group, SettingKey key) {
        return key.getGroups().contains(group);
    }
}

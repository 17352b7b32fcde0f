/*
 * Keeps every persisted setting as text in an in-memory map that mirrors the SettingItem table.
 * Typed getters parse that text or fall back to each SettingKey's default. onInitialize fills the
 * map from the table. saveSetting writes the table first, then the map, and then, when asked,
 * publishes change events and schedules refreshes of the bill view model and direction storages.
 * Two derived objects, the bill showing filter and the status change mode, are built from settings
 * on first use and kept in fields until replaced or cleared. Every map access in this class goes
 * through one lock object.
 */
package com.eldevex.kds.data.persistence.storage;

import app.convert.EnumUtils;
import app.db.SettingItemDao;
import collections.Sorting;
import app.functional.Stream;
import app.kds.order.BillClosingType;
import app.kds.order.BillStatusDisplayType;
import app.kds.order.OrderStatus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.domain.exception.DatabaseException;
import com.eldevex.kds.domain.model.SettingItem;
import com.eldevex.kds.domain.model.billShowingFilter.BillFilterMatcher;
import com.eldevex.kds.domain.model.billShowingFilter.BillShowingFilter;
import com.eldevex.kds.domain.model.statusChangeMode.NumericStatusRange;
import com.eldevex.kds.domain.model.statusChangeMode.RestaurantStatusRange;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeModeType;
import com.eldevex.kds.domain.model.statusChangeMode.UnrestrictedStatusChangeMode;

import events.SettingChangedEvent;
import events.TerminalDataChangedEvent;

import settings.SettingGroup;
import settings.SettingKey;

import eventbus.EventBusService;

import dagger.Lazy;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class SettingsStorage extends StorageInitializer {

    /**
     * Hashmap with setting key and value
     */
    public final HashMap<String, Object> settingsCache;

    /**
     * Dagger's Lazy defers creating the bill view model storage until get() is called, which here
     * happens only inside the delayed refresh task that saveSetting schedules.
     */
    public final Lazy<BillViewModelStorage> billViewModelStorageProvider;


    /**
     * Resolved in this class only inside the task that saveSetting submits for immediate
     * bill-showing keys that are not direction-storage keys.
     */
    public final Lazy<DirectionStorage> directionStorageProvider;

    public final TaskService scheduler;
    public final EventBusService eventBus;
    public final SettingItemDao database;
    public final Gson gson;
    /**
     * Guards settingsCache. Java monitors are reentrant, so a getter that holds it can call
     * another getter, as getEnumSetting does.
     */
    public final Object lock = new Object();
    /**
     * Built by getStatusChangeMode on its first call and reused until saveSetting, with
     * notification on, saves a key in the CLEAR_CACHED_STATUS_CHANGE_MODE group.
     */
    public StatusChangeMode cachedStatusChangeMode;
    /**
     * Parsed once by getBillShowingFilter and replaced by setBillShowingFilter.
     */
    public BillShowingFilter cachedBillShowingFilter;

    public SettingsStorage(
            SettingItemDao settingItemDao,
            Lazy<BillViewModelStorage> billViewModelStorageProvider,
            Lazy<DirectionStorage> directionStorageProvider,
            TaskService scheduler,
            EventBusService eventBus
    ) {
        this.database = settingItemDao;
        this.billViewModelStorageProvider = billViewModelStorageProvider;
        this.directionStorageProvider = directionStorageProvider;
        this.scheduler = scheduler;
        this.eventBus = eventBus;

        // gson
        GsonBuilder gsonBuilder = new GsonBuilder();
        // One plain Gson instance both writes lists and the bill showing filter as JSON and parses
        // them back.
        gson = gsonBuilder.create();

        settingsCache = new HashMap<>();
    }

    @Override
    public final void onInitialize() {

        // get all and fill hashmap with (key and value)
        List<SettingItem> dbValues = database.list();

        // The table is read before the lock is taken, so the lock is held only while copying. Rows
        // overwrite cached values with the same key, and keys no longer in the table keep their
        // cached value.
        synchronized (lock) {
            for (SettingItem settingItem : dbValues) {
                settingsCache.put(settingItem.getKey(), settingItem.getValue());
            }
        }

    }

    /**
     * Reads the SettingItem table into the cache again, after rows were written to it directly.
     */
    public final void reloadSettings() {
        onInitialize();
    }

    public final List<String> getActiveDirections() {
        // The setting holds a JSON array of direction names, so ["Grill","Bar"] becomes an
        // ArrayList of those two strings.
        String activeDirections = getStringSetting(SettingKey.ACTIVE_DIRECTIONS);

        List<String> inactiveDirections;

        if (activeDirections != null) {
            Type typeOfObjectsListReceived = new DirectionListTypeToken().getType();

            inactiveDirections = gson.fromJson(activeDirections, typeOfObjectsListReceived);

        } else {
            // With no stored value and no default, callers get an empty mutable list rather than
            // null.
            inactiveDirections = new LinkedList<>();
        }

        return inactiveDirections;
    }

    public final BillFilterMatcher getBillOrderTypeFilter() {
        boolean libOrderTypeFilterInEnabled = getBooleanSetting(SettingKey.BILL_ORDER_TYPE_FILTER_DINE_IN_ENABLED);
        boolean libOrderTypeFilterPickUpEnabled = getBooleanSetting(SettingKey.BILL_ORDER_TYPE_FILTER_PICK_UP_ENABLED);
        boolean libOrderTypeFilterDeliveryEnabled = getBooleanSetting(SettingKey.BILL_ORDER_TYPE_FILTER_DELIVERY_ENABLED);
        // Each flag goes through getBooleanSetting, so a missing row yields the key's default. The
        // employee list is stored as a JSON string array.
        List<String> activeEmployees = getStringListSetting(SettingKey.ACTIVE_EMPLOYEES);

        BillFilterMatcher filter = new BillFilterMatcher();
        filter.dineIn = libOrderTypeFilterInEnabled;
        filter.pickUp = libOrderTypeFilterPickUpEnabled;
        filter.delivery = libOrderTypeFilterDeliveryEnabled;
        filter.employees = activeEmployees;

        return filter;
    }

    public final BillShowingFilter getBillShowingFilter() {

        // Parsing happens only on the first call. Later calls return the same object, even if the
        // cached map changes.
        if (cachedBillShowingFilter == null) {

            String settingsString = getStringSetting(SettingKey.BILL_SHOWING_MODE);

            if (settingsString == null) {
                cachedBillShowingFilter = BillShowingFilter.Default();
            } else {
                // Malformed JSON or a mismatched shape lands in the catch, which logs the trace
                // and uses the default filter, so a bad row does not propagate an exception.
                try {
                    cachedBillShowingFilter = (BillShowingFilter) gson.fromJson(settingsString, BillShowingFilter.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    cachedBillShowingFilter = BillShowingFilter.Default();
                }
            }

        }

        return cachedBillShowingFilter;
    }

    public final void setBillShowingFilter(BillShowingFilter billShowingFilter) {
        // The filter is stored as JSON text under a String-typed key, so the String passes
        // saveSetting's class check.
        String settingsString = gson.toJson(billShowingFilter);

        saveSetting(settingsString, SettingKey.BILL_SHOWING_MODE, true);
        // This is assigned after the save, so if saveSetting throws DatabaseException the previous
        // cached filter stays.
        cachedBillShowingFilter = billShowingFilter;
    }

    /**
     * Throws unless the key is declared Boolean. A missing entry gives the key's default, or null
     * when it has none. A present value goes through Boolean.parseBoolean, so "true" in any letter
     * case gives true, and anything else, including a null entry, gives false.
     */
    public final Boolean getBooleanSetting(SettingKey key) {
        if(!key.getType().equals(Boolean.class)){
            throw new RuntimeException("Wrong settings type!");
        }

        synchronized (lock) {
            if (!settingsCache.containsKey(key.name())) {
                if (key.getDefaultValue() != null) {
                    return (Boolean) key.getDefaultValue();
                } else {
                    return null;
                }
            }
            return Boolean.parseBoolean((String) settingsCache.get(key.name()));
        }
    }

    /**
     * A missing key gives the default or null. A cached value that is not a String is cast
     * straight to Float, and a null entry takes that path and comes back as null. Strings go
     * through Float.parseFloat, so "2.5" gives 2.5f, while non-numeric text throws
     * NumberFormatException.
     */
    public final Float getFloatSetting(SettingKey key) {
        if(!key.getType().equals(Float.class)){
            throw new RuntimeException("Wrong settings type!");
        }
        synchronized (lock) {
            if (!settingsCache.containsKey(key.name())) {
                if (key.getDefaultValue() != null) {
                    return (Float) key.getDefaultValue();
                } else {
                    return null;
                }
            }
            if (!(settingsCache.get(key.name()) instanceof String)) {
                return (Float) settingsCache.get(key.name());
            }
            String value = (String) settingsCache.get(key.name());
            if (value != null)
                return Float.parseFloat(value);
            else return null;
        }
    }

    public final Long getLongSetting(SettingKey key) {
        if(!key.getType().equals(Long.class)){
            throw new RuntimeException("Wrong settings type!");
        }
        synchronized (lock) {
            // Unlike the Float and Integer getters, this one treats a null entry as missing and
            // returns the default.
            if (!settingsCache.containsKey(key.name()) || settingsCache.get(key.name()) == null) {
                if (key.getDefaultValue() != null) {
                    return (Long) key.getDefaultValue();
                } else {
                    return null;
                }
            }
            if (!(settingsCache.get(key.name()) instanceof String)) {
                Long i = (Long) settingsCache.get(key.name());
                return i;
            }
            // For example, "30000" gives 30000L. Text that is not a decimal long throws
            // NumberFormatException.
            return Long.parseLong((String) settingsCache.get(key.name()));
        }
    }

    /**
     * Uses the same lookup order as getFloatSetting: the default for a missing key, a direct cast
     * for non-String values, and otherwise Integer.parseInt, so "15" gives 15.
     */
    public final Integer getIntegerSetting(SettingKey key) {
        if(!key.getType().equals(Integer.class)){
            throw new RuntimeException("Wrong settings type!");
        }
        synchronized (lock) {
            if (!settingsCache.containsKey(key.name())) {
                if (key.getDefaultValue() != null) {
                    return (Integer) key.getDefaultValue();
                } else {
                    return null;
                }
            }
            if (!(settingsCache.get(key.name()) instanceof String)) {
                return (Integer) settingsCache.get(key.name());
            }
            return Integer.parseInt((String) settingsCache.get(key.name()));
        }
    }

    /**
     * Returns the raw cached text. The default is used only when the key is absent from the map,
     * so a stored null stays null.
     */
    public final String getStringSetting(SettingKey key) {
        if(!key.getType().equals(String.class)){
            throw new RuntimeException("Wrong settings type!");
        }
        synchronized (lock)
        {
            if (!settingsCache.containsKey(key.name())) {
                if (key.getDefaultValue() != null) {
                    return (String) key.getDefaultValue();
                } else {
                    return null;
                }
            }
            return (String) settingsCache.get(key.name());
        }
    }

    /**
     * The key must be String-typed because lists are stored as JSON text. A present, non-null
     * entry is parsed as a string list, so ["a","b"] gives two strings. Otherwise the result is
     * the key's default cast to a list, or null.
     */
    public final List<String> getStringListSetting(SettingKey key) {
        if (!key.getType().equals(String.class)) {
            throw new RuntimeException("Wrong enum type for setting:" + key.name());
        }

        synchronized (lock) {
            if (settingsCache.containsKey(key.name())) {

                String value = (String) settingsCache.get(key.name());

                if (value != null) {
                    Type typeOfObjectsListReceived = new StringListTypeToken().getType();
                    List<String> list = gson.fromJson(value, typeOfObjectsListReceived);
                    return list;
                }
            }

            if (key.getDefaultValue() != null) {
                return (List<String>) key.getDefaultValue();
            } else {
                return null;
            }
        }
    }

    /**
     * saveSetting stores a Date as its millisecond count in decimal text. A missing key gives the
     * default, and a null entry gives null.
     */
    public final Date getDateSetting(SettingKey key) {
        if(!key.getType().equals(Date.class)){
            throw new RuntimeException("Wrong settings type!");
        }
        synchronized (lock)
        {
            if (!settingsCache.containsKey(key.name())) {
                if (key.getDefaultValue() != null) {
                    return (Date) key.getDefaultValue();
                } else {
                    return null;
                }
            }

            Object value = settingsCache.get(key.name());

            Date result = null;

            if (value != null) {
                // For example, "1000" becomes new Date(1000), one second after the epoch.
                long dateInMillis = Long.decode(((String) value));
                result = new Date(dateInMillis);
            }

            return result;
        }
    }

    /**
     * The key's declared type must equal the requested enum class exactly.
     */
    public final <T extends Enum<T>> T getEnumSetting(Class<T> enumType, SettingKey key) {
        if(!key.getType().equals(enumType)){
            throw new RuntimeException("Wrong enum type for setting:" + key.name());
        }

        synchronized (lock)
        {
            // No containsKey check is made here. The raw entry, which is null for a missing key,
            // goes straight to EnumUtils.transformEnumValue, and whenever that yields null the
            // key's default is used instead.
            Object value = settingsCache.get(key.name());

            T result = EnumUtils.transformEnumValue((String) value, enumType);

            if (result == null) {
                if (key.getDefaultValue() != null) {
                    result = (T) key.getDefaultValue();
                } else {
                    result = null;
                }
            }

            // fall back to the deprecated boolean setting
            if (result == null && key == SettingKey.BILL_CLOSING_TYPE) {
                // This runs only when neither a stored value nor a default produced a closing
                // type. The old hide-last-status flag is then mapped through BillClosingType.
                Boolean iAutoHide = getBooleanSetting(SettingKey.HIDE_LAST_STATUS_ON_CHANGE);
                result = (T) BillClosingType.getSettingByDeprecatedSetting(iAutoHide);
            }

            // This overrides any stored display type: when bill closing is disabled, all bills are
            // shown. The nested getEnumSetting call re-enters the lock already held here.
            if (key == SettingKey.BILL_STATUS_DISPLAY_TYPE) {
                BillClosingType billClosingType = getEnumSetting(
                        BillClosingType.class,
                        SettingKey.BILL_CLOSING_TYPE
                );

                if (billClosingType == BillClosingType.CLOSING_DISABLED) {
                    result = (T) BillStatusDisplayType.ALL_BILLS;
                }
            }

            return result;
        }
    }

    /**
     * Only OrderStatus-typed keys are accepted. The entry is a JSON array of status names, each
     * mapped through parseEnum, so a stored two-name array gives a two-element OrderStatus list. A
     * missing or null entry, or JSON that parses to null, falls back to the default list or null.
     */
    public final List getEnumListSetting(SettingKey key) {
        if (!key.getType().equals(OrderStatus.class)) {
            throw new RuntimeException("Wrong enum type for setting:" + key.name());
        }

        synchronized (lock) {

            if (settingsCache.containsKey(key.name())) {

                Object value = settingsCache.get(key.name());

                if (value != null) {

                    String strResult = (String) value;

                    Type typeOfObjectsListReceived = new PreparationStatusListTypeToken().getType();

                    List<String> strNamesArray = gson.fromJson(strResult, typeOfObjectsListReceived);

                    if (strNamesArray != null) {
                        return Stream.on(strNamesArray).map(SettingsStorage::parseEnum).toList();
                    }
                }
            }

            if (key.getDefaultValue() != null) {
                return (List) key.getDefaultValue();
            } else {
                return null;
            }
        }
    }

    /**
     * Used as the method reference that maps each stored name to an OrderStatus in
     * getEnumListSetting.
     */
    private static OrderStatus parseEnum(String value) {
        return EnumUtils.transformEnumValue(value, OrderStatus.class);
    }

    /**
     * Writes one setting through to the database and the cache, then notifies if asked. The check
     * lets null and any List through for every key. Any other value must be exactly the key's
     * declared class, so an instance of a subclass is rejected.
     */
    public final void saveSetting(Object value, SettingKey key, boolean notifyDependentObjects) {
        if ((value != null && !(value instanceof List) && !value.getClass().equals(key.getType()))) {
            throw new RuntimeException("Wrong value type!");
        }

        String keyStr = key.name();


        try {
            // Serialization mirrors the getters: a Date becomes its millisecond count, a List
            // becomes a JSON array, and anything else uses toString. For example, Boolean.TRUE is
            // stored as "true" and 2.5f as "2.5".
            String valueStr = null;
            if (value == null) {
                valueStr = null;
            } else if (value instanceof Date) {
                Date date = (Date) value;
                valueStr = String.valueOf(date.getTime());
            } else if (value instanceof List) {
                valueStr = gson.toJson(value);
            } else {
                valueStr = value.toString();
            }

            // Saving null deletes an existing row, and stores nothing when there is no row, so
            // later reads fall back to the key's default.
            SettingItem item = database.findBySettingKey(keyStr);

            // db
            if (item != null) {
                if (valueStr == null) {
                    database.delete(item);
                } else {
                    item.setValue(valueStr);
                    database.put(item);
                }
            } else if (valueStr != null) {
                item = new SettingItem(keyStr, valueStr);
                database.put(item);
            }

            // settings cache
            synchronized (lock) {
                // hashmap
                if (valueStr == null) {
                    // The cache is updated only after the database write returns. If that write
                    // throws, the cache keeps its old value.
                    settingsCache.remove(keyStr);
                } else {
                    settingsCache.put(keyStr, valueStr);
                }
            }

            // With notifyDependentObjects false the value is saved silently:
            // cachedStatusChangeMode is not cleared and no storage is refreshed.
            if (notifyDependentObjects) {

                // send event bus notification about setting changed
                if (key.getGroups().contains(SettingGroup.NOTIFY_ABOUT_SETTING_CHANGE)) {
                    eventBus.publishEvent(new SettingChangedEvent(key));
                }


                if (key.getGroups().contains(SettingGroup.CLEAR_CACHED_STATUS_CHANGE_MODE)) {
                    // This forces getStatusChangeMode to rebuild from the new values on its next
                    // call.
                    cachedStatusChangeMode = null;
                }


                if (key.getGroups().contains(SettingGroup.UPDATE_TERMINAL_DATA) ||
                        key.getGroups().contains(SettingGroup.SYNC)) {
                    // This event is published only once, even when a key is in both the
                    // UPDATE_TERMINAL_DATA and SYNC groups.
                    eventBus.publishEvent(new TerminalDataChangedEvent());
                }


                if (key.getGroups().contains(SettingGroup.KDS_DIRECTION_STORAGE_DEPEND_SETTING) && key.getGroups().contains(SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE)) {
                    // A key in both the direction-storage and immediate groups gets a full
                    // StorageRefreshTask. Failing that, a key in the delayed group schedules a
                    // tagged, delayed re-initialization of the bill view model storage.
                    scheduler.submit(new StorageRefreshTask(this));
                } else if (key.getGroups().contains(SettingGroup.BILL_SHOWING_DEPEND_DELAY)) {
                    // refresh bill storages with delay
                    scheduler.submitDelayed(() -> billViewModelStorageProvider.get().onInitialize(), TaskService.TaskTag.REFRESH_BILL_VIEW_MODEL_STORAGE_AFTER_CHANGE_SETTING);
                }
                // This runs for immediate-group keys that are not also direction-storage keys, and
                // re-initializes the direction storage on the scheduler. A key in both the delayed
                // and immediate groups therefore gets this task and the delayed bill refresh.
                if (!(key.getGroups().contains(SettingGroup.KDS_DIRECTION_STORAGE_DEPEND_SETTING) && key.getGroups().contains(SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE))
                        && key.getGroups().contains(SettingGroup.BILL_SHOWING_DEPEND_IMMEDIATE)) {
                    scheduler.submit(() -> directionStorageProvider.get().onInitialize());
                }
            }

        } catch (Exception e) {
            // Any failure is logged and rethrown as DatabaseException, including a failure in
            // event publishing or task submission, so callers deal with one exception type.
            e.printStackTrace();

            throw new DatabaseException(e);
        }
    }


    /**
     * Builds the mode once from the closing type, the change mode type, the active preparation
     * statuses, the hide-inactive flag and, depending on the type, the range settings. For a type
     * the switch does not handle, the field stays null, null is returned, and the build runs again
     * on the next call.
     */
    public final StatusChangeMode getStatusChangeMode() {


        if (cachedStatusChangeMode == null) {

            BillClosingType billClosingType = getEnumSetting(
                    BillClosingType.class,
                    SettingKey.BILL_CLOSING_TYPE
            );
            // type of work
            StatusChangeModeType statusChangeModeType = getEnumSetting(StatusChangeModeType.class, SettingKey.STATUS_CHANGE_MODE);

            // activePreparationStatuses
            List<OrderStatus> activePreparationStatuses = getEnumListSetting(SettingKey.ACTIVE_PREPARATION_STATUSES);

            // An empty active list means every OrderStatus is active. The values are appended to
            // the list that getEnumListSetting returned.
            if (activePreparationStatuses.size() == 0) {
                activePreparationStatuses.addAll(Stream.asList(OrderStatus.values()));
            }

            // hideInactiveStatuses
            boolean hideInactiveStatuses = getBooleanSetting(SettingKey.HIDE_INACTIVE_STATUS);

            //autoHideLastStatuses
            boolean autoHideLastStatuses = billClosingType == BillClosingType.AUTO_HIDE_LAST_STATUSES;

            switch (statusChangeModeType) {
                case NUMERIC_CHANGE_MODE: {

                    NumericStatusRange numericStatusRange = getEnumSetting(NumericStatusRange.class,  SettingKey.NUMERIC_STATUS_RANGE);

                    cachedStatusChangeMode = StatusChangeMode.createNumericStatusChangeMode(
                            activePreparationStatuses,
                            numericStatusRange,
                            hideInactiveStatuses,
                            autoHideLastStatuses,
                            billClosingType
                    );
                    break;
                }
                case RESTAURANT_CHANGE_MODE: {

                    // Only the restaurant mode reads ENABLE_MISS_READY.
                    Boolean isMissReadyEnabled = getBooleanSetting(SettingKey.ENABLE_MISS_READY);

                    RestaurantStatusRange restaurantStatusRange = getEnumSetting(RestaurantStatusRange.class, SettingKey.RESTAURANT_STATUS_RANGE);

                    cachedStatusChangeMode = StatusChangeMode.createRestaurantStatusChangeMode(
                            activePreparationStatuses,
                            restaurantStatusRange,
                            hideInactiveStatuses,
                            autoHideLastStatuses,
                            isMissReadyEnabled,
                            billClosingType
                    );
                    break;
                }

                case USER_RANGE_MODE: {

                    List<OrderStatus> ignoredUserPreparationStatusRange = getEnumListSetting(SettingKey.IGNORED_USER_PREPARATION_STATUS_RANGE);

                    // If the ignored list covers every active status, it is emptied so that the
                    // mode keeps all active statuses instead of none. For example, active [A, B]
                    // with ignored [A, B, C] keeps both A and B.
                    if (ignoredUserPreparationStatusRange.containsAll(activePreparationStatuses)){
                        ignoredUserPreparationStatusRange.clear();
                    }

                    // Statuses are ordered by OrderStatus declaration order, whatever order the
                    // setting stored them in. Ignored statuses are then removed, and the same
                    // filtered list fills both the transition statuses and the displayed statuses.
                    List<OrderStatus> statuses = Stream.on(activePreparationStatuses).sortBy(Sorting.Direction.ASC, OrderStatus::ordinal).toList();

                    StatusChangeMode unrestrictedStatusChangeMode = new UnrestrictedStatusChangeMode(
                            hideInactiveStatuses,
                            autoHideLastStatuses,
                            billClosingType
                    );

                    List<OrderStatus> filtered = Stream.on(statuses)
                            .filter(t -> !ignoredUserPreparationStatusRange.contains(t))
                            .toList();

                    unrestrictedStatusChangeMode.transitionStatuses.addAll(filtered);
                    unrestrictedStatusChangeMode.statuses.addAll(filtered);

                    cachedStatusChangeMode = unrestrictedStatusChangeMode;
                    break;
                }
                default:
                    break;
            }
        }

        return cachedStatusChangeMode;
    }

    // The names the settings screen uses for the calls above.

    public final <T> void put(T value, SettingKey key, boolean notifyDependentObjects) {
        // Behaves exactly like saveSetting, including its type check and its notifications.
        saveSetting(value, key, notifyDependentObjects);
    }

    public final boolean isEnabled(SettingKey key) {
        // The result is unboxed, so a Boolean key with no stored value and no default throws
        // NullPointerException.
        return getBooleanSetting(key);
    }

    public final BillShowingFilter loadBillShowingMode() {
        return getBillShowingFilter();
    }

    public final void saveBillShowingMode(BillShowingFilter billShowingFilter) {
        setBillShowingFilter(billShowingFilter);
    }

    @SuppressWarnings("unchecked")
    public final <T> List<T> loadList(SettingKey key) {
        // The cast is unchecked. The elements are OrderStatus values, because only
        // OrderStatus-typed keys pass getEnumListSetting's check.
        return (List<T>) getEnumListSetting(key);
    }
}

/*
 * Stores terminal settings in SharedPreferences, one key per setting. Setters write through apply,
 * and most getters read with a null or false default. getTerminalUniqueId and getTerminalName
 * create a value and persist it on first read. getRemoteServerUrl picks the server address from
 * the custom URL, the data provider type and the server type. getPrefix, getDeviceId and
 * getEnvironment are aliases for other getters.
 */
package com.eldevex.kds.app.service;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.kds.order.ApiEnvironment;
import app.kds.order.ConfigVersion;
import app.kds.sync2.TerminalSettings;
import app.convert.EnumUtils;
import app.util.DeviceUtils;
import app.util.TerminalIdGenerator;

public final class SharedPrefsTerminalSettings implements TerminalSettings {

    private static final String VENUE_UNIQUE_ID = "venue_unique_id";
    private static final String TERMINAL_UNIQUE_ID = "terminal_unique_id";
    private static final String SUPPORTED_PASSWORD = "supported_password";
    private static final String VERSION_ACCESS_TOKEN = "version_access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String KEY_REMOTE_SERVER_TYPE = "remoteServerType";
    private static final String KEY_VENUE_REMOTE_SERVER_URL = "venue_remote_server_url";
    private static final String CUSTOM_REMOTE_SERVER_URL = "custom_remote_server_url";
    private static final String VENUE_NAME = "venue_name";
    private static final String TERMINAL_NAME = "terminal_name";
    private static final String TERMINAL_CUSTOM_NAME = "terminal_custom_name";
    private static final String USER_NAME = "user_name";
    private static final String VENUE_IS_CHOSEN = "venue_is_chosen";
    private static final String TERMINAL_INSTALL_REQUIRED = "terminal_install_required";
    private static final String TIME_ZONE = "time_zone";
    private static final String TERMINAL_IS_DISABLED = "terminal_is_disabled";
    private static final String DATA_PROVIDER_TYPE = "data_provider_type";

    /**
     * Must be assigned before any method is called, since every method dereferences it and nothing
     * here sets it.
     */
    public SharedPreferences preferences;

    @Override
    public void setVenueUniqueId(String value) {
        saveString(VENUE_UNIQUE_ID, value);
    }

    @Override
    public String getRemoteServerUrl() {
        // The custom URL overrides everything. With no custom URL, V1 with DEMO gives the V1 demo
        // address, and V1 with APP gives the V1 app address. Under V1, a server type other than
        // DEMO or APP moves on to the V2 switch. If it matches nothing there either, the method
        // returns null.
        String url = getCustomRemoteServerUrl();
        if (url == null) {
            switch (getDataProviderType()) {
                case V1:
                    switch (getRemoteServerType()) {
                        case DEMO:
                            url = "https://demo.legacy-host.example";
                            break;
                        case APP:
                            url = "https://app.legacy-host.example";
                            break;
                    }
                    if (url != null) {
                        break;
                    }
                    // other server types fall through to the V2 addresses
                case V2:
                    switch (getRemoteServerType()) {
                        case DEMO:
                            url = "https://demo2.api-host.example";
                            break;
                        case APP:
                            url = "https://app.api-host.example";
                            break;
                    }
                    break;
            }
        }
        return url;
    }

    @Override
    public String getTerminalUniqueId() {
        // Once generated, the id is saved, so later calls return the same value. The Crashlytics
        // log records each time a new id is created.
        String uid = readString(TERMINAL_UNIQUE_ID);
        if (uid == null) {
            uid = TerminalIdGenerator.createTerminalUniqueId();
            saveString(TERMINAL_UNIQUE_ID, uid);
            FirebaseCrashlytics.getInstance().log("create new terminalUniqueId:" + uid);
        }
        return uid;
    }

    @Override
    public void setSupportedPassword(String value) {
        saveString(SUPPORTED_PASSWORD, value);
    }

    @Override
    public void setTerminalDisabled(boolean value) {
        saveBoolean(value, TERMINAL_IS_DISABLED);
    }

    @Override
    public void setRemoteServerType(final ApiEnvironment serverType) {
        // A null server type is stored as APP, the same value getRemoteServerType falls back to
        // when nothing is stored.
        preferences.edit().putString(KEY_REMOTE_SERVER_TYPE, serverType == null ? ApiEnvironment.APP.name() : serverType.name()).apply();
    }

    @Override
    public ApiEnvironment getRemoteServerType() {
        // valueOf throws IllegalArgumentException if the stored text is not the name of an
        // ApiEnvironment constant.
        return ApiEnvironment.valueOf(preferences.getString(KEY_REMOTE_SERVER_TYPE, ApiEnvironment.APP.name()));
    }

    @Override
    public void setDataProviderType(ConfigVersion value) {
        // value must not be null, because name() is called on it.
        saveString(DATA_PROVIDER_TYPE, value.name());
    }

    @Override
    public void setVenueRemoteServerUrl(String value) {
        preferences.edit().putString(KEY_VENUE_REMOTE_SERVER_URL, value).apply();
    }

    @Override
    public void setCustomRemoteServerUrl(String value) {
        // Writing null removes the key, so getRemoteServerUrl goes back to the computed address.
        preferences.edit().putString(CUSTOM_REMOTE_SERVER_URL, value).apply();
    }

    @Override
    public void setTerminalName(String value) {
        saveString(TERMINAL_NAME, value);
    }

    @Override
    public void setVenueName(String value) {
        saveString(VENUE_NAME, value);
    }

    @Override
    public void setTimeZone(String value) {
        saveString(TIME_ZONE, value);
    }

    @Override
    public ConfigVersion getDataProviderType() {
        // ConfigVersion.V2 is passed as the fallback for transformEnumValue.
        return EnumUtils.transformEnumValue(readString(DATA_PROVIDER_TYPE), ConfigVersion.class, ConfigVersion.V2);
    }

    @Override
    public void setAccessToken(String value) {
        saveString(ACCESS_TOKEN, value);
    }

    @Override
    public void setVersionAccessToken(String value) {
        saveString(VERSION_ACCESS_TOKEN, value);
    }

    @Override
    public void setRefreshToken(String value) {
        saveString(REFRESH_TOKEN, value);
    }

    @Override
    public void setUserName(String value) {
        saveString(USER_NAME, value);
    }

    @Override
    public String getSupportedPassword() {
        return readString(SUPPORTED_PASSWORD);
    }

    @Override
    public String getCustomRemoteServerUrl() {
        return preferences.getString(CUSTOM_REMOTE_SERVER_URL, null);
    }

    @Override
    public String getVenueRemoteServerUrl() {
        final String value = preferences.getString(KEY_VENUE_REMOTE_SERVER_URL, null);
        // The fallback to getRemoteServerUrl means this can still be null when no server address
        // resolves.
        return value == null ? getRemoteServerUrl() : value;
    }

    @Override
    public String getVenueName() {
        return readString(VENUE_NAME);
    }

    @Override
    public String getVenueUniqueId() {
        return readString(VENUE_UNIQUE_ID);
    }

    @Override
    public String getTerminalName() {
        // The first read stores the device name, so a later setTerminalName is needed to change
        // it.
        String name = readString(TERMINAL_NAME);
        if (name == null) {
            name = DeviceUtils.getDeviceName();
            saveString(TERMINAL_NAME, name);
        }
        return name;
    }

    @Override
    public boolean isVenueChosen() {
        return preferences.getBoolean(VENUE_IS_CHOSEN, false);
    }

    @Override
    public void setVenueChosen(boolean value) {
        saveBoolean(value, VENUE_IS_CHOSEN);
    }

    @Override
    public String getTimeZone() {
        return readString(TIME_ZONE);
    }

    @Override
    public void setTerminalInstallRequired(boolean value) {
        saveBoolean(value, TERMINAL_INSTALL_REQUIRED);
    }

    @Override
    public String getTerminalCustomName() {
        return readString(TERMINAL_CUSTOM_NAME);
    }

    @Override
    public String getUserName() {
        return readString(USER_NAME);
    }

    @Override
    public boolean isTerminalInstallRequired() {
        return preferences.getBoolean(TERMINAL_INSTALL_REQUIRED, false);
    }

    @Override
    public String getVersionAccessToken() {
        return readString(VERSION_ACCESS_TOKEN);
    }

    @Override
    public void setTerminalCustomName(String value) {
        saveString(TERMINAL_CUSTOM_NAME, value);
    }

    @Override
    public String getRefreshToken() {
        return readString(REFRESH_TOKEN);
    }

    @Override
    public String getAccessToken() {
        return readString(ACCESS_TOKEN);
    }

    @Override
    public void setUpdateTimeDifferenceAfterTimeChange(boolean value) {
        // Both this method and its getter use this literal key, so the two strings must stay
        // equal.
        saveBoolean(value, "updateTimeDifferenceAfterTimeChange");
    }

    @Override
    public boolean isUpdateTimeDifferenceAfterTimeChange() {
        return preferences.getBoolean("updateTimeDifferenceAfterTimeChange", false);
    }

    /**
     * The database files of each venue are kept apart by this prefix.
     */
    @Override
    public String getPrefix() {
        // Returns null until setVenueUniqueId has stored a value.
        return getVenueUniqueId();
    }

    @Override
    public String getDeviceId() {
        return getTerminalUniqueId();
    }

    @Override
    public ApiEnvironment getEnvironment() {
        return getRemoteServerType();
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String readString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Takes the value first and the key second, the reverse of saveString. A null Boolean would
     * fail when unboxed for putBoolean.
     */
    public void saveBoolean(Boolean value, String key) {
        preferences.edit().putBoolean(key, value).apply();
    }

}

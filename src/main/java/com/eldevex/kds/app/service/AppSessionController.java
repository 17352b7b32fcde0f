/*
 * Implements the session contract by keeping all session state in TerminalSettings: tokens, venue
 * data, user name and server URL are written there, and the getters read them back. saveLogin and
 * setCredentials fill the values that isLoggedIn checks. logout reverses this: it stops sync,
 * announces the logout on the event bus, wipes the stored venue, user and token values, releases
 * the connectivity component's store and network receiver, clears Crashlytics keys, and resets
 * analytics and the bus. The user name preference also serves as the user UID.
 */
package com.eldevex.kds.app.service;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.data.service.SyncServiceManager;
import com.eldevex.kds.domain.model.OrganizationConfig;

import model2.AuthTokens;
import eventbus.EventBusService;
import app.kds.sync2.AnalyticsTracker;
import app.kds.sync2.SessionManager;
import app.kds.sync2.TerminalSettings;
import kds.di.DaggerAppComponent;
import events.LogoutEvent;
import app.common.StringUtils;

public final class AppSessionController implements SessionManager {
    public final AnalyticsTracker analytics;
    public final TerminalSettings preferences;
    public final EventBusService eventBus;

    public final SyncServiceManager syncManager;

    public AppSessionController(
            TerminalSettings preferences,
            EventBusService eventBus,
            SyncServiceManager syncManager,
            AnalyticsTracker analytics
    ) {
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.syncManager = syncManager;
        this.analytics = analytics;
    }

    @Override
    public void clearAuthToken() {
        // Only the access token is cleared; the refresh token stays stored, so getAuthTokens
        // afterwards yields a pair whose access token is null.
        preferences.setAccessToken(null);
    }

    @Override
    public String getServerUrl() {
        return preferences.getRemoteServerUrl();
    }

    @Override
    public String getTerminalUid() {
        return preferences.getTerminalUniqueId();
    }

    @Override
    public boolean isRegistered() {
        // A terminal counts as registered as soon as the install-required flag is false.
        return !preferences.isTerminalInstallRequired();
    }

    @Override
    public void setSyncEnabled(boolean enabled) {
        // The sync switch is stored as the venue-chosen flag, the same flag that saveLogin sets to
        // true and logout sets to false.
        preferences.setVenueChosen(enabled);
    }

    @Override
    public String getVenueName() {
        return preferences.getVenueName();
    }

    @Override
    public void setVenueName(String name) {
        preferences.setVenueName(name);
    }

    @Override
    public String getAccessToken() {
        return getAuthTokens().getAccessToken();
    }

    @Override
    public void setUserName(String userName) {
        // Values rejected by StringUtils.isNotEmpty are stored as null, not as given.
        String fixedUserName = !StringUtils.isNotEmpty(userName) ? null : userName;
        preferences.setUserName(fixedUserName);
    }

    @Override
    public String getTerminalName() {
        return preferences.getTerminalName();
    }

    @Override
    public AuthTokens getAuthTokens() {
        return new AuthTokens(preferences.getAccessToken(), preferences.getRefreshToken());
    }

    @Override
    public String getUserUid() {
        // The user name and the user UID share one preference, so setUserName, setUserUid and
        // clearUserUid all write the same value.
        return preferences.getUserName();
    }

    @Override
    public void onSessionStart() {
        // The returned component is discarded; only the call's side effects matter here.
        GoPOSKDSApplication.get().getConnectivityComponent();
    }

    @Override
    public void clearUserUid() {
        preferences.setUserName(null);
    }

    @Override
    public boolean hasUserUid() {
        String userUid = preferences.getUserName();
        return StringUtils.isNotEmpty(userUid);
    }

    @Override
    public void setUserUid(String uid) {
        preferences.setUserName(uid);
    }

    @Override
    public void logout() {
        // Sync stops and the logout event goes out before the settings are wiped, so subscribers
        // are notified while the previous values are still stored.
        syncManager.shutdownSync();
        eventBus.publishEvent(new LogoutEvent());
        preferences.setVenueChosen(false);
        preferences.setVenueUniqueId(null);
        preferences.setVenueName(null);
        preferences.setUserName(null);
        preferences.setAccessToken(null);
        preferences.setRefreshToken(null);
        preferences.setTerminalName(null);
        preferences.setVenueRemoteServerUrl(null);

        GoPOSKDSApplication app = GoPOSKDSApplication.get();
        DaggerAppComponent.AppComponentImpl component = app.connectivityComponent;
        // When the component was never created or was already released, closing the store and
        // unregistering the receiver are skipped, but the rest of the cleanup still runs.
        if (component != null) {
            component.unitOfWorkProvider.get().getStore().close();
            app.unregisterReceiver((NetworkChangeReceiver) component.networkChangeReceiverProvider.get());
        }
        FirebaseCrashlytics.getInstance().setCustomKey("venueName", null);
        FirebaseCrashlytics.getInstance().setCustomKey("terminalName", null);
        FirebaseCrashlytics.getInstance().setCustomKey("terminalUid", null);
        FirebaseCrashlytics.getInstance().setCustomKey("userName", null);
        // The components are dropped only after the store and receiver have been released through
        // them. Clearing them earlier would leave the store open and the receiver registered.
        app.connectivityComponent = null;
        app.viewComponent = null;
        analytics.reset();
        // The bus is cleared last, after the LogoutEvent has already been published on it.
        eventBus.clear();
    }

    @Override
    public synchronized void setCredentials(AuthTokens authTokens) {
        preferences.setAccessToken(authTokens.getAccessToken());
        preferences.setRefreshToken(authTokens.getRefreshToken());
    }

    @Override
    public boolean isLoggedIn() {
        // logout nulls both the venue name and the access token, so this returns false right after
        // a logout.
        return preferences.getVenueName() != null
                && preferences.getRemoteServerUrl() != null
                && preferences.getAccessToken() != null;
    }

    @Override
    public void saveLogin(OrganizationConfig organizationConfig) {
        preferences.setVenueChosen(true);
        preferences.setVenueUniqueId(organizationConfig.getOrganizationId());
        preferences.setVenueName(organizationConfig.getName());
        preferences.setVenueRemoteServerUrl(organizationConfig.getServerAddress());
        analytics.identify(organizationConfig.getOrganizationId(), organizationConfig.getName());
    }
}

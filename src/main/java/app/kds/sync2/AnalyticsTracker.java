package app.kds.sync2;

import android.content.Context;
import android.util.Log;

import app.functional.Consumer;

import com.eldevex.kds.domain.model.FileEntry;

import java.io.IOException;
import java.util.List;

/**
 * Reports who uses the terminal (device, organization, user) and tracked files to the analytics
 * log. The analytics service itself is not part of this build, so entries go to the system log.
 * The app's crash reports go through it to the crash report SDK (crashReports, a SyncListener):
 * start sets up its provider, registerDevice the application, identify the venue, reset clears
 * the venue, and load sends a file (the database export).
 */
public final class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    public enum BuildType {
        RELEASE,
        DEBUG
    }

    public final Context context;
    public final SyncListener crashReports;
    public String deviceName;
    public String terminalUid;
    public BuildType buildType;
    public String organizationId;
    public String organizationName;
    public String userName;
    public String userDetail;
    public boolean started;

    public AnalyticsTracker(Context context, SyncListener crashReports) {
        this.context = context;
        this.crashReports = crashReports;
    }

    public void start() {
        started = true;
        crashReports.initProvider();
        Log.i(TAG, "started");
    }

    public void registerDevice(String deviceName, String terminalUid, BuildType buildType) {
        this.deviceName = deviceName;
        this.terminalUid = terminalUid;
        this.buildType = buildType;
        crashReports.initApplication(deviceName, terminalUid, SyncListener.Level.valueOf(buildType.name()));
        Log.i(TAG, "device " + deviceName + " terminal " + terminalUid + " build " + buildType);
    }

    public void identify(String organizationId, String organizationName) {
        this.organizationId = organizationId;
        this.organizationName = organizationName;
        crashReports.initVenue(organizationId, organizationName);
        Log.i(TAG, "organization " + organizationId + " " + organizationName);
    }

    public void setUser(String userName, String userDetail) {
        this.userName = userName;
        this.userDetail = userDetail;
        Log.i(TAG, "user " + userName + " " + userDetail);
    }

    public void track(List<String> names) {
        Log.i(TAG, "track " + names);
    }

    /** Forgets the organization and the user, as on logout. */
    public void reset() {
        organizationId = null;
        organizationName = null;
        userName = null;
        userDetail = null;
        crashReports.clearVenue();
        Log.i(TAG, "reset");
    }

    /** Sends the file to the crash report server; its upload progress goes to the callback. */
    public void load(FileEntry fileEntry, Consumer callback) throws IOException {
        crashReports.reportDatabase(fileEntry, callback);
    }
}

/*
 * Reacts to a broadcast by re-syncing the stored local-to-server time difference. When the
 * connectivity component exists, a new thread asks its time sync provider to update the
 * difference. It then rebuilds the local time from before the change and reports a jump of more
 * than 30 days to CrashReporter. Without the component, it sets a flag in the terminal settings
 * instead.
 */
package com.eldevex.kds.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eldevex.common.exception.StrangeChangeTimeException;
import com.eldevex.kds.app.GoPOSKDSApplication;

import crash.CrashReporter;
import kds.di.DaggerAppComponent;
import app.functional.DateUtils;
import app.functional.DateUtils2;

import java.util.Date;

public class DateChangeBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "DateChangeBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // The component is read once into a final local, so the thread uses the same instance that
        // passed the null check.
        final DaggerAppComponent.AppComponentImpl connectivityComponent = GoPOSKDSApplication.get().connectivityComponent;
        if (connectivityComponent != null) {
            // onReceive runs on the main thread, so the time sync and the reporting are moved onto
            // a separate thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        long oldTimeDifference = DateUtils.getTimeDifference();
                        connectivityComponent.timeSyncProvider.get().updateTimeDifference();
                        long newTimeDifference = DateUtils.getTimeDifference();
                        // Rebuilds the local time as it was before the change from the shift in
                        // time difference (local - server, so the local clock moved by new - old),
                        // whatever the signs. For example, old 1,000 ms and new 5,000 ms give
                        // now - 4,000 ms.
                        Date oldLocalDate = new Date(System.currentTimeMillis() - newTimeDifference + oldTimeDifference);
                        Date currentLocalDate = new Date();
                        // report jumps larger than 30 days
                        if (Math.max(currentLocalDate.getTime(), oldLocalDate.getTime()) - Math.min(currentLocalDate.getTime(), oldLocalDate.getTime()) > 2592000000L) {
                            CrashReporter.report(new StrangeChangeTimeException("Old date:" + DateUtils2.formatLongUTC(oldLocalDate) + " UTC , new date: " + DateUtils2.formatLongUTC(currentLocalDate) + " UTC"));
                        }

                        Log.d(TAG, "Component exist, update time diff ok");
                    } catch (Exception e) {
                        Log.d(TAG, "Component exist, update time diff error");
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            // With no connectivity component the update cannot run now, so the flag is stored.
            // isUpdateTimeDifferenceAfterTimeChange can then tell that an update is still owed.
            GoPOSKDSApplication.get().applicationComponent.terminalSettings().setUpdateTimeDifferenceAfterTimeChange(true);
        }
    }
}

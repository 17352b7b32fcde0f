/*
 * Handles notification actions on the IntentService worker thread. It acts only on
 * LOCATION_PERMISSION_REQUEST_ACTION, asking for fine location permission through the current
 * activity when that activity is a BaseActivity. Any other action is only logged.
 */
package com.eldevex.kds.app.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.eldevex.kds.app.GoPOSKDSApplication;

import permission.PermissionUtils;
import app.kds.ui.BaseActivity;

import java.util.ArrayList;

public class NotificationActionService extends IntentService {

    public NotificationActionService() {
        super("NotificationActionService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        Log.d("NotificationActionS", "Received notification action: " + action);
        if (NotificationHelper.LOCATION_PERMISSION_REQUEST_ACTION.equals(action)) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("android.permission.ACCESS_FINE_LOCATION");
            // The one-item list is turned into a String array because requestPermissions takes the
            // permissions as an array.
            String[] permissions = (String[]) arrayList.toArray(new String[0]);
            Activity activity = GoPOSKDSApplication.app().lifecycleTracker.currentActivity;
            BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
            // Runtime permission requests need API 23. If the foreground activity is missing or is
            // not a BaseActivity, the request is dropped without notice.
            if (baseActivity != null && Build.VERSION.SDK_INT >= 23) {
                PermissionUtils.requestPermissions(baseActivity, permissions);
            }
        }
    }
}

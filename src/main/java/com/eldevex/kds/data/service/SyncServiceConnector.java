/*
 * Starts SyncBackgroundService and binds to it, getting a RunnableService handle through
 * reflection on the returned binder. startSyncService skips the start only when the service is
 * listed as running and the held handle reports that it is running. stop asks the handle to stop.
 * The bound flag and the service handle are mutable state shared between the binding callbacks and
 * these methods.
 */
package com.eldevex.kds.data.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.eldevex.kds.app.service.SyncBackgroundService;
import lombok.RequiredArgsConstructor;
import app.kds.sync2.RunnableService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Uruchamia i wiąże {@link SyncBackgroundService}, jeśli serwis jeszcze nie działa.
 */
@RequiredArgsConstructor
public final class SyncServiceConnector {
    public final Context context;

    public boolean bound;

    public RunnableService service;

    /**
     * getService is looked up on the binder's runtime class and made accessible, so a non-public
     * method works. Reflection failures are only printed and leave the handle unchanged. An object
     * that is not a RunnableService throws ClassCastException, which is not caught.
     */
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            try {
                Method method = iBinder.getClass().getDeclaredMethod("getService");
                method.setAccessible(true);
                service = (RunnableService) method.invoke(iBinder);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the handle makes the next startSyncService start and bind again.
            service = null;
        }
    };

    public void startSyncService() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The loop variable shadows the field, so this.service below is the held handle. If the
        // service is found but the handle is missing or not running, the loop breaks and the
        // service is started and bound again.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SyncBackgroundService.class.getName().equals(service.service.getClassName())) {
                if (this.service != null && this.service.isRunning()) {
                    return;
                }
                else break;
            }
        }

        Intent i = new Intent(context, SyncBackgroundService.class);
        try {
            context.startService(i);
            // bound is set only when bindService accepts the request; it is never reset here.
            if(context.bindService(new Intent(context, SyncBackgroundService.class), connection, Context.BIND_AUTO_CREATE)){
                bound = true;
            }
        } catch (IllegalStateException e) {
            // uruchomienie serwisu niedozwolone w obecnym stanie aplikacji
        }
    }

    /**
     * Stops the sync task of the bound service; without a bound service there is nothing to stop.
     */
    public void stop() {
        if (service != null) {
            service.stop();
        }
    }
}

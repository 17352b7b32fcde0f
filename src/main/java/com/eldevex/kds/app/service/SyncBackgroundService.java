/*
 * Android Service that hosts a ServiceController sync task. onCreate injects a data synchronizer
 * from the connectivity component when that component exists. onStartCommand starts the task if it
 * is present and not already running, and otherwise stops the service. onDestroy and stop() stop
 * the task and clear it. Binding returns a SyncBinder through which clients reach the service as a
 * RunnableService.
 */
package com.eldevex.kds.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.eldevex.kds.app.GoPOSKDSApplication;

import app.kds.sync2.RunnableService;
import app.kds.sync2.ServiceController;
import app.service.ServiceBinder;
import kds.di.DaggerAppComponent;

public class SyncBackgroundService extends Service implements RunnableService {

    public final String logTag = SyncBackgroundService.class.getSimpleName();
    /**
     * onStartCommand stops the service whenever this is null, for example after stopSyncTask has
     * cleared it.
     */
    public ServiceController syncTask;

    public void stopSyncTask() {
        if (syncTask != null) {
            Log.d(logTag, "Stop sync task :" + syncTask.toString());
            syncTask.stop();
        }
        // The field is cleared even when it was already null, so isRunning reports false
        // afterwards.
        syncTask = null;
    }


    @Override
    public boolean isRunning() {
        return syncTask != null && syncTask.isRunning();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final GoPOSKDSApplication application = GoPOSKDSApplication.get();
        // Without a connectivity component nothing is injected, and onStartCommand then stops the
        // service.
        if (application.getConnectivityComponent() == null)
            return;
        SyncBackgroundServiceMembersInjector.injectDataSynchronizer(this, ((DaggerAppComponent.AppComponentImpl) application.getConnectivityComponent()).dataSynchronizerProvider.get());
    }


    @Override
    public void onDestroy() {
        stopSyncTask();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every path returns START_NOT_STICKY, so the system does not recreate the service after
        // killing it.
        super.onStartCommand(intent, flags, startId);

        final GoPOSKDSApplication application = GoPOSKDSApplication.get();

        if (application.getConnectivityComponent() == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        if (syncTask == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Repeated start requests do not start a task that is already running.
        if (!syncTask.isRunning()) {
            Log.d(logTag, "Start sync task :" + syncTask.toString());
            syncTask.start();
        } else {
            Log.d(logTag, "Task is running :" + syncTask.toString());
        }

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // SyncServiceConnector binds and reaches this service through the binder's getService().
        return new SyncBinder();
    }

    public final class SyncBinder extends ServiceBinder {
        public RunnableService getService() {
            return SyncBackgroundService.this;
        }
    }

    @Override
    public void stop() {
        stopSyncTask();
    }
}

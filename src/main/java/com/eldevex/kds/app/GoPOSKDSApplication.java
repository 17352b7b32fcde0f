/*
 * Sets up process-wide state when the app starts: a static application context, the singleton DI
 * component, and a receiver that turns clock and timezone broadcasts into TimeChangedEvents. It
 * also applies the timezone and installs an activity tracker. A second component, which supplies
 * the network change receiver and the employee activity service, is built lazily by
 * getConnectivityComponent, and only once sync is configured. The tracker keeps the current
 * activity for bitmap delivery. It also counts started activities to log foreground, background
 * and orientation events, which are recorded only once that second component exists.
 */
package com.eldevex.kds.app;

import kds.di.DaggerAppComponent;
import kds.di.TimeChangeMonitor;

import app.di.AppModule;

import app.kds.sync2.AnalyticsTracker;
import app.kds.sync2.TimezoneUpdater;

import eventbus.EventBusService;

import capture.BitmapCaptureListener;

import events.TimeChangedEvent;


import app.util.DeviceUtils;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.eldevex.kds.data.service.EmployeeActivityService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import fonts.FontManager;
import com.eldevex.peripherals.data.ArpNDK;

public class GoPOSKDSApplication extends Application implements BitmapCaptureListener {

	/**
	 * Set in onCreate; until then getAppContext returns null, and app() and get() throw.
	 */
	private static Context context;
	public final GoPOSKDSApplication.ActivityTracker lifecycleTracker = new ActivityTracker();
	public DaggerAppComponent.SingletonComponent applicationComponent;

	/**
	 * The tracker skips employee activity logging while this is null.
	 */
	public DaggerAppComponent.AppComponentImpl connectivityComponent;

	public DaggerAppComponent.SessionComponentImpl viewComponent;

	public DaggerAppComponent.SessionComponentImpl sessionComponent;

	public static Context getAppContext() {
		return GoPOSKDSApplication.context;
	}

	public static GoPOSKDSApplication app() {
		return (GoPOSKDSApplication) context.getApplicationContext();
	}

	public static GoPOSKDSApplication get() {
		return (GoPOSKDSApplication) context.getApplicationContext();
	}

	public DaggerAppComponent.SingletonComponent getAppComponent() {
		return applicationComponent;
	}

	/**
	 * The connectivity component as it is now: null until getConnectivityComponent has built it.
	 */
	public DaggerAppComponent.AppComponentImpl getComponent() {
		return connectivityComponent;
	}

	@Override
	public void onCreate() {

		super.onCreate();

		FontManager.fontName =
				FontManager.FontName.ROBOTO;
		ArpNDK.ARP_NDK_DISABLED_BY_SYSTEM = Build.VERSION.SDK_INT >= 33;

		FirebaseCrashlytics.getInstance().setCustomKey("buildType", "APP");

		GoPOSKDSApplication.context = this.getApplicationContext();

		// A module already set on the builder is kept; otherwise a default AppModule is supplied
		// before the singleton component is built.
		DaggerAppComponent.Builder builder = (DaggerAppComponent.Builder) DaggerAppComponent.builder();
		if (builder.module == null) {
			builder.module = new AppModule();
		}
		applicationComponent = new DaggerAppComponent.SingletonComponent(builder.module, this);

		final Context appContext = GoPOSKDSApplication.context;

		TimeChangeReceiver timeChangeReceiver = new TimeChangeReceiver(
				applicationComponent.eventBusProvider.get()
		);

		// A manual time, date or timezone change publishes a TimeChangedEvent on the event bus.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.TIME_SET");
		intentFilter.addAction("android.intent.action.DATE_CHANGED");
		intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");

		appContext.registerReceiver(timeChangeReceiver, intentFilter);

		// Applies the timezone the auth repository reports, on each app start.
		TimezoneUpdater.updateTimezone(applicationComponent.getAuthRepository().getTimeZone());
		registerActivityLifecycleCallbacks(lifecycleTracker);

	}

	@Override
	public void onBitmapCaptured(Bitmap bitmap) {
		// Hands the captured bitmap to the current activity on the main thread.
		new Handler(
				Looper.getMainLooper()
		).post(
				() -> {
					// Read when the post runs, not when the bitmap arrives. If no activity is
					// current then, or the current one is not a BaseActivity, the bitmap is
					// dropped.
					Activity activity = lifecycleTracker.currentActivity;
					if (activity instanceof app.kds.ui.BaseActivity) {
						((app.kds.ui.BaseActivity) activity).onBitmapLoaded(bitmap);
					}
				}
		);

	}

	/**
	 * Builds the component on the first call after the sync repository reports configured. Earlier
	 * calls return null and change nothing, and later calls return the cached component without
	 * registering anything again. On that first build it listens for connectivity broadcasts and
	 * starts the order repository. It also tags crash reports with venue, terminal and user
	 * details, and registers the device as a release build.
	 */
	public TimeChangeMonitor getConnectivityComponent() {

		if (connectivityComponent == null) {
			if (applicationComponent.syncRepository.get().isConfigured()) {

				connectivityComponent = new DaggerAppComponent.AppComponentImpl(applicationComponent.component);

				IntentFilter filter = new IntentFilter();
				filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
				registerReceiver(
						connectivityComponent.networkChangeReceiverProvider.get(),
						filter
				);

				applicationComponent.orderRepository.get().start();
				FirebaseCrashlytics.getInstance().setCustomKey("venueName", applicationComponent.getAuthRepository().getVenueName());
				FirebaseCrashlytics.getInstance().setCustomKey("terminalName", applicationComponent.getAuthRepository().getTerminalName());
				FirebaseCrashlytics.getInstance().setCustomKey("userName", applicationComponent.getAuthRepository().getUserName());
				FirebaseCrashlytics.getInstance().setCustomKey("terminalUid", applicationComponent.getAuthRepository().getTerminalUniqueId());

				// The venue name is the crash reporter's user id.
				String venueName = applicationComponent.getAuthRepository().getVenueName();
				FirebaseCrashlytics.getInstance().setUserId(venueName);
				applicationComponent.orderRepository.get().registerDevice(DeviceUtils.getDeviceName(), applicationComponent.getAuthRepository().getTerminalUniqueId(), AnalyticsTracker.BuildType.RELEASE);

			}
		}
		return connectivityComponent;
	}

	public final class TimeChangeReceiver extends BroadcastReceiver {

		public final EventBusService eventBus;

		public TimeChangeReceiver(EventBusService eventBus) {
			this.eventBus = eventBus;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Every broadcast it is registered for publishes the same event; the action is not
			// inspected.
			eventBus.publishEvent(new TimeChangedEvent());
		}
	}

	/**
	 * Counts started activities, so that moving between the app's own activities does not look
	 * like leaving the app. Only the 0-to-1 and 1-to-0 transitions log foreground and background.
	 */
	public final class ActivityTracker implements ActivityLifecycleCallbacks {

		public int startedActivities = 0;
		/**
		 * Created minus destroyed activities; reaching 0 without a configuration change is only
		 * logged.
		 */
		public int createdActivities = 0;

		/**
		 * Set when an activity stops for a configuration change, so that its recreated instance,
		 * starting from a count of 0, is not logged as a return to the foreground.
		 */
		public boolean skipNextForeground = false;

		public Activity currentActivity;

		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {
			Log.d("AppLifecycleTracker", startedActivities + ", onActivityCreated: " + activity);
			createdActivities++;
			currentActivity = activity;
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			Log.e("AppLifecycleTracker", startedActivities + ", onActivityDestroyed: " + activity);
			--createdActivities;
			if (createdActivities == 0) {
				if (!activity.isChangingConfigurations()) {
					Log.e("AppLifecycleTracker", "app is about to close");
				}
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
			Log.d("AppLifecycleTracker", startedActivities + ", onActivityPaused: " + activity);
			// Cleared on pause, so a bitmap that arrives while paused is dropped unless another
			// callback has set a current activity.
			currentActivity = null;
		}

		@Override
		public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
			ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, savedInstanceState);
			Log.d("AppLifecycleTracker", startedActivities + ", onActivityPreCreated: " + activity);

		}

		@Override
		public void onActivityResumed(Activity activity) {
			Log.d("AppLifecycleTracker", startedActivities + ", onActivityResumed: " + activity);
			currentActivity = activity;

		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
			Log.d("AppLifecycleTracker", startedActivities + ", onActivitySaveInstanceState: " + activity);
		}

		@Override
		public void onActivityStarted(Activity activity) {
			Log.d("AppLifecycleTracker", startedActivities + ", onActivityStarted: " + activity);

			currentActivity = activity;

			// Foreground is logged only when no activity was started and the previous stop was not
			// a configuration change. The flag is reset afterwards in every case.
			if (startedActivities == 0 && !skipNextForeground) {
				if (connectivityComponent != null) {
					EmployeeActivityService employeeActivityService = connectivityComponent.employeeActivityServiceProvider.get();
					employeeActivityService.scheduleSave(
							employeeActivityService
									.newActivityBuilder()
									.setType(
											EmployeeActivityType.MOVE_APP_TO_FOREGROUND
									)
									.build()
					);
				}

			}
			skipNextForeground = false;
			startedActivities++;
		}

		@Override
		public void onActivityStopped(Activity activity) {
			Log.d("AppLifecycleTracker", startedActivities + ", onActivityStopped: " + activity);
			// Cleared only when the stopping activity is the current one, because the next
			// activity is started before the previous one stops and has already been set.
			if (currentActivity != null && currentActivity == activity) {
				currentActivity = null;
			}
			startedActivities--;
			// Rotation trace: the stop takes the count from 1 to 0 with a configuration change, so
			// orientation is logged, skipNextForeground is set and the background branch is
			// skipped. The recreated activity then starts at 0 without a foreground log, and the
			// count returns to 1.
			if (activity.isChangingConfigurations()) {
				skipNextForeground = activity.isChangingConfigurations();
				if (connectivityComponent != null) {
					EmployeeActivityService employeeActivityService = connectivityComponent.employeeActivityServiceProvider.get();
					employeeActivityService.scheduleSave(
							employeeActivityService
									.newActivityBuilder()
									.setType(
											EmployeeActivityType.APP_CHANGE_ORIENTATION
									)
									.build()
					);
				}

			}
			if (startedActivities == 0) {
				if (!activity.isChangingConfigurations()) {
					if (connectivityComponent != null) {
						EmployeeActivityService employeeActivityService = connectivityComponent.employeeActivityServiceProvider.get();
						employeeActivityService.scheduleSave(
								employeeActivityService
										.newActivityBuilder()
										.setType(
												EmployeeActivityType.MOVE_APP_TO_BACKGROUND
										)
										.build()
						);
					}
				}
			}
		}

	}

}

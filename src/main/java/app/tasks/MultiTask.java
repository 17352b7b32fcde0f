/*
 * Callable whose kind picks one of three jobs. Kind 0 runs nativeFindFirst on a Query. Kind 1
 * fetches settings over HTTP from the ping task's URL and returns the parsed JSON, or null when an
 * IOException occurs. Any other kind stores one heartbeat with the current time and user agent
 * under the controller's lock.
 */
package app.tasks;

import settings.MasterPingTask;

import heartbeat.HeartbeatController;
import heartbeat.HeartbeatStorage;

import http.HttpGetRequest;

import logdata.ClientLog;
import reporting.SettingsFetcher;
import reporting.SettingsRequest;

import threads.ThreadChecks;

import android.util.Log;

import io.objectbox.query.Query;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class MultiTask implements Callable<Object> {
	public final int kind;
	public final Object payload;

	public MultiTask(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public Object call() {
		switch (kind) {
			case 0: {
				Query q = (Query) payload;
				return q.nativeFindFirst(q.w, q.s.c().t);
			}
			case 1: {
				SettingsFetcher fetchDeferred = (SettingsFetcher) payload;
				ClientLog crashClient = fetchDeferred.clientLog;
				MasterPingTask pingTask = crashClient.pingTask;
				SettingsRequest settingsRequest = crashClient.settingsRequest;
				String url = pingTask.url;
				// Called after reading the URL but before any request object is built.
				ThreadChecks.checkNetworkThread();
				// Stays null unless handleResponse returns. Only IOException is caught, so other
				// exceptions from building or handling the request reach the caller.
				JSONObject settings = null;
				try {
					HashMap queryParams = MasterPingTask.buildQueryParams(settingsRequest);
					HttpGetRequest request = new HttpGetRequest(url, queryParams);
					request.header("User-Agent", "Crashlytics Android SDK/19.4.4");
					request.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "470fa2b4ae81cd56ecbcda9735803434cec591fa");
					// Request-specific headers from settingsRequest are added after the two fixed
					// headers.
					MasterPingTask.applyHeaders(request, settingsRequest);
					String requestMessage = "Requesting settings from " + url;
					// Level 3 is Log.DEBUG and level 2 is Log.VERBOSE, so the URL logs at debug
					// while the query params log only at verbose.
					if (Log.isLoggable("FirebaseCrashlytics", 3)) {
						Log.d("FirebaseCrashlytics", requestMessage, null);
					}
					String paramsMessage = "Settings query params were: " + queryParams;
					if (Log.isLoggable("FirebaseCrashlytics", 2)) {
						Log.v("FirebaseCrashlytics", paramsMessage, null);
					}
					settings = pingTask.handleResponse(request.execute());
				} catch (IOException e) {
					Log.e("FirebaseCrashlytics", "Settings request failed.", e);
				}
				return settings;
			}
			default: {
				HeartbeatController flush = (HeartbeatController) payload;
				// Same monitor HeartbeatEncoder holds while it reads and deletes, so this store
				// never interleaves with a drain.
				synchronized (flush) {
					((HeartbeatStorage) flush.storageProvider.get()).storeHeartbeat(
							System.currentTimeMillis(),
							flush.agentProvider.get().getUserAgent()
					);
					// This kind yields no value, so the Callable result is always null.
					return null;
				}
			}
		}
	}
}

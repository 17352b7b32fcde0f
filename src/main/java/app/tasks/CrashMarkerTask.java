/*
 * Callable whose kind picks one of two jobs. Kind 0 runs nativeFindUnique on a Query payload. Any
 * other kind treats the payload as a LogRepository and checks its crash handler's marker file,
 * returning a boolean.
 */
package app.tasks;

import entity.DirectionEntityInfo;

import crash.CrashHandler;
import crash.LogRepository;

import files.FileStore;

import threads.ThreadChecks;

import android.util.Log;

import io.objectbox.query.Query;

import java.io.File;
import java.util.concurrent.Callable;

public final class CrashMarkerTask implements Callable<Object> {
	public final int kind;
	public final Object payload;

	public CrashMarkerTask(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public Object call() {
		switch (kind) {
			case 0: {
				Query q = (Query) payload;
				return q.nativeFindUnique(q.w, q.s.c().t);
			}
			default: {
				LogRepository repo = (LogRepository) payload;
				CrashHandler crash = repo.crashHandler;
				// ThreadChecks.checkDiskThread is called before any file access in this branch.
				ThreadChecks.checkDiskThread();
				// Based on the casts below, first holds the marker file name and second holds the
				// FileStore whose filesDir contains it.
				DirectionEntityInfo markerParams = crash.crashMarker;
				FileStore store = (FileStore) markerParams.second;
				String markerName = (String) markerParams.first;
				boolean hasMarker = new File(store.filesDir, markerName).exists();
				// open starts true and turns false only when no marker file exists and either the
				// session id is null or sessionChecker.hasCrash reports false. For example, a
				// present marker returns true, while no marker with a null id returns false.
				boolean open = true;
				if (!hasMarker) {
					String id = crash.getCurrentSessionId();
					if (id == null || !crash.sessionChecker.hasCrash(id)) {
						open = false;
					}
				} else {
					// Level 2 is Log.VERBOSE, so this line is written only when verbose logging is
					// enabled for the tag.
					if (Log.isLoggable("FirebaseCrashlytics", 2)) {
						Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
					}
					FileStore markerStore = (FileStore) markerParams.second;
					// Deleting the marker makes it one-shot: the next call finds no file and falls
					// back to the session check.
					new File(markerStore.filesDir, markerName).delete();

				}
				return open;
			}
		}
	}
}

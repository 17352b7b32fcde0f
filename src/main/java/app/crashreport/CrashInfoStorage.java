/*
 * Keeps crash reports in the CrashReportPref shared preferences. Each report is stored as Gson
 * JSON under its own ID, and the set of known IDs is kept under crashInfoKeys so the reports can
 * be found again. Both methods hold one lock, so their read-modify-write of the ID set does not
 * interleave.
 */
package app.crashreport;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashSet;
import java.util.Set;

import app.crashreport2.CrashReport;
import app.crashreport2.CrashReportSink;

public final class CrashInfoStorage implements CrashReportSink {
    public final Object lock = new Object();
    public final SharedPreferences prefs;
    public final Gson gson;

    public CrashInfoStorage(Context ctx) {
        this.prefs = ctx.getSharedPreferences("CrashReportPref", 0);
        this.gson = new GsonBuilder().create();
    }

    @Override
    public final void removeCrashInfo(CrashReport crashReport) {
        synchronized (lock) {
            Set<String> existing = prefs.getStringSet("crashInfoKeys", new LinkedHashSet<>());
            existing.remove(crashReport.id);
            // Each commit writes synchronously, and the report entry changes before the ID set
            // does.
            prefs.edit().remove(crashReport.id).commit();
            prefs.edit().putStringSet("crashInfoKeys", existing).commit();
        }
    }

    @Override
    public final void saveCrashInfo(CrashReport crashReport) {
        synchronized (lock) {
            Set<String> existing = prefs.getStringSet("crashInfoKeys", new LinkedHashSet<>());
            existing.add(crashReport.id);
            prefs.edit().putString(crashReport.id, gson.toJson(crashReport)).commit();
            prefs.edit().putStringSet("crashInfoKeys", existing).commit();
        }
    }
}

/*
 * Keeps crash reports in the SharedPreferences file "CrashReportPref". Each CrashInfo is stored as
 * Gson JSON under its own key, and a string set under "crashInfoKeys" lists those keys. Every
 * method that reads or writes the key set holds lock. getCrashInfoKeys hands back a fresh copy,
 * which save and remove edit and then write back whole. save trims the set to 200 keys, deleting
 * the dropped keys' entries too.
 */
package app.ralnodex;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import crashreport.CrashInfo;
import crashreport.CrashInfoStore;

public final class CrashReportStore implements CrashInfoStore {
    private static final int MAX_PENDING_CRASH_INFOS = 200;

    public final SharedPreferences prefs;
    public final Object lock = new Object();
    public final Gson gson;

    public CrashReportStore(Context context) {
        prefs = context.getSharedPreferences("CrashReportPref", 0);
        gson = new GsonBuilder().create();
    }

    @Override
    public final List<CrashInfo> getCrashInfos() {
        List<CrashInfo> crashInfos;
        synchronized (lock) {
            Set<String> crashInfoKeys = getCrashInfoKeys();
            crashInfos = new LinkedList<>();

            // A key whose JSON entry is missing is skipped rather than failing, so the result can
            // hold fewer items than the key set.
            for (String key : crashInfoKeys) {
                String persistedCrash = prefs.getString(key, null);

                if (persistedCrash != null) {
                    crashInfos.add(gson.fromJson(persistedCrash, CrashInfo.class));
                }
            }
        }
        return crashInfos;
    }

    @Override
    public final void remove(CrashInfo crashInfo) {
        synchronized (lock) {
            Object crashInfoKeys = getCrashInfoKeys();
            ((Set<String>) crashInfoKeys).remove(crashInfo.key);

            SharedPreferences.Editor prefsEditor = prefs.edit();
            // The entry is deleted before the key set is rewritten. Both commits are synchronous,
            // so the two writes finish in that order.
            prefsEditor.remove(crashInfo.key).commit();

            SharedPreferences.Editor prefsEditor2 = prefs.edit();
            prefsEditor2.putStringSet("crashInfoKeys", ((Set<String>) crashInfoKeys)).commit();
            return;
        }
    }

    @Override
    public final void save(CrashInfo crashInfo) {
        synchronized (lock) {
            Object crashInfoKeys = getCrashInfoKeys();
            String key = crashInfo.key;
            ((Set<String>) crashInfoKeys).add(key);

            SharedPreferences.Editor prefsEditor = prefs.edit();
            String json = gson.toJson(crashInfo);
            prefsEditor.putString(key, json).commit();
            // Keys are removed in the copied set's iteration order until 200 remain. For example,
            // 201 keys lose the first key met, together with its stored JSON. The key just added
            // is not exempt if it comes up first.
            if (((Set<String>) crashInfoKeys).size() > 200) {
                SharedPreferences.Editor editor = prefs.edit();
                Iterator<String> keyIterator = ((Set<String>) crashInfoKeys).iterator();

                while (true) {
                    if (((Set<String>) crashInfoKeys).size() <= 200 || !keyIterator.hasNext()) break;
                    String persistedKey = keyIterator.next();
                    editor.remove(String.valueOf(persistedKey));
                    keyIterator.remove();
                }
                editor.commit();
            }
            // Persist the updated keys collection
            SharedPreferences.Editor prefsEditor2 = prefs.edit();
            prefsEditor2.putStringSet("crashInfoKeys", ((Set<String>) crashInfoKeys)).commit();
        }
    }

    /**
     * The result is a copy, because the set returned by getStringSet must not be modified. When no
     * key list is stored yet, the empty default set is copied.
     */
    public final LinkedHashSet<String> getCrashInfoKeys() {
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        Set<String> persisted = prefs.getStringSet("crashInfoKeys", linkedHashSet);
        return new LinkedHashSet<>(persisted);
    }
}

/*
 * Tells the sync layer where the ObjectBox store lives and which entity classes it holds.
 * getDatabaseName builds a file name from the prefix, device id and environment in the terminal
 * settings, reading them on every call. findStorageFile scans files/objectbox for an entry with
 * that exact name, and deleteStorage removes the whole objectbox folder. Changing the prefix,
 * device id or environment therefore makes findStorageFile look for a different file.
 * getEntityClasses gives the name-to-class map of every persisted type.
 */
package com.eldevex.kds.data.service;

import android.content.Context;

import com.eldevex.kds.domain.model.Application;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BroadcastInfo;
import com.eldevex.kds.domain.model.BroadcastInfoTerminal;
import com.eldevex.kds.domain.model.Direction;
import com.eldevex.kds.domain.model.Employee;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.KDSDirection;
import com.eldevex.kds.domain.model.Notification;
import com.eldevex.kds.domain.model.PointOfSale;
import com.eldevex.kds.domain.model.PosTerminal;
import com.eldevex.kds.domain.model.RequestItem;
import com.eldevex.kds.domain.model.SettingItem;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.StatusPreparationRequest;
import com.eldevex.kds.domain.model.SyncLog;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.kds.sync2.StorageProvider;
import app.kds.sync2.TerminalSettings;
import app.kds.order.ApiEnvironment;

import java.io.File;
import java.util.Map;

public final class ObjectBoxFileService implements StorageProvider {
    public final Context context;
    public final TerminalSettings appPreferenceRepository;

    public ObjectBoxFileService(Context context, TerminalSettings appPreferenceRepository) {
        // These Kotlin checks throw at construction if either argument is null, so later methods
        // can use both fields without null checks.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appPreferenceRepository, "appPreferenceRepository");
        this.context = context;
        this.appPreferenceRepository = appPreferenceRepository;
    }

    @Override
    public String getDatabaseName() {
        String concat;
        String prefix = this.appPreferenceRepository.getPrefix();
        String deviceId = this.appPreferenceRepository.getDeviceId();
        ApiEnvironment environment = this.appPreferenceRepository.getEnvironment();
        // Example: a prefix of "Cafe One" and a device id of "A/1" in APP give "Cafe One_A/1.mdb",
        // which ends up as "CafeOne_A1.mdb". DEMO gives "DEMO_CafeOne_A1.mdb". Any other
        // environment uses only the device id, giving "A1.mdb".
        if (environment == ApiEnvironment.APP) {
            concat = prefix + "_" + deviceId + ".mdb";
        } else if (environment == ApiEnvironment.DEMO) {
            concat = "DEMO_" + prefix + "_" + deviceId + ".mdb";
        } else {
            concat = deviceId + ".mdb";
        }
        // Spaces and slashes are stripped so the name can be used as a file name.
        String replace = kotlin.text.StringsKt.replace(concat, " ", "", false);
        String replace2 = kotlin.text.StringsKt.replace(replace, "/", "", false);
        return replace2;
    }

    @Override
    public Map<String, Class<?>> getEntityClasses() {
        // The keys are entity names and do not always equal the simple class name: SyncLog is
        // registered under "SyncLogs". Adding a persisted type means adding a pair here.
        return kotlin.collections.MapsKt.toMap(kotlin.collections.MapsKt.mapOf(new Pair("Bill", Bill.class), new Pair("StatusPreparation", StatusPreparation.class), new Pair("KDSDirection", KDSDirection.class), new Pair("Direction", Direction.class), new Pair("SettingItem", SettingItem.class), new Pair("EmployeeActivity", EmployeeActivity.class), new Pair("RequestItem", RequestItem.class), new Pair("Notification", Notification.class), new Pair("Employee", Employee.class), new Pair("Application", Application.class), new Pair("PointOfSale", PointOfSale.class), new Pair("StatusPreparationRequest", StatusPreparationRequest.class), new Pair("BroadcastInfo", BroadcastInfo.class), new Pair("BroadcastInfoTerminal", BroadcastInfoTerminal.class), new Pair("PosTerminal", PosTerminal.class), new Pair("SyncLogs", SyncLog.class)));
    }

    @Override
    public void deleteStorage() {
        // The leading slash still resolves under getFilesDir. This deletes every database file in
        // the folder, not just the current name, and the boolean result is discarded.
        deleteRecursively(new File(this.context.getFilesDir(), "/objectbox"));
    }

    @Override
    public File findStorageFile() {
        File[] listFiles;
        File file;
        File file2 = new File(this.context.getFilesDir(), "/objectbox");
        // listFiles returns null if the path is not a directory or cannot be read, and in that
        // case the method returns null.
        if (file2.exists() && (listFiles = file2.listFiles()) != null) {
            int length = listFiles.length;
            int i = 0;
            while (true) {
                // No entry matched, so the method returns null. The match is case-sensitive and
                // recomputes getDatabaseName for each entry.
                if (i >= length) {
                    file = null;
                    break;
                }
                file = listFiles[i];
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                if (name.equals(getDatabaseName())) {
                    break;
                }
                i++;
            }
            return file;
        }
        return null;
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. The method stops at the first failure and returns false, leaving the
     * remaining entries in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteRecursively(new File(file, str))) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}

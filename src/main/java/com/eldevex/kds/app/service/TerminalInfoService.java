/*
 * Builds the TerminalInfo that describes this device and applies one received back.
 * createTerminalInfo reads identity from TerminalSettings, the terminal code and the cached IP
 * from SettingsStorage, and optionally a property list. That list holds live device metrics,
 * cached SYNC-group settings and size figures. saveTerminalInfo imports the received properties
 * into the settings database only on first app open. It then stores the name, display name and
 * disabled flag, throwing when the terminal is disabled. getFolderSize sums file lengths
 * recursively for the size properties.
 */
package com.eldevex.kds.app.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.model.KeyValue;
import com.eldevex.kds.domain.model.SettingItem;
import com.eldevex.kds.domain.model.TerminalInfo;

import app.kds.sync2.StorageProvider;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import app.convert.EnumUtils;
import app.db.SettingItemDao;
import app.util.text.DeviceInfo;
import settings.SettingGroup;
import settings.SettingKey;
import app.functional.NetworkUtils;
import app.functional.NumberFormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class TerminalInfoService implements TableState {

    public final TerminalSettings settings;
    public final SettingsStorage storage;
    public final SettingItemDao settingDao;
    public final Context context;
    public final StorageProvider databaseFileProvider;
    /**
     * Turns the screen parameters and the uid particles into JSON strings for property values.
     */
    public final Gson gson;

    public TerminalInfoService(final Context context,
                               final TerminalSettings settings,
                               final SettingsStorage storage,
                               final SettingItemDao settingDao, StorageProvider databaseFileProvider) {
        this.settings = settings;
        this.storage = storage;
        this.settingDao = settingDao;
        this.context = context;
        this.databaseFileProvider = databaseFileProvider;
        gson = new GsonBuilder().create();
    }

    @Override
    public TerminalInfo createTerminalInfo(final boolean inludeSyncParams) {
        // The appVersion here and the token below are set from fixed literals rather than read
        // from the device or from storage.
        final String address = "1.2.7.40";
        // The ipAddress field carries the local IP address, read from storage first. If the lookup
        // fails it stays null, nothing is saved, and the lookup runs again on the next call.
        String version = storage.getStringSetting(SettingKey.LOCAL_TERMINAL_IP_ADDRESS);
        if (version == null) {
            try {
                version = NetworkUtils.getLocalIpAddress().getHostAddress();
                storage.saveSetting(version, SettingKey.LOCAL_TERMINAL_IP_ADDRESS, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final String uniqueId = settings.getTerminalUniqueId();
        final String name = settings.getTerminalName();
        final String custom = settings.getTerminalCustomName();
        // The stored TERMINAL_CODE setting is sent as the priority.
        final int priority = storage.getIntegerSetting(SettingKey.TERMINAL_CODE);
        final List<KeyValue> properties;
        final String token = String.valueOf(237);
        if (inludeSyncParams) {
            // Keys are visited in the order SettingKey.get returns them. Metrics computed live are
            // added inside the switch. Any other key reads its cached value and is added after the
            // switch only when that value is non-null.
            final List<SettingKey> keys = SettingKey.get(SettingGroup.SYNC);

            String value;
            properties = new ArrayList<>(keys.size());
            for (final SettingKey key : keys) {
                value = null;
                switch (key) {
                    case ANDROID_VERSION:
                        properties.add(new KeyValue(key.name(), Build.VERSION.RELEASE));
                        break;
                    case MEMORY_TOTAL:
                        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                        // Total data-partition bytes are the block size times the block count,
                        // divided by 1024³ to give GiB with 3 digits. For example, 4096-byte
                        // blocks × 7,000,000 blocks = 28,672,000,000 bytes, about 26.703.
                        long bytesAvailable = stat.getBlockSizeLong() * stat.getBlockCountLong();
                        properties.add(new KeyValue(key.name(), NumberFormatUtils.formatNDigits(bytesAvailable / (1024.0 * 1024.0 * 1024), 3)));
                        break;
                    case MEMORY_AVAILABLE:
                        stat = new StatFs(Environment.getDataDirectory().getPath());
                        // Uses the available block count instead of the total, with the same GiB
                        // scaling.
                        bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                        properties.add(new KeyValue(key.name(), NumberFormatUtils.formatNDigits(bytesAvailable / (1024.0 * 1024.0 * 1024), 3)));
                        break;
                    case BATTERY:
                        properties.add(new KeyValue(key.name(), DeviceInfo.isDeviceHasBattery(context).toString()));
                        break;
                    case TERMINAL_SCREEN_PARAMETERS:
                        properties.add(new KeyValue(key.name(), gson.toJson(DeviceInfo.getScreenParameters(context))));
                        break;
                    case TERMINAL_UNIQUEID_PARTICLES:
                        properties.add(new KeyValue(key.name(), gson.toJson(DeviceInfo.getTerminalUidParticles())));
                        break;
                    case RAM_MEMORY_TOTAL:
                        ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
                        ActivityManager.MemoryInfo meminfo = new ActivityManager.MemoryInfo();
                        manager.getMemoryInfo(meminfo);
                        // RAM is given in MiB with no decimals. For example, a totalMem of
                        // 3,221,225,472 bytes gives 3072.
                        properties.add(new KeyValue(key.name(), NumberFormatUtils.formatNDigits(meminfo.totalMem / (1024.0 * 1024.0), 0)));
                        break;
                    case RAM_MEMORY_AVAILABLE:
                        manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
                        meminfo = new ActivityManager.MemoryInfo();
                        manager.getMemoryInfo(meminfo);
                        properties.add(new KeyValue(key.name(), NumberFormatUtils.formatNDigits(meminfo.availMem / (1024.0 * 1024.0), 0)));
                        break;
                    default:
                        // The cached object is cast to String, so this path assumes the cache
                        // holds Strings for these keys.
                        value = (String) storage.settingsCache.get(key.name());
                }
                if (value != null) {
                    properties.add(new KeyValue(0, key.name(), value));
                }
            }

            // SCREEN_PARAMETERS is always added here, whether or not TERMINAL_SCREEN_PARAMETERS
            // was in the SYNC group.
            properties.add(new KeyValue(0, "SCREEN_PARAMETERS", gson.toJson(DeviceInfo.getScreenParameters(context))));
            // Uses decimal megabytes with one digit, so 12,345,678 bytes reads as about 12.3MB.
            properties.add(new KeyValue(0, "DATABASE_SIZE", NumberFormatUtils.formatNDigits(getFolderSize(databaseFileProvider.findStorageFile()) / 1000000D, 1) + "MB"));

            Long size;
            try {
                final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                // sourceDir usually points at a single file. For that case getFolderSize returns
                // the file's own length.
                size = getFolderSize(new File(applicationInfo.nativeLibraryDir)) + getFolderSize(new File(applicationInfo.dataDir)) + getFolderSize(new File(applicationInfo.sourceDir));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the package lookup fails, APPLICATION_SIZE is reported from a size of zero.
                size = 0L;
            }

            properties.add(new KeyValue(0, "APPLICATION_SIZE", NumberFormatUtils.formatNDigits(size / 1000000D, 1) + "MB"));
        } else {
            // The property list is null when sync parameters are not requested, as in getTerminal.
            properties = null;
        }
        final String label = settings.getVenueUniqueId();
        final TerminalInfo info = new TerminalInfo();
        info.setUniqueId(uniqueId);
        info.setName(name);
        info.setDisplayName(custom);
        info.setPriority(priority);
        info.setAppVersion(address);
        info.setToken(token);
        info.setIpAddress(version);
        info.setProperties(properties);
        info.setLabel(label);
        return info;
    }

    @Override
    public TerminalInfo getTerminal() {
        return createTerminalInfo(false);
    }

    @Override
    public void saveTerminalInfo(TerminalInfo terminalInfo) throws TerminalIsDisabledException {
        // FIRST_APP_OPEN is only read here, not cleared, so the import repeats for as long as that
        // setting stays true.
        final boolean firstAppOpen = storage.getBooleanSetting(SettingKey.FIRST_APP_OPEN);

        if (firstAppOpen) {
            storage.saveSetting(terminalInfo.getPriority(), SettingKey.TERMINAL_CODE, true);

            List<KeyValue> properties = terminalInfo.getProperties() != null ? terminalInfo.getProperties() : new ArrayList<KeyValue>();

            for (KeyValue keyValue : properties) {
                // Properties whose key gives no SettingKey are skipped.
                final SettingKey settingKey = EnumUtils.transformEnumValue(keyValue.getKey(), SettingKey.class);
                if (settingKey != null) {
                    // A setting that settingDao already holds is kept, so only missing settings
                    // are imported.
                    final SettingItem existSettingItem = settingDao.findBySettingKey(settingKey.name());
                    if (existSettingItem == null) {
                        String value = keyValue.getValue();
                        // A null value deletes any item storage.database holds for the key,
                        // instead of writing one.
                        if (value == null) {
                            final SettingItem settingItem = storage.database.findBySettingKey(settingKey.name());
                            if (settingItem != null) {
                                storage.database.delete(settingItem);
                            }
                        } else {
                            final Class<?> valueConverter = settingKey.getValueType();
                            if (valueConverter != null) {
                                // Keys without a value type are not written. For an enum value
                                // type, a value that names no constant is dropped.
                                if (valueConverter.getSuperclass() != Enum.class || EnumUtils.transformEnumValue(value, (Class<Enum>) valueConverter) != null) {
                                    storage.database.put(new SettingItem(settingKey.name(), value));
                                }
                            }
                        }
                    }
                }
            }
            // reloadSettings runs once, after all puts and deletes for this import.
            storage.reloadSettings();
        }

        final String displayName = terminalInfo.getDisplayName();
        final String name = terminalInfo.getName();
        // The isDisabled() value is saved as the disabled flag. Saving happens before the throw, so
        // the flag persists when TerminalIsDisabledException is raised.
        boolean disable = terminalInfo.isDisabled();
        settings.setTerminalName(name);
        settings.setTerminalCustomName(displayName);
        settings.setTerminalDisabled(disable);

        if (disable) {
            throw new TerminalIsDisabledException();
        }
    }

    /**
     * listFiles gives null for a plain file, a missing path or a read error, and the method then
     * returns dir.length(). For example, a folder with a 100-byte file and a subfolder holding a
     * 50-byte file gives 150.
     */
    public static long getFolderSize(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return dir.length();
        }
        long size = 0;
        for (File file : files) {
            if (file.isFile()) {
                size += file.length();
            } else {
                size += getFolderSize(file);
            }
        }
        return size;
    }

}

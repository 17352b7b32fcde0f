/*
 * Supplies the TableState binding with a TerminalInfoService built from the Android Context,
 * terminal settings, the settings storage, a SettingItemDao and a StorageProvider. create stores
 * five providers. Each get() resolves them all, and terminalService constructs a new
 * TerminalInfoService with them in parameter order. PrinterStorageFactory consumes a TableState,
 * so a change to what this returns reaches PrinterStorage wherever this binding is used.
 */
package app.di;

import android.content.Context;

import app.kds.sync2.StorageProvider;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;
import app.db.SettingItemDao;

import com.eldevex.kds.app.service.TerminalInfoService;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TerminalServiceFactory implements Factory<TableState> {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    /**
     * venueProvider yields TerminalSettings. deviceSettingsProvider yields a SettingItemDao and
     * deviceProvider a StorageProvider, so the two device-named fields hold different types.
     */
    public final Provider<TerminalSettings> venueProvider;
    public final Provider<SettingsStorage> settingStorageProvider;
    public final Provider<SettingItemDao> deviceSettingsProvider;
    public final Provider<StorageProvider> deviceProvider;

    public TerminalServiceFactory(AppModule module, Provider<Context> contextProvider,
                                  Provider<TerminalSettings> venueProvider,
                                  Provider<SettingsStorage> settingStorageProvider, Provider<SettingItemDao> deviceSettingsProvider,
                                  Provider<StorageProvider> deviceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.venueProvider = venueProvider;
        this.settingStorageProvider = settingStorageProvider;
        this.deviceSettingsProvider = deviceSettingsProvider;
        this.deviceProvider = deviceProvider;
    }

    public static TerminalServiceFactory create(AppModule module,
                                                Provider<Context> contextProvider, Provider<TerminalSettings> venueProvider,
                                                Provider<SettingsStorage> settingStorageProvider,
                                                Provider<SettingItemDao> deviceSettingsProvider, Provider<StorageProvider> deviceProvider) {
        return new TerminalServiceFactory(module, contextProvider, venueProvider, settingStorageProvider,
                deviceSettingsProvider, deviceProvider);
    }

    public static TableState terminalService(AppModule instance, Context context,
                                             TerminalSettings venue, SettingsStorage settingStorage, SettingItemDao deviceSettings,
                                             StorageProvider device) {
        // TerminalInfoService takes the context first and the StorageProvider last, in the same
        // order as these parameters.
        return new TerminalInfoService(context, venue, settingStorage, deviceSettings, device);
    }

    @Override
    public TableState get() {
        // Because settingStorageProvider is resolved here, building a TableState may also build a
        // SettingsStorage.
        return terminalService(module, contextProvider.get(), venueProvider.get(),
                settingStorageProvider.get(), deviceSettingsProvider.get(), deviceProvider.get());
    }
}

/*
 * Supplies SoundNotifier, built from the settings storage and a Startable sound component. get()
 * resolves the providers and calls soundNotificationService, which creates a new SoundNotifier on
 * each call.
 */
package app.di;

import app.kds.sync2.Startable;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.SoundNotifier;
import com.eldevex.kds.data.service.TaskService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SoundNotificationServiceFactory implements Factory<SoundNotifier> {
    public final AppModule module;
    public final Provider<SettingsStorage> settingStorageProvider;
    public final Provider<TaskService> taskServiceProvider;
    /**
     * Whatever Startable the component binds arrives here. SoundServiceFactory is one factory that
     * produces a Startable.
     */
    public final Provider<Startable> soundProvider;

    public SoundNotificationServiceFactory(AppModule module,
                                           Provider<SettingsStorage> settingStorageProvider, Provider<TaskService> taskServiceProvider,
                                           Provider<Startable> soundProvider) {
        this.module = module;
        this.settingStorageProvider = settingStorageProvider;
        this.taskServiceProvider = taskServiceProvider;
        this.soundProvider = soundProvider;
    }

    public static SoundNotificationServiceFactory create(AppModule module,
                                                         Provider<SettingsStorage> settingStorageProvider, Provider<TaskService> taskServiceProvider,
                                                         Provider<Startable> soundProvider) {
        return new SoundNotificationServiceFactory(module, settingStorageProvider, taskServiceProvider,
                soundProvider);
    }

    public static SoundNotifier soundNotificationService(AppModule instance,
                                                         SettingsStorage settingStorage, TaskService taskService, Startable sound) {
        // SoundNotifier takes the settings storage first and the Startable second.
        return new SoundNotifier(settingStorage, sound);
    }

    @Override
    public SoundNotifier get() {
        return soundNotificationService(module, settingStorageProvider.get(),
                taskServiceProvider.get(), soundProvider.get());
    }
}

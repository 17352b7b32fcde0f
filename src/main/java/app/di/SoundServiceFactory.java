/*
 * Supplies the Startable binding as a NotificationSoundPlayer, which needs the Android Context,
 * the settings storage and the event bus. get() resolves the three providers in field order, and
 * soundService builds a new player from them on each call. Nothing here starts the player.
 */
package app.di;

import android.content.Context;

import app.kds.sync2.Startable;
import app.util.NotificationSoundPlayer;
import eventbus.EventBusService;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SoundServiceFactory implements Factory<Startable> {
    public final AppModule module;
    /**
     * Supplies the Android Context handed straight to the player. Which Context that is depends on
     * the component's binding.
     */
    public final Provider<Context> contextProvider;
    public final Provider<SettingsStorage> settingStorageProvider;
    public final Provider<EventBusService> eventBusProvider;

    public SoundServiceFactory(AppModule module, Provider<Context> contextProvider,
                               Provider<SettingsStorage> settingStorageProvider,
                               Provider<EventBusService> eventBusProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingStorageProvider = settingStorageProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static SoundServiceFactory create(AppModule module,
                                             Provider<Context> contextProvider, Provider<SettingsStorage> settingStorageProvider,
                                             Provider<EventBusService> eventBusProvider) {
        return new SoundServiceFactory(module, contextProvider, settingStorageProvider, eventBusProvider);
    }

    /**
     * SoundPlayer needs the Android context, the settings storage and the event bus. All of them are
     * resolved before construction.
     */
    public static Startable soundService(AppModule instance, Context context,
                                         SettingsStorage settingStorage, EventBusService eventBus) {
        // The player is returned only as Startable, so callers reach it through that type.
        return new NotificationSoundPlayer(context, settingStorage, eventBus);
    }

    @Override
    public Startable get() {
        // A new player is made per call, so two injections of Startable yield two separate players
        // unless the binding is scoped above this factory.
        return soundService(module, contextProvider.get(), settingStorageProvider.get(),
                eventBusProvider.get());
    }
}

/*
 * Dagger-style factory that creates TimeDifferenceSync through its constructor, resolving three
 * providers on each get. Each instance from get starts with its own empty in-memory offset cache.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import eventbus.EventBusService;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.kds.sync2.TerminalSettings;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeDifferenceSyncFactory implements Factory<TimeDifferenceSync> {
  public final Provider<EventBusService> eventBusProvider;

  public final Provider<TerminalSettings> configProvider;

  public final Provider<SettingsStorage> storageProvider;

  public TimeDifferenceSyncFactory(Provider<EventBusService> eventBusProvider,
      Provider<TerminalSettings> configProvider, Provider<SettingsStorage> storageProvider) {
    this.eventBusProvider = eventBusProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public TimeDifferenceSync get() {
    // Returns a new instance on every call, so cached offsets are not shared between results.
    return newInstance(eventBusProvider.get(), configProvider.get(), storageProvider.get());
  }

  // Static entry point; equivalent to calling the constructor.
  public static TimeDifferenceSyncFactory create(Provider<EventBusService> eventBusProvider,
      Provider<TerminalSettings> configProvider, Provider<SettingsStorage> storageProvider) {
    return new TimeDifferenceSyncFactory(eventBusProvider, configProvider, storageProvider);
  }

  // Builds the sync directly from already resolved dependencies, without providers.
  public static TimeDifferenceSync newInstance(EventBusService eventBus, TerminalSettings config,
      SettingsStorage storage) {
    return new TimeDifferenceSync(eventBus, config, storage);
  }
}

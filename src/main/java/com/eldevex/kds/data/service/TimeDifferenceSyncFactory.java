package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import bus.EventBus;
import di.Factory;
import di.Provider;
import app.kds.sync2.TerminalSettings;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeDifferenceSyncFactory implements Factory<TimeDifferenceSync> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<TerminalSettings> configProvider;

  public final Provider<SettingsStorage> storageProvider;

  public TimeDifferenceSyncFactory(Provider<EventBus> eventBusProvider,
      Provider<TerminalSettings> configProvider, Provider<SettingsStorage> storageProvider) {
    this.eventBusProvider = eventBusProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public TimeDifferenceSync get() {
    return newInstance(eventBusProvider.get(), configProvider.get(), storageProvider.get());
  }

  public static TimeDifferenceSyncFactory create(Provider<EventBus> eventBusProvider,
      Provider<TerminalSettings> configProvider, Provider<SettingsStorage> storageProvider) {
    return new TimeDifferenceSyncFactory(eventBusProvider, configProvider, storageProvider);
  }

  // Arguments are passed in the constructor's order.
  public static TimeDifferenceSync newInstance(EventBus eventBus, TerminalSettings config,
      SettingsStorage storage) {
    return new TimeDifferenceSync(eventBus, config, storage);
  }
}

package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import time.Clock;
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
  public final Provider<Clock> eventBusProvider;

  public final Provider<TerminalSettings> configProvider;

  public final Provider<SettingsStorage> storageProvider;

  public TimeDifferenceSyncFactory(Provider<Clock> eventBusProvider,
      Provider<TerminalSettings> configProvider, Provider<SettingsStorage> storageProvider) {
    this.eventBusProvider = eventBusProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public TimeDifferenceSync get() {
    return newInstance(eventBusProvider.get(), configProvider.get(), storageProvider.get());
  }

  public static TimeDifferenceSyncFactory create(Provider<Clock> eventBusProvider,
      Provider<TerminalSettings> configProvider, Provider<SettingsStorage> storageProvider) {
    return new TimeDifferenceSyncFactory(eventBusProvider, configProvider, storageProvider);
  }

  // Arguments are passed in the constructor's order.
  public static TimeDifferenceSync newInstance(Clock eventBus, TerminalSettings config,
      SettingsStorage storage) {
    return new TimeDifferenceSync(eventBus, config, storage);
  }
}

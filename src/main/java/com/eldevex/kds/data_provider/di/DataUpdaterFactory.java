/*
 * Chooses the RemoteApi implementation for the terminal's configured data provider type, V1 or V2.
 * Both candidates arrive as Lazy handles, so only the selected one is ever created. The settings
 * are read eagerly, because they decide the choice.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Preconditions;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TerminalSettings;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.Lazy;
import app.kds.provider.KdsProvider;

public final class DataUpdaterFactory implements Factory {
  public final SynchronizationModule module;

  /**
   * The wildcard lets any RemoteApi subtype be bound for V1, while the V2 candidate must be a
   * KdsProvider.
   */
  public final Provider<? extends RemoteApi> v1UpdaterProvider;

  public final Provider<KdsProvider> v2UpdaterProvider;

  public final Provider<TerminalSettings> settingsProvider;

  public DataUpdaterFactory(SynchronizationModule module, Provider<? extends RemoteApi> v1UpdaterProvider, Provider<KdsProvider> v2UpdaterProvider, Provider<TerminalSettings> settingsProvider) {
    super();
    this.module = module;
    this.v1UpdaterProvider = v1UpdaterProvider;
    this.v2UpdaterProvider = v2UpdaterProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DataUpdaterFactory create(SynchronizationModule module, Provider<? extends RemoteApi> v1UpdaterProvider, Provider<KdsProvider> v2UpdaterProvider, Provider<TerminalSettings> settingsProvider) {
    return new DataUpdaterFactory(module, v1UpdaterProvider, v2UpdaterProvider, settingsProvider);
  }

  public static RemoteApi dataUpdater(SynchronizationModule module, Lazy<? extends RemoteApi> v1Updater, Lazy<KdsProvider> v2Updater, TerminalSettings settings) {
    RemoteApi updater;
    // Picks the implementation matching the configured API version.
    switch (settings.getDataProviderType()) {
      case V1:
        updater = v1Updater.get();
        break;
      case V2:
        updater = v2Updater.get();
        break;
      default:
        // Any other data provider type fails here, at resolution time, instead of producing a null
        // updater.
        throw new RuntimeException("not implemented");
    }
    // Guards against the chosen Lazy yielding null; the check throws a NullPointerException.
    Preconditions.checkNotNullFromProvides(updater);
    return updater;
  }

  @Override
  public final Object get() {
    return DataUpdaterFactory.dataUpdater(this.module, dagger.internal.DoubleCheck.lazy(this.v1UpdaterProvider), dagger.internal.DoubleCheck.lazy(this.v2UpdaterProvider), this.settingsProvider.get());
  }
}

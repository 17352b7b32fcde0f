/*
 * Selects the remote-server ServiceController by the terminal's data provider type:
 * LegacyRemoteServerSyncProvider for V1 and PeriodicRemoteImporter for V2. Both arrive as Lazy
 * handles, so only the selected implementation is ever built. The settings are resolved eagerly
 * because the switch needs them.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Preconditions;
import app.kds.sync2.ServiceController;
import app.kds.sync2.TerminalSettings;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.Lazy;
import v1sync.LegacyRemoteServerSyncProvider;
import app.kds.sync3.PeriodicRemoteImporter;

public final class RemoteServerDataSynchronizerFactory implements Factory {
  public final SynchronizationModule module;

  public final Provider<LegacyRemoteServerSyncProvider> v1Provider;

  public final Provider<PeriodicRemoteImporter> v2Provider;

  public final Provider<TerminalSettings> settingsProvider;

  public RemoteServerDataSynchronizerFactory(SynchronizationModule module, Provider<LegacyRemoteServerSyncProvider> v1Provider, Provider<PeriodicRemoteImporter> v2Provider, Provider<TerminalSettings> settingsProvider) {
    super();
    this.module = module;
    this.v1Provider = v1Provider;
    this.v2Provider = v2Provider;
    this.settingsProvider = settingsProvider;
  }

  public static RemoteServerDataSynchronizerFactory create(SynchronizationModule module, Provider<LegacyRemoteServerSyncProvider> v1Provider, Provider<PeriodicRemoteImporter> v2Provider, Provider<TerminalSettings> settingsProvider) {
    return new RemoteServerDataSynchronizerFactory(module, v1Provider, v2Provider, settingsProvider);
  }

  public static ServiceController remoteServerDataSynchronizer(SynchronizationModule module, Lazy<LegacyRemoteServerSyncProvider> v1Synchronizer, Lazy<PeriodicRemoteImporter> v2Synchronizer, TerminalSettings settings) {
    ServiceController synchronizer;
    // Picks the implementation matching the configured API version.
    switch (settings.getDataProviderType()) {
      case V1:
        synchronizer = v1Synchronizer.get();
        break;
      case V2:
        synchronizer = v2Synchronizer.get();
        break;
      default:
        // Provider types other than V1 and V2 abort the injection with an unchecked exception
        // instead of yielding a null synchronizer.
        throw new RuntimeException("Not supported");
    }
    // A null from the chosen Lazy is rejected with a NullPointerException.
    Preconditions.checkNotNullFromProvides(synchronizer);
    return synchronizer;
  }

  @Override
  public final Object get() {
    // Each call creates new DoubleCheck.lazy wrappers and reads the settings again, so a later
    // resolution can pick the other implementation if the configured type has changed.
    return RemoteServerDataSynchronizerFactory.remoteServerDataSynchronizer(this.module, dagger.internal.DoubleCheck.lazy(this.v1Provider), dagger.internal.DoubleCheck.lazy(this.v2Provider), this.settingsProvider.get());
  }
}

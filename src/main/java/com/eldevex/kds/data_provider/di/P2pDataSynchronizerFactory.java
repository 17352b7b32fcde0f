/*
 * Selects the peer-to-peer ServiceController by the terminal's data provider type:
 * LegacyP2pSyncProvider for V1 and P2pSyncProvider for V2. Both arrive as Lazy handles, so the
 * unselected one is never constructed. Only the settings are resolved eagerly, because they decide
 * the choice.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Preconditions;
import app.kds.sync2.ServiceController;
import app.kds.sync2.TerminalSettings;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.Lazy;
import v1sync.LegacyP2pSyncProvider;
import app.kds.sync3.P2pSyncProvider;

public final class P2pDataSynchronizerFactory implements Factory {
  public final SynchronizationModule module;

  public final Provider<LegacyP2pSyncProvider> v1Provider;

  public final Provider<P2pSyncProvider> v2Provider;

  public final Provider<TerminalSettings> settingsProvider;

  public P2pDataSynchronizerFactory(SynchronizationModule module, Provider<LegacyP2pSyncProvider> v1Provider, Provider<P2pSyncProvider> v2Provider, Provider<TerminalSettings> settingsProvider) {
    super();
    this.module = module;
    this.v1Provider = v1Provider;
    this.v2Provider = v2Provider;
    this.settingsProvider = settingsProvider;
  }

  public static P2pDataSynchronizerFactory create(SynchronizationModule module, Provider<LegacyP2pSyncProvider> v1Provider, Provider<P2pSyncProvider> v2Provider, Provider<TerminalSettings> settingsProvider) {
    return new P2pDataSynchronizerFactory(module, v1Provider, v2Provider, settingsProvider);
  }

  public static ServiceController p2pDataSynchronizer(SynchronizationModule module, Lazy<LegacyP2pSyncProvider> v1Synchronizer, Lazy<P2pSyncProvider> v2Synchronizer, TerminalSettings settings) {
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
        // Any other provider type aborts the resolution with an unchecked exception; a new type
        // needs its own case here before it can be injected.
        throw new RuntimeException("Not supported");
    }
    // The chosen Lazy must not yield null; if it does, a NullPointerException is thrown.
    Preconditions.checkNotNullFromProvides(synchronizer);
    return synchronizer;
  }

  @Override
  public final Object get() {
    // Each get() wraps new Lazy instances and re-reads the settings, so the choice follows the
    // data provider type current at resolution time.
    return P2pDataSynchronizerFactory.p2pDataSynchronizer(this.module, dagger.internal.DoubleCheck.lazy(this.v1Provider), dagger.internal.DoubleCheck.lazy(this.v2Provider), this.settingsProvider.get());
  }
}

/*
 * Creates the DataSyncRouter, handing it the V1 and V2 ServiceController providers as Lazy handles
 * plus the settings storage. The router itself therefore decides when, and whether, each
 * synchronizer is built. get() makes a new router, with new Lazy wrappers, on every call.
 */
package com.eldevex.kds.data_provider.di;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data_provider.DataSyncRouter;
import app.kds.sync2.ServiceController;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.Lazy;

public final class DataSynchronizerInstanceHolderFactory implements Factory {
  public final SynchronizationModule module;

  /**
   * Provider of the V1 synchronizer; this factory only reaches it through a Lazy wrapper and never
   * resolves it directly.
   */
  public final Provider<ServiceController> v1SynchronizerProvider;

  /**
   * Provider of the V2 synchronizer, handled the same way as the V1 provider.
   */
  public final Provider<ServiceController> v2SynchronizerProvider;

  public final Provider<SettingsStorage> storageProvider;

  public DataSynchronizerInstanceHolderFactory(SynchronizationModule module, Provider<ServiceController> v1SynchronizerProvider, Provider<ServiceController> v2SynchronizerProvider, Provider<SettingsStorage> storageProvider) {
    super();
    this.module = module;
    this.v1SynchronizerProvider = v1SynchronizerProvider;
    this.v2SynchronizerProvider = v2SynchronizerProvider;
    this.storageProvider = storageProvider;
  }

  public static DataSynchronizerInstanceHolderFactory create(SynchronizationModule module, Provider<ServiceController> v1SynchronizerProvider, Provider<ServiceController> v2SynchronizerProvider, Provider<SettingsStorage> storageProvider) {
    return new DataSynchronizerInstanceHolderFactory(module, v1SynchronizerProvider, v2SynchronizerProvider, storageProvider);
  }

  public static DataSyncRouter dataSynchronizerInstanceHolder(SynchronizationModule module, Lazy<ServiceController> v1Synchronizer, Lazy<ServiceController> v2Synchronizer, SettingsStorage storage) {
    // When called through get(), each Lazy from DoubleCheck.lazy builds its synchronizer at most
    // once, on its first get(), and returns that instance afterwards, so repeated use inside one
    // router creates no further synchronizers.
    return new DataSyncRouter(v1Synchronizer, v2Synchronizer, storage);
  }

  @Override
  public final Object get() {
    // The providers are wrapped as the Lazy arguments, so get() resolves neither
    // synchronizer. Only the storage is obtained eagerly.
    return DataSynchronizerInstanceHolderFactory.dataSynchronizerInstanceHolder(this.module, dagger.internal.DoubleCheck.lazy(this.v1SynchronizerProvider), dagger.internal.DoubleCheck.lazy(this.v2SynchronizerProvider), this.storageProvider.get());
  }
}

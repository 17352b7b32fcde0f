/*
 * Exposes the DataSyncRouter obtained from the injected provider as the ServiceController binding,
 * returning that same object rather than a wrapper.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Preconditions;
import com.eldevex.kds.data_provider.DataSyncRouter;
import app.kds.sync2.ServiceController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataSynchronizerFactory2 implements Factory {
  public final SynchronizationModule module;

  public final Provider<DataSyncRouter> appProvider;

  public DataSynchronizerFactory2(SynchronizationModule module, Provider<DataSyncRouter> appProvider) {
    super();
    this.module = module;
    this.appProvider = appProvider;
  }

  public static DataSynchronizerFactory2 create(SynchronizationModule module, Provider<DataSyncRouter> appProvider) {
    return new DataSynchronizerFactory2(module, appProvider);
  }

  public static ServiceController dataSynchronizer(SynchronizationModule module, DataSyncRouter router) {
    // A null from the router provider is rejected with a NullPointerException instead of being
    // injected as a null ServiceController.
    Preconditions.checkNotNullFromProvides(router);
    return router;
  }

  @Override
  public final Object get() {
    return DataSynchronizerFactory2.dataSynchronizer(this.module, this.appProvider.get());
  }
}

package com.eldevex.kds.data_provider.di;

import com.google.android.gms.measurement.internal.K_2;
import com.eldevex.kds.data_provider.DataSyncRouter;
import app.kds.sync2.ServiceController;
import inject.Factory;
import inject.Provider;

/**
 * Exposes the DataSyncRouter under the ServiceController type. Callers asking for a
 * ServiceController here get the router built with both synchronizers.
 */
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
    // The router is returned unchanged; no new object is created.
    K_2.e(router);
    return router;
  }

  @Override
  public final Object get() {
    return DataSynchronizerFactory2.dataSynchronizer(this.module, this.appProvider.get());
  }
}

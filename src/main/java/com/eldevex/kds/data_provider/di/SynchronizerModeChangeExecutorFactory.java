/*
 * Exposes the DataSyncRouter as the Refreshable binding by returning the router itself, so refresh
 * calls reach the same kind of object that DataSynchronizerFactory2 binds as ServiceController.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Preconditions;
import com.eldevex.kds.data_provider.DataSyncRouter;
import app.kds.sync2.Refreshable;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SynchronizerModeChangeExecutorFactory implements Factory {
  public final SynchronizationModule module;

  public final Provider<DataSyncRouter> appProvider;

  public SynchronizerModeChangeExecutorFactory(SynchronizationModule module, Provider<DataSyncRouter> appProvider) {
    super();
    this.module = module;
    this.appProvider = appProvider;
  }

  public static SynchronizerModeChangeExecutorFactory create(SynchronizationModule module, Provider<DataSyncRouter> appProvider) {
    return new SynchronizerModeChangeExecutorFactory(module, appProvider);
  }

  public static Refreshable synchronizerModeChangeExecutor(SynchronizationModule module, DataSyncRouter router) {
    // Rejects a null router with a NullPointerException instead of injecting it.
    Preconditions.checkNotNullFromProvides(router);
    return router;
  }

  @Override
  public final Object get() {
    return SynchronizerModeChangeExecutorFactory.synchronizerModeChangeExecutor(this.module, this.appProvider.get());
  }
}

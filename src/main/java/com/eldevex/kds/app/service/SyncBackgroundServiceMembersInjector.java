/*
 * Dagger members injector that fills the syncTask field of a SyncBackgroundService with a
 * ServiceController. injectMembers reads the provider again on each call, so whether services
 * share one controller depends on how that provider is scoped.
 */
package com.eldevex.kds.app.service;

import app.kds.sync2.ServiceController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncBackgroundServiceMembersInjector implements MembersInjector<SyncBackgroundService> {
  private final Provider<ServiceController> dataSynchronizerProvider;

  public SyncBackgroundServiceMembersInjector(Provider<ServiceController> dataSynchronizerProvider) {
    this.dataSynchronizerProvider = dataSynchronizerProvider;
  }

  public static MembersInjector<SyncBackgroundService> create(
      Provider<ServiceController> dataSynchronizerProvider) {
    return new SyncBackgroundServiceMembersInjector(dataSynchronizerProvider);
  }

  public static void injectDataSynchronizer(SyncBackgroundService instance,
      ServiceController dataSynchronizer) {
    // This is a direct field write, so syncTask must stay visible to this package for the
    // generated code to compile.
    instance.syncTask = dataSynchronizer;
  }

  @Override
  public void injectMembers(SyncBackgroundService instance) {
    injectDataSynchronizer(instance, dataSynchronizerProvider.get());
  }
}

package com.eldevex.kds.app.service;

import app.kds.sync2.ServiceController;

public final class SyncBackgroundServiceMembersInjector implements y7.a_2<SyncBackgroundService> {

  public static y7.a_2<SyncBackgroundService> create(
      z7.c_2<ServiceController> dataSynchronizerProvider) {
    return new SyncBackgroundServiceMembersInjector();
  }

  /**
   * Assigns the public field directly and performs no null check, so the service instance must
   * already exist.
   */
  public static void injectDataSynchronizer(SyncBackgroundService instance,
      ServiceController dataSynchronizer) {
    instance.dataSynchronizer = dataSynchronizer;
  }
}

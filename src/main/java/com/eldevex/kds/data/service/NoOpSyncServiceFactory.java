/*
 * Dagger factory that hands out one shared factory from create and a new NoOpSyncService from
 * every get call.
 */
package com.eldevex.kds.data.service;

import dagger.internal.Factory;

public final class NoOpSyncServiceFactory implements Factory<NoOpSyncService> {
  @Override
  public NoOpSyncService get() {
    return newInstance();
  }

  public static NoOpSyncServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoOpSyncService newInstance() {
    return new NoOpSyncService();
  }

  /**
   * The holder class delays creating the shared factory until create first touches it.
   */
  public static final class InstanceHolder {
    static final NoOpSyncServiceFactory INSTANCE = new NoOpSyncServiceFactory();
  }
}

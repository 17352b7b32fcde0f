/*
 * Dagger factory that builds a BillSaver and gives it the BillViewModelStorage from its provider.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageServiceFactory implements Factory<BillSaver> {
  public final Provider<BillViewModelStorage> storageProvider;

  public StorageServiceFactory(Provider<BillViewModelStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public BillSaver get() {
    return newInstance(storageProvider.get());
  }

  public static StorageServiceFactory create(Provider<BillViewModelStorage> storageProvider) {
    return new StorageServiceFactory(storageProvider);
  }

  /**
   * The storage is assigned to the field after the no-argument constructor returns, so nothing in
   * BillSaver's constructor can see it.
   */
  public static BillSaver newInstance(BillViewModelStorage storage) {
    BillSaver instance = new BillSaver();
    instance.storage = storage;
    return instance;
  }
}

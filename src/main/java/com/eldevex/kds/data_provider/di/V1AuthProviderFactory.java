/*
 * Creates a new OrganizationRemoteSource around the ReceiptProvider obtained from its provider on
 * every get() call.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.provider.api.ReceiptProvider;
import organization.remote.OrganizationRemoteSource;

public final class V1AuthProviderFactory implements Factory {
  public final DataProviderModule module;

  /**
   * v1Provider supplies the ReceiptProvider; it is resolved only when get() runs, not at
   * construction.
   */
  public final Provider<ReceiptProvider> v1Provider;

  public V1AuthProviderFactory(DataProviderModule module, Provider<ReceiptProvider> v1Provider) {
    super();
    this.module = module;
    this.v1Provider = v1Provider;
  }

  public static V1AuthProviderFactory create(DataProviderModule module, Provider<ReceiptProvider> v1Provider) {
    return new V1AuthProviderFactory(module, v1Provider);
  }

  public static OrganizationRemoteSource v1AuthProvider(DataProviderModule module, ReceiptProvider receiptProvider) {
    return new OrganizationRemoteSource(receiptProvider);
  }

  @Override
  public final Object get() {
    return V1AuthProviderFactory.v1AuthProvider(this.module, this.v1Provider.get());
  }
}

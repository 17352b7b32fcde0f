/*
 * Wraps the ProviderGateway obtained from its provider in a new CustomAuth on every get() call.
 */
package com.eldevex.kds.data_provider.di;

import checksum.ProviderGateway;
import dagger.internal.Factory;
import javax.inject.Provider;
import auth.CustomAuth;

public final class V2AuthProviderFactory implements Factory {
  public final DataProviderModule module;

  /**
   * AuthWebProviderFactory in this package produces a ProviderGateway, but the component decides
   * which binding feeds this provider.
   */
  public final Provider<ProviderGateway> v2Provider;

  public V2AuthProviderFactory(DataProviderModule module, Provider<ProviderGateway> v2Provider) {
    super();
    this.module = module;
    this.v2Provider = v2Provider;
  }

  public static V2AuthProviderFactory create(DataProviderModule module, Provider<ProviderGateway> v2Provider) {
    return new V2AuthProviderFactory(module, v2Provider);
  }

  public static CustomAuth v2AuthProvider(DataProviderModule module, ProviderGateway gateway) {
    return new CustomAuth(gateway);
  }

  @Override
  public final Object get() {
    return V2AuthProviderFactory.v2AuthProvider(this.module, this.v2Provider.get());
  }
}

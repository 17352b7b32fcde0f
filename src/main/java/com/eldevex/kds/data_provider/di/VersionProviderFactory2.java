/*
 * Returns an ItemLoader chosen by the configured data provider type, with both candidates supplied
 * as Lazy handles so the unselected one is never built. Unlike the other selector factories here,
 * the settings come before the two Lazy handles in the parameter list.
 */
package com.eldevex.kds.data_provider.di;

import dagger.internal.Preconditions;
import app.kds.sync2.ItemLoader;
import app.kds.sync2.TerminalSettings;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.Lazy;
import app.kds.NewVersionsProvider;
import app.support.NewVersionsRepository;

/**
 * Selects the ItemLoader by API version: NewVersionsProvider for V1 and NewVersionsRepository for V2.
 */
public final class VersionProviderFactory2 implements Factory {
  public final SynchronizationModule module;

  public final Provider<TerminalSettings> settingsProvider;

  public final Provider<NewVersionsProvider> v1VersionProvider;

  public final Provider<NewVersionsRepository> v2VersionProvider;

  public VersionProviderFactory2(SynchronizationModule module, Provider<TerminalSettings> settingsProvider, Provider<NewVersionsProvider> v1VersionProvider, Provider<NewVersionsRepository> v2VersionProvider) {
    super();
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.v1VersionProvider = v1VersionProvider;
    this.v2VersionProvider = v2VersionProvider;
  }

  public static VersionProviderFactory2 create(SynchronizationModule module, Provider<TerminalSettings> settingsProvider, Provider<NewVersionsProvider> v1VersionProvider, Provider<NewVersionsRepository> v2VersionProvider) {
    return new VersionProviderFactory2(module, settingsProvider, v1VersionProvider, v2VersionProvider);
  }

  public static ItemLoader versionProvider(SynchronizationModule module, TerminalSettings settings, Lazy<NewVersionsProvider> v1Version, Lazy<NewVersionsRepository> v2Version) {
    ItemLoader loader;
    // Picks the implementation matching the configured API version.
    switch (settings.getDataProviderType()) {
      case V1:
        loader = v1Version.get();
        break;
      case V2:
        loader = v2Version.get();
        break;
      default:
        // Any type other than V1 or V2 fails with an unchecked exception during injection.
        throw new RuntimeException("not implemented");
    }
    // A null from the selected Lazy triggers a NullPointerException.
    Preconditions.checkNotNullFromProvides(loader);
    return loader;
  }

  @Override
  public final Object get() {
    // The settings are resolved eagerly, while the DoubleCheck.lazy wrappers defer both version
    // providers until the switch asks for one; each wrapper then caches what it returned.
    return VersionProviderFactory2.versionProvider(this.module, this.settingsProvider.get(), dagger.internal.DoubleCheck.lazy(this.v1VersionProvider), dagger.internal.DoubleCheck.lazy(this.v2VersionProvider));
  }
}

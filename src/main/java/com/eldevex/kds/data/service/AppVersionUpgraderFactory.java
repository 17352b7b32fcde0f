/*
 * Dagger factory that builds AppVersionUpgrader instances from three providers, fetching each
 * dependency only when an instance is built.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import app.kds.sync2.ApplicationConfig;
import app.kds.sync2.ServiceController;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppVersionUpgraderFactory implements Factory<AppVersionUpgrader> {
  /**
   * Supplies the storage through which the built upgrader reads and writes its version settings.
   */
  public final Provider<SettingsStorage> settingsStorageProvider;

  public final Provider<ApplicationConfig> applicationConfigProvider;

  public final Provider<ServiceController> syncServiceProvider;

  public AppVersionUpgraderFactory(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<ApplicationConfig> applicationConfigProvider,
      Provider<ServiceController> syncServiceProvider) {
    this.settingsStorageProvider = settingsStorageProvider;
    this.applicationConfigProvider = applicationConfigProvider;
    this.syncServiceProvider = syncServiceProvider;
  }

  /**
   * Asks every provider again on each call and returns a new upgrader, so each instance starts
   * with versionChanged false.
   */
  @Override
  public AppVersionUpgrader get() {
    return newInstance(
        settingsStorageProvider.get(),
        applicationConfigProvider.get(),
        syncServiceProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched until get is called.
   */
  public static AppVersionUpgraderFactory create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<ApplicationConfig> applicationConfigProvider,
      Provider<ServiceController> syncServiceProvider) {
    return new AppVersionUpgraderFactory(
        settingsStorageProvider, applicationConfigProvider, syncServiceProvider);
  }

  /**
   * Builds straight from ready dependencies, bypassing the providers, in the AppVersionUpgrader
   * constructor's parameter order.
   */
  public static AppVersionUpgrader newInstance(
      SettingsStorage settingsStorage,
      ApplicationConfig applicationConfig,
      ServiceController syncService) {
    return new AppVersionUpgrader(settingsStorage, applicationConfig, syncService);
  }
}

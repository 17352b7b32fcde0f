/*
 * Dagger factory that assembles BillStatusChangeService from twelve providers covering DAOs,
 * storages, a sender, the block store and the activity service. create only captures the
 * providers, get resolves all twelve on every call and hands them to newInstance, and newInstance
 * passes them positionally to the service constructor. Whether the dependencies are shared or
 * fresh is decided by whoever supplies the providers.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import app.kds.sync2.BillBuilder;
import app.kds.sync2.ErrorListener;
import app.kds.sync2.ValueStore;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.db.BillDao;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;

public final class BillStatusChangeServiceFactory implements Factory<BillStatusChangeService> {
  public final Provider<StatusPreparationDao> preparationValidatorProvider;

  /**
   * Named clock but supplies a BillDao, the same type StatusChangeSupportFactory receives under
   * that name.
   */
  public final Provider<BillDao> clockProvider;

  public final Provider<StatusPreparationRequestDao> changeTrackerProvider;

  /**
   * The ErrorListener handed to the service; StatusChangeSupport reports status changes slower
   * than a second to the same type.
   */
  public final Provider<ErrorListener> notifierProvider;

  public final Provider<SettingsStorage> settingsStorageProvider;

  public final Provider<DirectionStorage> billStorageProvider;

  public final Provider<StatusPreparationSender> preparationTrackerProvider;

  /**
   * StorageServiceFactory is one source of such a BillSaver, built with a BillViewModelStorage
   * assigned to it.
   */
  public final Provider<BillSaver> storageServiceProvider;

  /**
   * Typed as the ValueStore interface; BillBlockRegistry implements it, and
   * StatusChangeSupportFactory takes the same type for its block store.
   */
  public final Provider<ValueStore> blockRegistryProvider;

  public final Provider<EmployeeActivityService> activityServiceProvider;

  public final Provider<BillBuilder> clockServiceProvider;

  public final Provider<BillViewModelStorage> lineStorageProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependency.
   */
  public BillStatusChangeServiceFactory(
      Provider<StatusPreparationDao> preparationValidatorProvider,
      Provider<BillDao> clockProvider,
      Provider<StatusPreparationRequestDao> changeTrackerProvider,
      Provider<ErrorListener> notifierProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<DirectionStorage> billStorageProvider,
      Provider<StatusPreparationSender> preparationTrackerProvider,
      Provider<BillSaver> storageServiceProvider,
      Provider<ValueStore> blockRegistryProvider,
      Provider<EmployeeActivityService> activityServiceProvider,
      Provider<BillBuilder> clockServiceProvider,
      Provider<BillViewModelStorage> lineStorageProvider) {
    this.preparationValidatorProvider = preparationValidatorProvider;
    this.clockProvider = clockProvider;
    this.changeTrackerProvider = changeTrackerProvider;
    this.notifierProvider = notifierProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.billStorageProvider = billStorageProvider;
    this.preparationTrackerProvider = preparationTrackerProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.blockRegistryProvider = blockRegistryProvider;
    this.activityServiceProvider = activityServiceProvider;
    this.clockServiceProvider = clockServiceProvider;
    this.lineStorageProvider = lineStorageProvider;
  }

  /**
   * Calls every provider's get in parameter order on each invocation, so each result is a new
   * service holding whatever the providers return at that moment.
   */
  @Override
  public BillStatusChangeService get() {
    return newInstance(
        preparationValidatorProvider.get(),
        clockProvider.get(),
        changeTrackerProvider.get(),
        notifierProvider.get(),
        settingsStorageProvider.get(),
        billStorageProvider.get(),
        preparationTrackerProvider.get(),
        storageServiceProvider.get(),
        blockRegistryProvider.get(),
        activityServiceProvider.get(),
        clockServiceProvider.get(),
        lineStorageProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static BillStatusChangeServiceFactory create(
      Provider<StatusPreparationDao> preparationValidatorProvider,
      Provider<BillDao> clockProvider,
      Provider<StatusPreparationRequestDao> changeTrackerProvider,
      Provider<ErrorListener> notifierProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<DirectionStorage> billStorageProvider,
      Provider<StatusPreparationSender> preparationTrackerProvider,
      Provider<BillSaver> storageServiceProvider,
      Provider<ValueStore> blockRegistryProvider,
      Provider<EmployeeActivityService> activityServiceProvider,
      Provider<BillBuilder> clockServiceProvider,
      Provider<BillViewModelStorage> lineStorageProvider) {
    return new BillStatusChangeServiceFactory(
        preparationValidatorProvider,
        clockProvider,
        changeTrackerProvider,
        notifierProvider,
        settingsStorageProvider,
        billStorageProvider,
        preparationTrackerProvider,
        storageServiceProvider,
        blockRegistryProvider,
        activityServiceProvider,
        clockServiceProvider,
        lineStorageProvider);
  }

  /**
   * Lets callers with already-built dependencies skip the providers; as the one place here that
   * calls the service constructor, it must change together with that constructor's signature.
   */
  public static BillStatusChangeService newInstance(
      StatusPreparationDao preparationValidator,
      BillDao clock,
      StatusPreparationRequestDao changeTracker,
      ErrorListener notifier,
      SettingsStorage settingsStorage,
      DirectionStorage billStorage,
      StatusPreparationSender preparationTracker,
      BillSaver storageService,
      ValueStore blockRegistry,
      EmployeeActivityService activityService,
      BillBuilder clockService,
      BillViewModelStorage lineStorage) {
    // Arguments are positional and must follow the BillStatusChangeService constructor's parameter
    // order exactly.
    return new BillStatusChangeService(
        preparationValidator,
        clock,
        changeTracker,
        notifier,
        settingsStorage,
        billStorage,
        preparationTracker,
        storageService,
        blockRegistry,
        activityService,
        clockService,
        lineStorage);
  }
}

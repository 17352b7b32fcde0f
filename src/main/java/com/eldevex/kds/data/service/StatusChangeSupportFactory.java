/*
 * Dagger factory that assembles StatusChangeSupport from ten providers. Compared with
 * BillStatusChangeServiceFactory it adds a BillLineDao and omits the request DAO, the BillSaver
 * and the BillBuilder. create stores the providers, get resolves all ten on each call, and
 * newInstance passes them positionally to the constructor.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import app.kds.sync2.ErrorListener;
import app.kds.sync2.ValueStore;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.db.BillDao;
import app.db.BillLineDao;
import app.db.StatusPreparationDao;

public final class StatusChangeSupportFactory implements Factory<StatusChangeSupport> {
  public final Provider<SettingsStorage> settingsStorageProvider;

  public final Provider<DirectionStorage> billStorageProvider;

  /**
   * Supplies a BillDao under the clock name, matching the constructor parameter it fills.
   */
  public final Provider<BillDao> clockProvider;

  /**
   * Of the two service factories, only this one receives a BillLineDao.
   */
  public final Provider<BillLineDao> eventDispatcherProvider;

  public final Provider<StatusPreparationDao> preparationValidatorProvider;

  public final Provider<BillViewModelStorage> lineStorageProvider;

  public final Provider<StatusPreparationSender> preparationTrackerProvider;

  /**
   * Any ValueStore; waitForBlock relies on block returning false once the key is claimed, as
   * BillBlockRegistry does.
   */
  public final Provider<ValueStore> blockRegistryProvider;

  /**
   * Receives the report when changeStatus takes longer than a second.
   */
  public final Provider<ErrorListener> notifierProvider;

  /**
   * Provides the service that changeStatus uses to build and schedule employee activity records.
   */
  public final Provider<EmployeeActivityService> activityServiceProvider;

  /**
   * Only stores the providers; no dependency is requested here.
   */
  public StatusChangeSupportFactory(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<DirectionStorage> billStorageProvider,
      Provider<BillDao> clockProvider,
      Provider<BillLineDao> eventDispatcherProvider,
      Provider<StatusPreparationDao> preparationValidatorProvider,
      Provider<BillViewModelStorage> lineStorageProvider,
      Provider<StatusPreparationSender> preparationTrackerProvider,
      Provider<ValueStore> blockRegistryProvider,
      Provider<ErrorListener> notifierProvider,
      Provider<EmployeeActivityService> activityServiceProvider) {
    this.settingsStorageProvider = settingsStorageProvider;
    this.billStorageProvider = billStorageProvider;
    this.clockProvider = clockProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.preparationValidatorProvider = preparationValidatorProvider;
    this.lineStorageProvider = lineStorageProvider;
    this.preparationTrackerProvider = preparationTrackerProvider;
    this.blockRegistryProvider = blockRegistryProvider;
    this.notifierProvider = notifierProvider;
    this.activityServiceProvider = activityServiceProvider;
  }

  /**
   * Resolves all ten providers on each call, so every call yields a new StatusChangeSupport;
   * whether its dependencies are shared depends on the providers.
   */
  @Override
  public StatusChangeSupport get() {
    return newInstance(
        settingsStorageProvider.get(),
        billStorageProvider.get(),
        clockProvider.get(),
        eventDispatcherProvider.get(),
        preparationValidatorProvider.get(),
        lineStorageProvider.get(),
        preparationTrackerProvider.get(),
        blockRegistryProvider.get(),
        notifierProvider.get(),
        activityServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static StatusChangeSupportFactory create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<DirectionStorage> billStorageProvider,
      Provider<BillDao> clockProvider,
      Provider<BillLineDao> eventDispatcherProvider,
      Provider<StatusPreparationDao> preparationValidatorProvider,
      Provider<BillViewModelStorage> lineStorageProvider,
      Provider<StatusPreparationSender> preparationTrackerProvider,
      Provider<ValueStore> blockRegistryProvider,
      Provider<ErrorListener> notifierProvider,
      Provider<EmployeeActivityService> activityServiceProvider) {
    return new StatusChangeSupportFactory(
        settingsStorageProvider,
        billStorageProvider,
        clockProvider,
        eventDispatcherProvider,
        preparationValidatorProvider,
        lineStorageProvider,
        preparationTrackerProvider,
        blockRegistryProvider,
        notifierProvider,
        activityServiceProvider);
  }

  /**
   * Builds without providers, for callers that already hold the dependencies.
   */
  public static StatusChangeSupport newInstance(
      SettingsStorage settingsStorage,
      DirectionStorage billStorage,
      BillDao clock,
      BillLineDao eventDispatcher,
      StatusPreparationDao preparationValidator,
      BillViewModelStorage lineStorage,
      StatusPreparationSender preparationTracker,
      ValueStore blockRegistry,
      ErrorListener notifier,
      EmployeeActivityService activityService) {
    // Passes arguments in the StatusChangeSupport constructor's parameter order; a change to that
    // constructor has to be mirrored here and in get.
    return new StatusChangeSupport(
        settingsStorage,
        billStorage,
        clock,
        eventDispatcher,
        preparationValidator,
        lineStorage,
        preparationTracker,
        blockRegistry,
        notifier,
        activityService);
  }
}

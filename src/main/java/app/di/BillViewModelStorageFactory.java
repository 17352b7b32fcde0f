/*
 * Builds a BillViewModelStorage from five dependencies that are held as providers. get() resolves
 * every provider once, at call time, and passes the values to the static billViewModelStorage,
 * which constructs a new storage on each call. create() is only a static route to the constructor.
 * Callers that already hold the five objects can call billViewModelStorage directly and skip the
 * providers.
 */
package app.di;

import app.db.BillDao;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.SoundNotifier;
import com.eldevex.kds.data.service.TaskService;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Field names do not match their types. stateProvider yields BillDao, employeeProvider
 * TaskService, ownerProvider SoundNotifier and itemProvider DirectionStorage.
 */
public final class BillViewModelStorageFactory implements Factory {
  public final AppModule module;

  public final Provider<SettingsStorage> storageProvider;

  public final Provider<BillDao> stateProvider;

  public final Provider<TaskService> employeeProvider;

  public final Provider<SoundNotifier> ownerProvider;

  public final Provider<DirectionStorage> itemProvider;

  public BillViewModelStorageFactory(AppModule module,
      Provider<SettingsStorage> storageProvider,
      Provider<BillDao> stateProvider,
      Provider<TaskService> employeeProvider,
      Provider<SoundNotifier> ownerProvider,
      Provider<DirectionStorage> itemProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.stateProvider = stateProvider;
    this.employeeProvider = employeeProvider;
    this.ownerProvider = ownerProvider;
    this.itemProvider = itemProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so the SettingsStorage is resolved first and the
    // DirectionStorage last. A provider that throws stops the build before any later provider is
    // asked.
    return billViewModelStorage(
        module,
        storageProvider.get(),
        stateProvider.get(),
        employeeProvider.get(),
        ownerProvider.get(),
        itemProvider.get());
  }

  public static BillViewModelStorageFactory create(AppModule module,
      Provider<SettingsStorage> storageProvider,
      Provider<BillDao> stateProvider,
      Provider<TaskService> employeeProvider,
      Provider<SoundNotifier> ownerProvider,
      Provider<DirectionStorage> itemProvider) {
    return new BillViewModelStorageFactory(
        module, storageProvider, stateProvider, employeeProvider, ownerProvider, itemProvider);
  }

  public static BillViewModelStorage billViewModelStorage(
      AppModule module,
      SettingsStorage storageProvider,
      BillDao stateProvider,
      TaskService employeeProvider,
      SoundNotifier ownerProvider,
      DirectionStorage itemProvider) {
    // The constructor takes its arguments in a different order from this method's parameters: the
    // DirectionStorage moves to second place, ahead of the BillDao, TaskService and SoundNotifier.
    // Keep this mapping in step if either signature changes.
    return new BillViewModelStorage(
        storageProvider,
        itemProvider,
        stateProvider,
        employeeProvider,
        ownerProvider);
  }
}

/*
 * Builds an EmployeeStorage from an EmployeeDao and a BillViewModelStorage. get() resolves the DAO
 * first and the storage second, then employeeStorage creates a new EmployeeStorage. The
 * BillViewModelStorage type is the one BillViewModelStorageFactory produces, so this storage
 * depends on that one.
 */
package app.di;

import app.db.EmployeeDao;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmployeeStorageFactory implements Factory {
  public final AppModule module;

  public final Provider<EmployeeDao> employeeProvider;

  public final Provider<BillViewModelStorage> storageProvider;

  public EmployeeStorageFactory(AppModule module,
      Provider<EmployeeDao> employeeProvider,
      Provider<BillViewModelStorage> storageProvider) {
    this.module = module;
    this.employeeProvider = employeeProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public final Object get() {
    return employeeStorage(module, employeeProvider.get(), storageProvider.get());
  }

  public static EmployeeStorageFactory create(AppModule module,
      Provider<EmployeeDao> employeeProvider,
      Provider<BillViewModelStorage> storageProvider) {
    return new EmployeeStorageFactory(module, employeeProvider, storageProvider);
  }

  public static EmployeeStorage employeeStorage(
      AppModule module, EmployeeDao employeeProvider, BillViewModelStorage storageProvider) {
    // The constructor takes the BillViewModelStorage first and the DAO second, the reverse of this
    // method's parameters.
    return new EmployeeStorage(storageProvider, employeeProvider);
  }
}

package app.ui.connectionstate;

import com.eldevex.kds.data.persistence.storage.BitmapStorage;
import com.eldevex.kds.data.persistence.storage.EmployeeStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of PickEmployeeDialog; the dialog calls the static methods itself
 * in onCreateView.
 */
public final class PickEmployeeDialog_MembersInjector implements MembersInjector<PickEmployeeDialog> {
  public final Provider<EmployeeStorage> employeeStorageProvider;
  public final Provider<BitmapStorage> imageStorageProvider;

  public PickEmployeeDialog_MembersInjector(Provider<EmployeeStorage> employeeStorageProvider,
      Provider<BitmapStorage> imageStorageProvider) {
    this.employeeStorageProvider = employeeStorageProvider;
    this.imageStorageProvider = imageStorageProvider;
  }

  @Override
  public void injectMembers(PickEmployeeDialog instance) {
    injectEmployeeStorage(instance, employeeStorageProvider.get());
    injectImageStorage(instance, imageStorageProvider.get());
  }

  public static void injectEmployeeStorage(PickEmployeeDialog instance, EmployeeStorage employeeStorage) {
    instance.employeeStorage = employeeStorage;
  }

  public static void injectImageStorage(PickEmployeeDialog instance, BitmapStorage imageStorage) {
    instance.imageStorage = imageStorage;
  }
}

/*
 * Builds a NetworkChangeReceiver from the settings storage, an EmployeeActivityService and a
 * NetworkService. get() resolves those providers left to right and passes them to the static
 * connectivityService, which makes a new receiver each time. The EmployeeActivityService it
 * consumes is the type that EmployeeActivityServiceFactory constructs.
 */
package app.di;

import app.kds.sync2.NetworkService;
import com.eldevex.kds.app.service.NetworkChangeReceiver;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectivityServiceFactory implements Factory {
  public final AppModule module;

  public final Provider<SettingsStorage> storageProvider;

  public final Provider<EmployeeActivityService> employeeProvider;

  /**
   * The name suggests a clock, but the field holds a Provider of NetworkService. It supplies the
   * receiver's third constructor argument.
   */
  public final Provider<NetworkService> clockProvider;

  public ConnectivityServiceFactory(AppModule module, Provider<SettingsStorage> storageProvider,
      Provider<EmployeeActivityService> employeeProvider,
      Provider<NetworkService> clockProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.employeeProvider = employeeProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public final Object get() {
    return connectivityService(
        module, storageProvider.get(), employeeProvider.get(), clockProvider.get());
  }

  public static ConnectivityServiceFactory create(AppModule module,
      Provider<SettingsStorage> storageProvider,
      Provider<EmployeeActivityService> employeeProvider,
      Provider<NetworkService> clockProvider) {
    return new ConnectivityServiceFactory(module, storageProvider, employeeProvider, clockProvider);
  }

  public static NetworkChangeReceiver connectivityService(
      AppModule module,
      SettingsStorage storageProvider,
      EmployeeActivityService employeeProvider,
      NetworkService clockProvider) {
    // The constructor order matches the parameter order one to one.
    return new NetworkChangeReceiver(storageProvider, employeeProvider, clockProvider);
  }
}

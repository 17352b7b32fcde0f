/*
 * Assembles an EmployeeActivityService from a TableState, a RequestSender, an EmployeeActivityDao,
 * a TaskService and a MessageFormatter. get() resolves the five providers left to right and hands
 * the values to employeeActivityService. That method calls the constructor in the same order and
 * returns a new service each time. ConnectivityServiceFactory takes this service type as one of
 * its inputs when it builds a NetworkChangeReceiver.
 */
package app.di;

import app.db.EmployeeActivityDao;
import app.kds.sync2.MessageFormatter;
import app.kds.sync2.TableState;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.TaskService;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmployeeActivityServiceFactory implements Factory {
  public final AppModule module;

  /**
   * Despite its name, this field supplies a TableState, which is the first constructor argument.
   */
  public final Provider<TableState> clockProvider;

  /**
   * The remaining provider names do not describe their types: employeeProvider gives a
   * RequestSender, stateProvider the DAO, stateServiceProvider a TaskService and
   * repositoryProvider a MessageFormatter.
   */
  public final Provider<RequestSender> employeeProvider;

  public final Provider<EmployeeActivityDao> stateProvider;

  public final Provider<TaskService> stateServiceProvider;

  public final Provider<MessageFormatter> repositoryProvider;

  public EmployeeActivityServiceFactory(AppModule module, Provider<TableState> clockProvider,
      Provider<RequestSender> employeeProvider,
      Provider<EmployeeActivityDao> stateProvider,
      Provider<TaskService> stateServiceProvider,
      Provider<MessageFormatter> repositoryProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.employeeProvider = employeeProvider;
    this.stateProvider = stateProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    return employeeActivityService(
        module,
        clockProvider.get(),
        employeeProvider.get(),
        stateProvider.get(),
        stateServiceProvider.get(),
        repositoryProvider.get());
  }

  public static EmployeeActivityServiceFactory create(AppModule module,
      Provider<TableState> clockProvider,
      Provider<RequestSender> employeeProvider,
      Provider<EmployeeActivityDao> stateProvider,
      Provider<TaskService> stateServiceProvider,
      Provider<MessageFormatter> repositoryProvider) {
    return new EmployeeActivityServiceFactory(
        module,
        clockProvider,
        employeeProvider,
        stateProvider,
        stateServiceProvider,
        repositoryProvider);
  }

  public static EmployeeActivityService employeeActivityService(
      AppModule module,
      TableState clockProvider,
      RequestSender employeeProvider,
      EmployeeActivityDao stateProvider,
      TaskService stateServiceProvider,
      MessageFormatter repositoryProvider) {
    return new EmployeeActivityService(
        clockProvider,
        employeeProvider,
        stateProvider,
        stateServiceProvider,
        repositoryProvider);
  }
}

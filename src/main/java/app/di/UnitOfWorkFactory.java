/*
 * Builds a UnitOfWork from an ErrorListener, a StorageProvider and a Context. get() resolves the
 * providers in that order. unitOfWork then reads getDatabaseName() from the StorageProvider before
 * constructing the unit of work, so the StorageProvider must already work when this runs. Each
 * call makes a new UnitOfWork.
 */
package app.di;

import android.content.Context;

import app.kds.sync2.ErrorListener;
import app.kds.sync2.StorageProvider;
import callables.UnitOfWork;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UnitOfWorkFactory implements Factory {
  public final DataModule module;

  /**
   * The name says connection, but the field is typed ErrorListener. It is the first constructor
   * argument.
   */
  public final Provider<ErrorListener> connectionProvider;

  public final Provider<StorageProvider> dbHelperProvider;

  public final Provider<Context> contextProvider;

  public UnitOfWorkFactory(DataModule module, Provider<ErrorListener> connectionProvider,
      Provider<StorageProvider> dbHelperProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return unitOfWork(
        module, connectionProvider.get(), dbHelperProvider.get(), contextProvider.get());
  }

  public static UnitOfWorkFactory create(DataModule module,
      Provider<ErrorListener> connectionProvider, Provider<StorageProvider> dbHelperProvider,
      Provider<Context> contextProvider) {
    return new UnitOfWorkFactory(module, connectionProvider, dbHelperProvider, contextProvider);
  }

  /**
   * The unit of work receives dbHelper.getDatabaseName(), not the helper, so the database is fetched
   * once, when it is built. A null dbHelper throws NullPointerException here.
   */
  public static UnitOfWork unitOfWork(
      DataModule module, ErrorListener connection, StorageProvider dbHelper, Context context) {
    return new UnitOfWork(connection, dbHelper.getDatabaseName(), context);
  }
}

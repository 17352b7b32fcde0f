/*
 * Creates a DatabaseExporter, typed as BillSource, from a Context, a StorageProvider, a
 * UnitOfWork, a TableState and a SessionManager. get() pulls one value from each provider in that
 * order and passes them to databaseExporterService, which builds a new exporter on each call.
 * OrmLiteDbHelperFactory returns the StorageProvider type and UnitOfWorkFactory the UnitOfWork
 * type, and UnitOfWorkFactory itself needs a StorageProvider as input.
 */
package app.di;

import android.content.Context;

import app.kds.sync2.BillSource;
import app.kds.sync2.SessionManager;
import app.kds.sync2.StorageProvider;
import app.kds.sync2.TableState;
import callables.UnitOfWork;
import com.eldevex.kds.app.service.DatabaseExporter;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatabaseExporterServiceFactory implements Factory {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<StorageProvider> dbHelperProvider;

  public final Provider<UnitOfWork> unitOfWorkProvider;

  /**
   * The name says exporter, but the field is typed TableState. It becomes the exporter's fourth
   * constructor argument.
   */
  public final Provider<TableState> exporterProvider;

  /**
   * The name says importer, but the field is typed SessionManager. It is passed last.
   */
  public final Provider<SessionManager> importerProvider;

  public DatabaseExporterServiceFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<StorageProvider> dbHelperProvider,
      Provider<UnitOfWork> unitOfWorkProvider,
      Provider<TableState> exporterProvider,
      Provider<SessionManager> importerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.unitOfWorkProvider = unitOfWorkProvider;
    this.exporterProvider = exporterProvider;
    this.importerProvider = importerProvider;
  }

  @Override
  public final Object get() {
    return databaseExporterService(
        module,
        contextProvider.get(),
        dbHelperProvider.get(),
        unitOfWorkProvider.get(),
        exporterProvider.get(),
        importerProvider.get());
  }

  public static DatabaseExporterServiceFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<StorageProvider> dbHelperProvider,
      Provider<UnitOfWork> unitOfWorkProvider,
      Provider<TableState> exporterProvider,
      Provider<SessionManager> importerProvider) {
    return new DatabaseExporterServiceFactory(
        module,
        contextProvider,
        dbHelperProvider,
        unitOfWorkProvider,
        exporterProvider,
        importerProvider);
  }

  public static BillSource databaseExporterService(
      AppModule module,
      Context context,
      StorageProvider dbHelper,
      UnitOfWork unitOfWork,
      TableState exporter,
      SessionManager importer) {
    // The arguments go to the DatabaseExporter constructor in exactly the order of this method's
    // parameters, after the unused-by-construction module.
    return new DatabaseExporter(context, dbHelper, unitOfWork, exporter, importer);
  }
}

/*
 * Creates the StorageProvider: provideOrmLiteDBHelper builds an ObjectBoxFileService from the
 * Context and the terminal settings, and get() feeds it freshly resolved provider values, making a
 * new service on each call. UnitOfWorkFactory and DatabaseExporterServiceFactory take the
 * StorageProvider type as an input.
 */
package app.di;

import android.content.Context;

import app.kds.sync2.StorageProvider;
import app.kds.sync2.TerminalSettings;
import com.eldevex.kds.data.service.ObjectBoxFileService;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrmLiteDbHelperFactory implements Factory {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<TerminalSettings> configProvider;

  public OrmLiteDbHelperFactory(DataModule module, Provider<Context> contextProvider,
      Provider<TerminalSettings> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    return provideOrmLiteDBHelper(module, contextProvider.get(), configProvider.get());
  }

  public static OrmLiteDbHelperFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<TerminalSettings> configProvider) {
    return new OrmLiteDbHelperFactory(module, contextProvider, configProvider);
  }

  public static StorageProvider provideOrmLiteDBHelper(DataModule module, Context context,
      TerminalSettings config) {
    // Callers see only the StorageProvider type; the concrete class is ObjectBoxFileService.
    return new ObjectBoxFileService(context, config);
  }
}

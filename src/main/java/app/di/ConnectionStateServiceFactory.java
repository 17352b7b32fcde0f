/*
 * Produces a SyncStatusProvider from an Android Context, the settings storage and a
 * MasterTerminalProvider. get() resolves the three providers in that order and hands them to
 * connectionStateService, which creates a new SyncStatusProvider on every call.
 * IConnectionStateServiceFactory takes a provider of this same type and passes the object on as a
 * FlagListener.
 */
package app.di;

import android.content.Context;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.data.service.SyncStatusProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionStateServiceFactory implements Factory {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<SettingsStorage> storageProvider;

  public final Provider<MasterTerminalProvider> monitorProvider;

  public ConnectionStateServiceFactory(AppModule module, Provider<Context> contextProvider,
      Provider<SettingsStorage> storageProvider,
      Provider<MasterTerminalProvider> monitorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here: each get() asks all three providers again and returns a distinct
    // SyncStatusProvider.
    return connectionStateService(
        module, contextProvider.get(), storageProvider.get(), monitorProvider.get());
  }

  public static ConnectionStateServiceFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<SettingsStorage> storageProvider,
      Provider<MasterTerminalProvider> monitorProvider) {
    return new ConnectionStateServiceFactory(module, contextProvider, storageProvider, monitorProvider);
  }

  public static SyncStatusProvider connectionStateService(
      AppModule module,
      Context context,
      SettingsStorage storageProvider,
      MasterTerminalProvider monitorProvider) {
    // The arguments reach the constructor in the same order they arrive.
    return new SyncStatusProvider(context, storageProvider, monitorProvider);
  }
}

/*
 * Supplies a NetworkAnalysisUploader, typed as ItemListener, built from a ProviderDataService and
 * the settings storage. get() resolves the two providers in that order and passes them to
 * networkAnalysisProvider, which constructs a new uploader on every call.
 * NetworkAnalysisServiceFactory consumes the ItemListener type as the client it passes to
 * SyncOutbox.
 */
package app.di;

import networkanalysis.NetworkAnalysisUploader;
import app.callbacks.ItemListener;
import checksum.ProviderDataService;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkAnalysisProviderFactory implements Factory {
  public final NetworkAnalysisModule module;

  /**
   * Holds a ProviderDataService, the same type that ListQueryAdapter pages through
   * RemoteSyncProvider.
   */
  public final Provider<ProviderDataService> connectionProvider;

  public final Provider<SettingsStorage> storageProvider;

  public NetworkAnalysisProviderFactory(NetworkAnalysisModule module,
      Provider<ProviderDataService> connectionProvider,
      Provider<SettingsStorage> storageProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public final Object get() {
    return networkAnalysisProvider(module, connectionProvider.get(), storageProvider.get());
  }

  public static NetworkAnalysisProviderFactory create(NetworkAnalysisModule module,
      Provider<ProviderDataService> connectionProvider,
      Provider<SettingsStorage> storageProvider) {
    return new NetworkAnalysisProviderFactory(module, connectionProvider, storageProvider);
  }

  /**
   * The uploader takes its token from the remote API (getProviderName reads the token) and the
   * server address from the settings storage.
   */
  public static ItemListener networkAnalysisProvider(
      NetworkAnalysisModule module,
      ProviderDataService connectionProvider,
      SettingsStorage storageProvider) {
    // The connection service comes first and the settings storage second.
    return new NetworkAnalysisUploader(connectionProvider, storageProvider);
  }
}

package app.di;

import networkanalysis.NetworkAnalysisUploader;
import app.callbacks.ItemListener;
import checksum.ProviderDataService;
import app.core.DeviceMatcher;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkAnalysisProviderFactory implements Factory {
  public final NetworkAnalysisModule module;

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
   * queryKind 0 makes the page loader fetch payments, because ListQueryAdapter sends every value
   * except 1 to the payments query. The uploader receives that loader and a DeviceMatcher built
   * over the settings storage.
   */
  public static ItemListener networkAnalysisProvider(
      NetworkAnalysisModule module,
      ProviderDataService connectionProvider,
      SettingsStorage storageProvider) {
    ListQueryAdapter pageLoader = new ListQueryAdapter(connectionProvider, 0);
    DeviceMatcher serverUrlSource = new DeviceMatcher(4, storageProvider);
    return new NetworkAnalysisUploader(pageLoader, serverUrlSource);
  }
}

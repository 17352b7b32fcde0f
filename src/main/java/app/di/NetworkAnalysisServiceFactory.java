/*
 * Wires a SyncOutbox, returned as NetworkAnalysisService, from an ItemListener client, an
 * ItemRepository log and a NetworkAnalysisConfigStorage. get() resolves the three providers left
 * to right. networkAnalysisService then wraps the config storage in a lambda provider and
 * constructs a new outbox on each call. NetworkAnalysisProviderFactory makes an uploader of the
 * ItemListener type, and NetworkAnalysisLogRepositoryFactory makes a log repository of the
 * ItemRepository type.
 */
package app.di;

import app.sync.dispatch.SyncOutbox;
import app.callbacks.ItemListener;
import app.callbacks.ItemRepository;
import app.callbacks.NetworkAnalysisService;
import com.eldevex.kds.data.persistence.storage.NetworkAnalysisConfigStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkAnalysisServiceFactory implements Factory {
  public final NetworkAnalysisModule module;

  public final Provider<ItemListener> clientProvider;

  public final Provider<ItemRepository> analysisLogProvider;

  public final Provider<NetworkAnalysisConfigStorage> storageProvider;

  public NetworkAnalysisServiceFactory(NetworkAnalysisModule module,
      Provider<ItemListener> clientProvider,
      Provider<ItemRepository> analysisLogProvider,
      Provider<NetworkAnalysisConfigStorage> storageProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.analysisLogProvider = analysisLogProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public final Object get() {
    return networkAnalysisService(
        module, clientProvider.get(), analysisLogProvider.get(), storageProvider.get());
  }

  public static NetworkAnalysisServiceFactory create(NetworkAnalysisModule module,
      Provider<ItemListener> clientProvider,
      Provider<ItemRepository> analysisLogProvider,
      Provider<NetworkAnalysisConfigStorage> storageProvider) {
    return new NetworkAnalysisServiceFactory(
        module, clientProvider, analysisLogProvider, storageProvider);
  }

  public static NetworkAnalysisService networkAnalysisService(
      NetworkAnalysisModule module,
      ItemListener client,
      ItemRepository analysisLog,
      NetworkAnalysisConfigStorage storageProvider) {
    // The config storage reaches the service only through this provider, never directly.
    javax.inject.Provider<NetworkAnalysisConfigStorage> configCallback = () -> storageProvider;
    // The lambda captures the storage that get() already resolved, so every configCallback.get()
    // returns that same object rather than asking the outer Dagger provider again.
    return new SyncOutbox(client, analysisLog, configCallback);
  }
}

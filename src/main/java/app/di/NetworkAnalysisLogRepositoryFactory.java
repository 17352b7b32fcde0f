/*
 * Builds a NetworkAnalysisLogRepository, typed as ItemRepository, from a Context and the terminal
 * settings. get() resolves both providers, and networkAnalysisLogRepository derives a key from the
 * settings before it constructs the repository, so each call yields a new repository.
 */
package app.di;

import android.content.Context;

import analysislog.NetworkAnalysisLogRepository;
import app.callbacks.ItemRepository;
import app.kds.sync2.TerminalSettings;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkAnalysisLogRepositoryFactory implements Factory {
  public final NetworkAnalysisModule module;

  public final Provider<Context> contextProvider;

  public final Provider<TerminalSettings> configProvider;

  public NetworkAnalysisLogRepositoryFactory(NetworkAnalysisModule module,
      Provider<Context> contextProvider, Provider<TerminalSettings> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    return networkAnalysisLogRepository(module, contextProvider.get(), configProvider.get());
  }

  public static NetworkAnalysisLogRepositoryFactory create(NetworkAnalysisModule module,
      Provider<Context> contextProvider, Provider<TerminalSettings> configProvider) {
    return new NetworkAnalysisLogRepositoryFactory(module, contextProvider, configProvider);
  }

  public static ItemRepository networkAnalysisLogRepository(NetworkAnalysisModule module,
      Context context, TerminalSettings settings) {
    // The second argument joins the venue id and the terminal id with an underscore: venue id 12
    // and terminal id 3 give 12_3. Both getters are read on every call.
    return new NetworkAnalysisLogRepository(
        context, settings.getVenueUniqueId() + "_" + settings.getTerminalUniqueId());
  }
}

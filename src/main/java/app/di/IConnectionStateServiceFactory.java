/*
 * Exposes a SyncStatusProvider under the FlagListener type. get() asks the held provider for the
 * SyncStatusProvider and passes it to iConnectionStateService, which checks it for null and
 * returns it unchanged. This factory therefore creates nothing itself, and whether callers share
 * an instance depends on what stateServiceProvider returns.
 */
package app.di;

import app.kds.sync2.FlagListener;
import com.eldevex.kds.data.service.SyncStatusProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IConnectionStateServiceFactory implements Factory {
  public final AppModule module;

  public final Provider<SyncStatusProvider> stateServiceProvider;

  public IConnectionStateServiceFactory(AppModule module,
      Provider<SyncStatusProvider> stateServiceProvider) {
    this.module = module;
    this.stateServiceProvider = stateServiceProvider;
  }

  @Override
  public final Object get() {
    return iConnectionStateService(module, stateServiceProvider.get());
  }

  public static IConnectionStateServiceFactory create(AppModule module,
      Provider<SyncStatusProvider> stateServiceProvider) {
    return new IConnectionStateServiceFactory(module, stateServiceProvider);
  }

  /**
   * Returns the very SyncStatusProvider it was given, after its null check. FlagListener
   * users and SyncStatusProvider users therefore hold the same object.
   */
  public static FlagListener iConnectionStateService(
      AppModule module, SyncStatusProvider provider) {
    // checkNotNullFromProvides throws NullPointerException when the provider yields null, so a
    // FlagListener consumer never receives null from here.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}

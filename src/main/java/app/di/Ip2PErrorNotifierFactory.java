package app.di;

import com.eldevex.kds.data_provider.common.P2pErrorLogger;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import p2p.ErrorLogger;

public final class Ip2PErrorNotifierFactory implements Factory {
  public final AppModule module;

  public final Provider<P2pErrorLogger> notifierProvider;

  public Ip2PErrorNotifierFactory(AppModule module, Provider<P2pErrorLogger> notifierProvider) {
    this.module = module;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public final Object get() {
    return ip2PErrorNotifier(module, notifierProvider.get());
  }

  public static Ip2PErrorNotifierFactory create(AppModule module,
      Provider<P2pErrorLogger> notifierProvider) {
    return new Ip2PErrorNotifierFactory(module, notifierProvider);
  }

  /**
   * Hands on the same P2pErrorLogger as an ErrorLogger after its null check. No wrapper is
   * created, so both types refer to one object.
   */
  public static ErrorLogger ip2PErrorNotifier(AppModule module, P2pErrorLogger notifier) {
    Preconditions.checkNotNullFromProvides(notifier);
    return notifier;
  }
}

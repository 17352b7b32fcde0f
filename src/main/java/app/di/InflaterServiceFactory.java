package app.di;

import android.content.Context;

import com.eldevex.kds.app.service.InflaterService;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InflaterServiceFactory implements Factory {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public InflaterServiceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return inflaterService(
        module,
        contextProvider.get());
  }

  public static InflaterServiceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new InflaterServiceFactory(module, contextProvider);
  }

  /**
   * Needs only a Context. A new InflaterService is built on each call, so instances are not
   * shared by this factory.
   */
  public static InflaterService inflaterService(
      AppModule module,
      Context context
  ) {
    return new InflaterService(
        context
    );
  }
}

/*
 * Builds a PipelineContext from a DispatchingExecutor, a ServiceHolder and an ErrorListener.
 * Unlike the other factories, get() stores each resolved value in a local before calling
 * useCaseInfo, but the order is the same: executor, then holder, then listener. useCaseInfo
 * constructs a new PipelineContext on each call.
 */
package app.di;

import app.core.PipelineContext;
import app.kds.sync2.ErrorListener;
import app.p2p.executor.DispatchingExecutor;
import app.p2p.executor.ServiceHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UseCaseInfoFactory implements Factory {
  public final AppModule module;

  /**
   * The provider field names do not match their types: settingsProvider yields the
   * DispatchingExecutor, repositoryProvider the ServiceHolder and configProvider the
   * ErrorListener.
   */
  public final Provider<DispatchingExecutor> settingsProvider;

  public final Provider<ServiceHolder> repositoryProvider;

  public final Provider<ErrorListener> configProvider;

  public UseCaseInfoFactory(AppModule module, Provider<DispatchingExecutor> settingsProvider, Provider<ServiceHolder> repositoryProvider, Provider<ErrorListener> configProvider)
  {

    this.module = module;

    this.settingsProvider = settingsProvider;

    this.repositoryProvider = repositoryProvider;

    this.configProvider = configProvider;

  }

  public static UseCaseInfoFactory create(AppModule module,
                                Provider<DispatchingExecutor> settingsProvider, Provider<ServiceHolder> repositoryProvider, Provider<ErrorListener> configProvider)
  {
    return new UseCaseInfoFactory(module, settingsProvider, repositoryProvider, configProvider);
  }

  public static PipelineContext useCaseInfo(AppModule module, DispatchingExecutor settings, ServiceHolder repository, ErrorListener config)
  {
    return new PipelineContext(settings, repository, config);
  }

  @Override
  public final Object get()
  {

    DispatchingExecutor settings = settingsProvider.get();

    ServiceHolder repository = repositoryProvider.get();

    ErrorListener config = configProvider.get();

    return useCaseInfo(module, settings, repository, config);

  }
}

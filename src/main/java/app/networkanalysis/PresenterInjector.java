/*
 * Fills NetworkAnalysisDialog's injected fields as a Dagger MembersInjector. create builds the
 * injector from three providers. Each injectMembers call asks every provider for a value and
 * writes it through the static inject methods into presenter2, networkAnalysisService and
 * logRepository. The static methods can also set one field alone. Providers are asked again on
 * every call, so whether a dialog gets a shared object or a fresh one depends on how each provider
 * is scoped.
 */
package app.networkanalysis;

import app.callbacks.ItemRepository;

import app.callbacks.NetworkAnalysisService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterInjector implements MembersInjector<NetworkAnalysisDialog> {
    public final Provider<NetworkAnalysisPresenter> presenterProvider;
    public final Provider<NetworkAnalysisService> networkAnalysisServiceProvider;
    public final Provider<ItemRepository> logRepositoryProvider;

    public PresenterInjector(Provider<NetworkAnalysisPresenter> presenterProvider,
            Provider<NetworkAnalysisService> networkAnalysisServiceProvider,
            Provider<ItemRepository> logRepositoryProvider) {
        this.presenterProvider = presenterProvider;
        this.networkAnalysisServiceProvider = networkAnalysisServiceProvider;
        this.logRepositoryProvider = logRepositoryProvider;
    }

    @Override
    public void injectMembers(NetworkAnalysisDialog instance) {
        // Fields are set in this order: presenter, then service, then repository. If a provider
        // throws, the fields set before it stay set.
        injectPresenter(instance, presenterProvider.get());
        injectNetworkAnalysisService(instance, networkAnalysisServiceProvider.get());
        injectLogRepository(instance, logRepositoryProvider.get());
    }

    public static MembersInjector<NetworkAnalysisDialog> create(
            Provider<NetworkAnalysisPresenter> presenterProvider,
            Provider<NetworkAnalysisService> networkAnalysisServiceProvider,
            Provider<ItemRepository> logRepositoryProvider
    ) {
        return new PresenterInjector(presenterProvider, networkAnalysisServiceProvider, logRepositoryProvider);
    }

    public static void injectLogRepository(
            NetworkAnalysisDialog instance,
            ItemRepository logRepository
    ) {
        instance.logRepository = logRepository;
    }

    public static void injectNetworkAnalysisService(
            NetworkAnalysisDialog instance,
            NetworkAnalysisService networkAnalysisService
    ) {
        instance.networkAnalysisService = networkAnalysisService;
    }

    public static void injectPresenter(
            NetworkAnalysisDialog instance,
            NetworkAnalysisPresenter presenter
    ) {
        // The presenter goes into the field presenter2.
        instance.presenter2 = presenter;
    }
}

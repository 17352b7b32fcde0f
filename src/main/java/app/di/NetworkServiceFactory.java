/*
 * Supplies the NetworkService binding with a NetworkStatusProvider built from the Android Context
 * and a NotificationHelper. get() resolves both providers and delegates to the static
 * networkService, which creates a new instance on each call.
 */
package app.di;

import android.content.Context;

import app.kds.sync2.NetworkService;

import com.eldevex.kds.app.service.NetworkStatusProvider;
import com.eldevex.kds.app.service.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkServiceFactory implements Factory<NetworkService> {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    /**
     * networkServiceProvider yields the NotificationHelper, not a NetworkService.
     */
    public final Provider<NotificationHelper> networkServiceProvider;

    public NetworkServiceFactory(AppModule module, Provider<Context> contextProvider,
                                 Provider<NotificationHelper> networkServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.networkServiceProvider = networkServiceProvider;
    }

    public static NetworkServiceFactory create(AppModule module,
                                               Provider<Context> contextProvider, Provider<NotificationHelper> networkServiceProvider) {
        return new NetworkServiceFactory(module, contextProvider, networkServiceProvider);
    }

    public static NetworkService networkService(AppModule instance, Context context,
                                                NotificationHelper notificationHelper) {
        // The declared return type is NetworkService, so injected callers see only that type and
        // not NetworkStatusProvider's own members.
        return new NetworkStatusProvider(context, notificationHelper);
    }

    @Override
    public NetworkService get() {
        return networkService(module, contextProvider.get(), networkServiceProvider.get());
    }
}

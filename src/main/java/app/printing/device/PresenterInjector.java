/*
 * Dagger members injector that fills the presenter field of a DeviceSearchScreen from a provider.
 */
package app.printing.device;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterInjector implements MembersInjector<DeviceSearchScreen> {
    public final Provider<DevicePresenter> presenterProvider;

    public PresenterInjector(Provider<DevicePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DeviceSearchScreen instance) {
        // Asks the provider for a presenter on every call; whether that gives a new instance
        // depends on the provider's binding.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(DeviceSearchScreen instance, DevicePresenter devicePresenter) {
        instance.presenter = devicePresenter;
    }

    public static MembersInjector<DeviceSearchScreen> create(Provider<DevicePresenter> provider) {
        return new PresenterInjector(provider);
    }
}

package app.printing.device;

import app.di.MembersInjector;
import app.di.provider.Provider;

public final class PresenterInjector implements MembersInjector<DeviceSearchScreen> {
    /**
     * Writes the presenter field directly and does nothing else.
     */
    public static void injectPresenter(DeviceSearchScreen instance, DevicePresenter devicePresenter) {
        instance.presenter = devicePresenter;
    }

    public static MembersInjector<DeviceSearchScreen> create(Provider<DevicePresenter> provider) {
        return new PresenterInjector();
    }
}

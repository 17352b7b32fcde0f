package app.listeners;

import com.eldevex.kds.app.service.ViewInflaterService;

import y7.a_2;
import z7.c_2;

public final class SettingsFragmentMembersInjector implements a_2<SettingsFragment> {
    /**
     * Both providers are ignored and the new instance holds no state. Fields are set only through
     * the two static inject methods below.
     */
    public static a_2<SettingsFragment> create(c_2<SettingsPresenter> settingsPresenterProvider, c_2<ViewInflaterService> inflaterServiceProvider) {
        return new SettingsFragmentMembersInjector();
    }

    /**
     * Assigns the field directly, and null is stored as given.
     */
    public static void injectInflaterService(SettingsFragment instance, ViewInflaterService injectInflaterService) {
        instance.inflaterService = injectInflaterService;
    }

    public static void injectSettingsPresenter(SettingsFragment instance, SettingsPresenter injectSettingsPresenter) {
        instance.settingsPresenter = injectSettingsPresenter;
    }
}

/*
 * Dagger members injector for SettingsFragment. It holds providers for the presenter and the
 * inflater service. On injectMembers it takes one instance from each and writes it into the
 * fragment's fields, presenter first. get() is called on every injection, so whether instances are
 * shared depends on how each provider is scoped.
 */
package app.listeners;

import com.eldevex.kds.app.service.InflaterService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  public final Provider<SettingsPresenter> settingsPresenterProvider;
  public final Provider<InflaterService> inflaterServiceProvider;

  public SettingsFragmentMembersInjector(Provider<SettingsPresenter> settingsPresenterProvider, Provider<InflaterService> inflaterServiceProvider) {
    this.settingsPresenterProvider = settingsPresenterProvider;
    this.inflaterServiceProvider = inflaterServiceProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Both fragment fields stay unset until this runs, so the fragment must not read them before
    // injection.
    injectSettingsPresenter(instance, settingsPresenterProvider.get());
    injectInflaterService(instance, inflaterServiceProvider.get());
  }

    /**
     * Both providers are kept for injectMembers. Fields are set only through the two static
     * inject methods below.
     */
    public static MembersInjector<SettingsFragment> create(Provider<SettingsPresenter> settingsPresenterProvider, Provider<InflaterService> inflaterServiceProvider) {
        return new SettingsFragmentMembersInjector(settingsPresenterProvider, inflaterServiceProvider);
    }

    public static void injectInflaterService(SettingsFragment instance, InflaterService injectInflaterService) {
        instance.inflaterService = injectInflaterService;
    }

    public static void injectSettingsPresenter(SettingsFragment instance, SettingsPresenter injectSettingsPresenter) {
        instance.settingsPresenter = injectSettingsPresenter;
    }
}

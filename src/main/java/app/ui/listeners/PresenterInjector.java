/*
 * A Dagger MembersInjector that fills a FiltersSettingsDialog's presenter field. Each
 * injectMembers call asks the Provider for a presenter and writes it through the static
 * injectPresenter.
 */
package app.ui.listeners;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsPresenter;

public final class PresenterInjector implements MembersInjector<FiltersSettingsDialog> {
  public final Provider<FiltersSettingsPresenter> presenterProvider;

  public PresenterInjector(Provider<FiltersSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FiltersSettingsDialog instance) {
    // Provider.get runs on every injection; whether it returns a new presenter depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

    /**
     * Writes the field directly with no injector instance and replaces any presenter already set.
     */
    public static void injectPresenter(FiltersSettingsDialog instance, FiltersSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Returns a new injector around the given provider.
     */
    public static MembersInjector<FiltersSettingsDialog> create(Provider<FiltersSettingsPresenter> presenterProvider) {
        return new PresenterInjector(presenterProvider);
    }
}

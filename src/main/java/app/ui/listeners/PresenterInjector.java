package app.ui.listeners;

import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsPresenter;

public final class PresenterInjector implements y7.a_2<FiltersSettingsDialog> {
    /**
     * Assigns the presenter field directly, so a later call replaces an earlier presenter.
     */
    public static void injectPresenter(FiltersSettingsDialog instance, FiltersSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static y7.a_2<FiltersSettingsDialog> create(z7.c_2<FiltersSettingsPresenter> presenterProvider) {
        return new PresenterInjector();
    }
}

package inject;

import app.kds.sync2.TerminalSettings;

import com.eldevex.kds.app.ui.login.activity.LoginActivity;

import login.LoginTask;

/**
 * Members injector of LoginActivity.
 */
public final class PresenterInjector {

    public static void injectPresenter(LoginActivity instance, LoginTask presenter) {
        instance.loginPresenter = presenter;
    }

    public static void injectAppPreferenceRepository(LoginActivity instance, TerminalSettings preferenceRepository) {
        instance.preferenceRepository = preferenceRepository;
    }
}

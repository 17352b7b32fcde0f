package wrongconfig;

import app.kds.order.ConfigVersion;
import app.kds.sync2.ErrorMessageProvider;
import app.kds.sync2.SessionManager;
import app.kds.sync2.TerminalSettings;

import app.kds.ui.BasePresenter;

import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.wrongConfig.KDSWrongConfigActivity;

/**
 * Presenter of the wrong-configuration screen: it tells which API version the terminal uses and
 * logs the session out.
 */
public final class WrongConfigPresenter extends BasePresenter<KDSWrongConfigActivity> {
    public final TerminalSettings terminalSettings;
    public final SessionManager sessionManager;

    public WrongConfigPresenter(AppServiceHub serviceHub, ErrorMessageProvider errorMessageProvider,
            TerminalSettings terminalSettings, SessionManager sessionManager) {
        super(serviceHub, errorMessageProvider);
        this.terminalSettings = terminalSettings;
        this.sessionManager = sessionManager;
    }

    public ConfigVersion getConfigVersion() {
        return terminalSettings.getDataProviderType();
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Ends the session and returns to the login screen.
     */
    public void logout() {
        sessionManager.logout();
        if (view != null) {
            view.navigateToLogin();
        }
    }
}

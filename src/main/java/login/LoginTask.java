/*
 * Presenter for LoginActivity that only passes the service hub and error message provider to
 * BasePresenter; the login callbacks read its view.
 */
package login;

import app.kds.sync2.ErrorMessageProvider;

import app.kds.ui.BasePresenter;

import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;

public final class LoginTask extends BasePresenter<LoginActivity> {

    public LoginTask(AppServiceHub serviceHub, ErrorMessageProvider errorMessageProvider) {
        super(serviceHub, errorMessageProvider);
    }
}

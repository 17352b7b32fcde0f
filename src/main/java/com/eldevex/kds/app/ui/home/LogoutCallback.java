/*
 * Callback for the logout use case. onStart shows a progress message and locks the drawer. onError
 * shows the error and undoes that. onNext warns when the session was not authorised, then opens
 * the login screen either way.
 */
package com.eldevex.kds.app.ui.home;

import com.eldevex.kds.app.R;

import android.content.Context;
import android.content.Intent;

import app.core.PassThroughCallback;

import com.eldevex.kds.app.ui.login.activity.LoginActivity;

public final class LogoutCallback extends PassThroughCallback {

    public final HomePresenter presenter;

    public LogoutCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable error) {
        ((HomeActivity)presenter.view).showToast2(error.getMessage());
        ((HomeActivity)presenter.view).hideProgressAndUnlockDrawer();
    }

    @Override
    public final void onNext(Object flag) {
        Boolean isAuthorized = (Boolean) flag;
        // A false result only adds a toast. The navigation below still runs.
        if (!isAuthorized) {
            ((HomeActivity)presenter.view).showToast2(((HomeActivity)presenter.view).getString(R.string.error_session_expired));
        }
        
        Context context = (HomeActivity) presenter.view;
        // return to the login screen, clearing the activities above it, without a transition
        Intent intent = new Intent(context, LoginActivity.class);
        // These values are Intent.FLAG_ACTIVITY_CLEAR_TOP and Intent.FLAG_ACTIVITY_NO_ANIMATION.
        intent.addFlags(67108864);
        intent.addFlags(65536);
        context.startActivity(intent);
    }

    @Override
    public final void onStart() {
        ((HomeActivity)presenter.view).showProgressAndLockDrawer(((HomeActivity)presenter.view).getString(R.string.progress_logging_out));
    }
}

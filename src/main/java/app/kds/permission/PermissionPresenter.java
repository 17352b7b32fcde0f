package app.kds.permission;

import app.kds.sync2.ErrorMessageProvider;

import app.kds.ui.BasePresenter;

import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.permission.PermissionActivity;

/**
 * Presenter bound to PermissionActivity. The permission checks run in the activity itself, so it
 * adds nothing to BasePresenter.
 */
public final class PermissionPresenter extends BasePresenter<PermissionActivity> {

    public PermissionPresenter(AppServiceHub serviceHub, ErrorMessageProvider errorMessageProvider) {
        super(serviceHub, errorMessageProvider);
    }
}

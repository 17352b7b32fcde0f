/*
 * Callback for the version check that opens NewVersionDialog with the update URL when the result
 * reports a new version as available. Errors are only printed.
 */
package com.eldevex.kds.app.ui.home;

import android.util.Pair;

import app.core.PassThroughCallback;
import dialog.NewVersionDialog;
import app.usecase.AppVersionUseCase;

public final class NewVersionCallback extends PassThroughCallback {

    public final HomePresenter presenter;

    public NewVersionCallback(HomePresenter dialogManager_and_app_version) {
        this.presenter = dialogManager_and_app_version;
    }

    @Override
    public final void onError(Throwable error) {
        // A failed check shows nothing to the user.
        error.printStackTrace();
    }

    @Override
    public final void onNext(Object raw_update_app_info) {
        // Only the first element of the pair is read.
        Pair<AppVersionUseCase.VersionInfo, ?> update_app_info = (Pair<AppVersionUseCase.VersionInfo, ?>) raw_update_app_info;
        if (update_app_info.first.available) {
            // The dialog is added to the activity's fragment manager under the tag
            // "newVersionDialog".
            NewVersionDialog.newInstance(update_app_info.first.url).show(((HomeActivity)this.presenter.view).getSupportFragmentManager(), "newVersionDialog");
        }
    }
}

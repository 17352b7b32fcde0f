/*
 * Loads the filter dialog's state once bill storage is ready. While storage is not initialized,
 * the progress bar is shown and the dialog's runDelayedBillStorageCheck is called. Once it is, the
 * bar is hidden, the presenter builds a fresh FilterState, and the dialog stores and renders it.
 */
package com.eldevex.kds.app.ui.home.dialog.filterSetting;

import android.view.View;

public final class ViewModelLoader implements Runnable {
    @Override
    public void run() {
        if (!dialog.getPresenter().billViewModelStorage.initialized) {
            dialog.getBinding().progressBar.setVisibility(View.VISIBLE);
            dialog.runDelayedBillStorageCheck();
        } else {
            dialog.getBinding().progressBar.setVisibility(View.GONE);
            dialog.setViewModel(dialog.getPresenter().createViewModel());
            dialog.render();
        }
    }

    public final FiltersSettingsDialog dialog;

    public ViewModelLoader(FiltersSettingsDialog dialog) {
        this.dialog = dialog;
    }
}

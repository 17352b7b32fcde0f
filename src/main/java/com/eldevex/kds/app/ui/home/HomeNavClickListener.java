/*
 * Picks one of three HomeActivity handlers by the actionId fixed at construction, for the
 * navigation views.
 */
package com.eldevex.kds.app.ui.home;

import android.view.View;

public final class HomeNavClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final int actionId;

    public HomeNavClickListener(HomeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                HomeActivity.onConnectionStateClick(activity, view);
                break;
            case 1:
                HomeActivity.onBillListClick(activity, view);
                break;
            // Any actionId other than 0 or 1 triggers a refresh.
            default:
                HomeActivity.onRefreshClick(activity, view);
                break;
        }
    }
}

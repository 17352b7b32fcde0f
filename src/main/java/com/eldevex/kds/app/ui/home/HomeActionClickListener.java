/*
 * Sends a click to one of four HomeActivity handlers, chosen by the actionId fixed at
 * construction, so one class can serve several views.
 */
package com.eldevex.kds.app.ui.home;

import android.view.View;

public final class HomeActionClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final int actionId;

    public HomeActionClickListener(HomeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                HomeActivity.onDineInClick(activity, view);
                break;
            case 1:
                HomeActivity.onCloseDrawerClick(activity, view);
                break;
            case 2:
                HomeActivity.onBillLineClick(activity, view);
                break;
            // Any actionId other than 0, 1 or 2, negative ones included, falls through to the exit
            // handler.
            default:
                HomeActivity.onExitClick(activity, view);
                break;
        }
    }
}

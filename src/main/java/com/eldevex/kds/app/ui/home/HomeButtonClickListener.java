/*
 * Sends a click to one of four HomeActivity handlers, chosen by the actionId given at
 * construction, so many views can share this one listener class.
 */
package com.eldevex.kds.app.ui.home;

import android.view.View;

public final class HomeButtonClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final int actionId;

    public HomeButtonClickListener(HomeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                HomeActivity.onDeliveryClick(activity, view);
                break;
            case 1:
                HomeActivity.onDrawerItemClick(activity, view);
                break;
            case 2:
                HomeActivity.onPickUpClick(activity, view);
                break;
            // Any actionId other than 0, 1 or 2, negative ones included, opens the more-button
            // handler.
            default:
                HomeActivity.onMoreButtonClick(activity, view);
                break;
        }
    }
}

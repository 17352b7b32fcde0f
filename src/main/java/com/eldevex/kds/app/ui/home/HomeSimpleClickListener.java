package com.eldevex.kds.app.ui.home;

import android.view.View;

/**
 * Sends a click to the employee-call handler when actionId is 0. Any other value goes to the no-op
 * handler.
 */
public final class HomeSimpleClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final int actionId;

    public HomeSimpleClickListener(HomeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                HomeActivity.onEmployeeCallClick(activity, view);
                break;
            default:
                HomeActivity.onNoOpClick(activity, view);
                break;
        }
    }
}

/*
 * Drawer toggle that ties the activity's toolbar to its DrawerLayout. When the drawer closes, it
 * also hides the activity's bottom-sheet menu and reports the dismissal before the default close
 * handling runs.
 */
package com.eldevex.kds.app.ui.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.widgets.BottomSheetMenu;

import androidx.appcompat.app.ActionBarDrawerToggle;

public final class HomeDrawerToggle extends ActionBarDrawerToggle {
    public final HomeActivity activity;

    public HomeDrawerToggle(HomeActivity activity, DrawerLayout drawerLayout, Toolbar toolbarWidget) {
        // Zero is passed for both of the string resource ids the base toggle takes.
        super(activity, drawerLayout, toolbarWidget, 0, 0);
        this.activity = activity;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Opening the drawer keeps the base behaviour only.
        super.onDrawerOpened(drawerView);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        // hide the popup menu when the drawer closes
        BottomSheetMenu morePopupMenu = activity.morePopupMenu;
        if (morePopupMenu != null) {
            // 8 is View.GONE, so the hidden menu also stops taking layout space.
            morePopupMenu.setVisibility(8);
            BottomSheetMenu.OnDismissListener listener = morePopupMenu.dismissListener;
            // The dismiss listener is called directly, because hiding by visibility alone would
            // not notify it. A null listener is skipped.
            if (listener != null) {
                listener.onDismiss(morePopupMenu);
            }
        }
        // The base close handling runs only after the menu is hidden.
        super.onDrawerClosed(drawerView);
    }
}

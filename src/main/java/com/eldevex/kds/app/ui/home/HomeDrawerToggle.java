package com.eldevex.kds.app.ui.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import widget.PopupMenuWidget;

import e.c_2;

public final class HomeDrawerToggle extends c_2 {
    public final HomeActivity activity;

    public HomeDrawerToggle(HomeActivity activity, DrawerLayout drawerLayout, Toolbar toolbarWidget) {
        super(activity, drawerLayout, toolbarWidget);
        this.activity = activity;
    }

    @Override
    public final void b(View drawerView) {
        super.b(drawerView);
    }

    @Override
    public final void c(View drawerView) {
        // hide the popup menu while the drawer is shown
        PopupMenuWidget morePopupMenu = activity.morePopupMenu;
        // The popup may not have been created, so both it and its dismiss listener are
        // null-checked.
        if (morePopupMenu != null) {
            // 8 is View.GONE; the listener is then called by hand, so its owner treats the popup
            // as dismissed.
            morePopupMenu.setVisibility(8);
            PopupMenuWidget.DismissListener listener = morePopupMenu.dismissListener;
            if (listener != null) {
                listener.onDismiss(morePopupMenu);
            }
        }
        // The base handling runs only after the popup has been hidden.
        super.c(drawerView);
    }
}

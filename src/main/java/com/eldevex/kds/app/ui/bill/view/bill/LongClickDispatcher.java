/*
 * Routes a long click to one of two static handlers chosen by kind. A kind of 0 goes to
 * BillLineHolder.onTagLongClick and any other value goes to HomeActivity.onPickUpLongClick, each
 * receiving target cast to its type.
 */
package com.eldevex.kds.app.ui.bill.view.bill;

import android.view.View;

import com.eldevex.kds.app.ui.home.HomeActivity;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                return BillLineHolder.onTagLongClick((BillLineHolder) target, view);
            default:
                return HomeActivity.onPickUpLongClick((HomeActivity) target, view);
        }
    }
}

/*
 * Deferred step that reads the view held by the behavior's reference p and, if it is still there,
 * calls u with that view, the stored state and false; a cleared reference makes the run do
 * nothing.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetSettleRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;

    public SheetSettleRunnable(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final void run() {
        SideSheetBehavior behavior = this.behavior;
        View child = (View) behavior.p.get();
        if (child != null) {
            behavior.u(child, state, false);
        }
    }
}

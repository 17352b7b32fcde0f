/*
 * Serves two roles chosen by the constructor. With a SideSheetBehavior target, settleOnLayout
 * applies a requested state to the sheet. With a String target, test checks an incoming string
 * through TorverenResponses.matchesPrefix using the stored int. Calling the method of the other
 * role throws ClassCastException from the casts.
 */
package app.sidesheet;

import app.checksum.TorverenResponses;
import app.functional.Predicate;

import commands.ViewCommand;

import insets.BillLinePredicate;
import insets.ViewSupport;

import android.view.View;
import android.view.ViewParent;

import com.eldevex.kds.app.ui.billLine.SwitchFunction;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SheetStateCallback implements ViewCommand, Predicate {
    public final Object target;
    public final int state;

    public SheetStateCallback(SideSheetBehavior target, int state) {
        this.target = target;
        this.state = state;
    }

    @Override
    public boolean settleOnLayout(View view) {
        SideSheetBehavior behavior = (SideSheetBehavior) target;
        int state = this.state;
        // States 1 and 2 are rejected with IllegalArgumentException before anything else runs.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(
                                   SwitchFunction.appendAll(
                                   new StringBuilder("STATE_"),
                                   state == 1 ? "DRAGGING" : "SETTLING",
                                   " should not be set externally."));
        }
        Reference weakReference = behavior.p;
        // With no reference, or a cleared one, there is no view to position, so the state goes
        // straight to s.
        if (weakReference == null || weakReference.get() == null) {
            behavior.s(state);
            return true;
        }
        View child = (View) behavior.p.get();
        SheetSettleRunnable runnable = new SheetSettleRunnable(behavior, state);
        ViewParent parent = child.getParent();
        // The settle step is posted to run later only while the parent has a layout pending and
        // the child is attached; in every other case it runs at once on this thread.
        if (parent != null && parent.isLayoutRequested()) {
            WeakHashMap<View, BillLinePredicate> weakHashMap = ViewSupport.viewMap;
            if (child.isAttachedToWindow()) {
                child.post(runnable);
                return true;
            }
        }
        runnable.run();
        return true;
    }

    @Override
    public boolean test(Object object) {
        String value = (String) object;
        return TorverenResponses.matchesPrefix(state, (String) target, value);
    }

    public SheetStateCallback(String str, int i) {
        this.state = i;
        this.target = str;
    }
}

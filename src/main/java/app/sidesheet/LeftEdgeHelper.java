/*
 * Supplies left-edge geometry and gesture checks for a side sheet, deriving each offset from
 * single-letter fields of the wrapped SideSheetBehavior. The expanded offset is clamped to zero or
 * above, and the hidden offset is the negated sum of l and o. getFraction maps a position linearly
 * between those two offsets, and positive x velocity counts as movement toward the end.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class LeftEdgeHelper extends SheetEdgeHelper {
    public final SideSheetBehavior<? extends View> sheet;

    public LeftEdgeHelper(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getMargin(ViewGroup.MarginLayoutParams params) {
        return params.leftMargin;
    }

    @Override
    public final float getFraction(int position) {
        // Hidden maps to 0 and expanded to 1: with hidden -300 and expanded 0, position -150 gives
        // 150 / 300 = 0.5; equal offsets make the float division yield NaN or infinity instead of
        // throwing.
        float hiddenOffset = getHiddenOffset();
        return (position - hiddenOffset) / (getExpandedOffset() - hiddenOffset);
    }

    @Override
    public final int getExpandedOffset() {
        SideSheetBehavior<? extends View> behavior = this.sheet;
        return Math.max(0, behavior.n + behavior.o);
    }

    @Override
    public final int getHiddenOffset() {
        SideSheetBehavior<? extends View> behavior = this.sheet;
        return -behavior.l - behavior.o;
    }

    @Override
    public final int getOuterMargin() {
        return this.sheet.o;
    }

    @Override
    public final int getMinOffset() {
        return -this.sheet.l;
    }

    @Override
    public final <V extends View> int getEdgeAfterView(V view) {
        return view.getRight() + this.sheet.o;
    }

    @Override
    public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getLeft();
    }

    @Override
    public final int getSwipeDirection() {
        return 1;
    }

    @Override
    public final boolean isSwipingTowardsEnd(float xVelocity) {
        return xVelocity > 0.0f;
    }

    @Override
    public final boolean isPastHalfway(View child) {
        // Integer division truncates the midpoint: expanded 0 and hidden -301 give 150, so a right
        // edge of 149 passes and 150 does not.
        return child.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
    }

    @Override
    public final boolean isHorizontalFling(float xVelocity, float yVelocity) {
        // x must dominate y and exceed 500 in magnitude; equal magnitudes never count as
        // horizontal.
        return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
    }

    @Override
    public final boolean shouldSettleOpen(View child, float xVelocity) {
        float left = child.getLeft();
        SideSheetBehavior<? extends View> behavior = this.sheet;
        return Math.abs((xVelocity * behavior.k) + left) > 0.5f;
    }

    @Override
    public final void applyMargin(ViewGroup.MarginLayoutParams params, int marginFinalPosition, int originMargin) {
        // Params change only when the final position is at most m; otherwise the current left
        // margin stays.
        if (marginFinalPosition <= this.sheet.m) {
            params.leftMargin = originMargin;
        }
    }
}

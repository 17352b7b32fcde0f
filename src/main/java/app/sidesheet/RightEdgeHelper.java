/*
 * Mirrors the left-edge helper for a sheet on the right: the hidden offset is m itself, and the
 * expanded offset is m minus l and o, clamped at zero. Negative x velocity counts as movement
 * toward the end. Margins are read from rightMargin and recomputed from m.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RightEdgeHelper extends SheetEdgeHelper {
    public final SideSheetBehavior<? extends View> sheet;

    public RightEdgeHelper(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getMargin(ViewGroup.MarginLayoutParams params) {
        return params.rightMargin;
    }

    @Override
    public final float getFraction(int position) {
        // With m 1080, l 300 and o 0 the expanded offset is 780, so position 930 gives 150 / 300 =
        // 0.5, and positions right of m give negative fractions.
        float sheetEdge = this.sheet.m;
        return (sheetEdge - position) / (sheetEdge - getExpandedOffset());
    }

    @Override
    public final int getExpandedOffset() {
        SideSheetBehavior<? extends View> behavior = this.sheet;
        // The clamp keeps the result non-negative: m 200 with l 300 yields 0 rather than -100.
        return Math.max(0, (behavior.m - behavior.l) - behavior.o);
    }

    @Override
    public final int getHiddenOffset() {
        return this.sheet.m;
    }

    @Override
    public final int getOuterMargin() {
        return this.sheet.m;
    }

    @Override
    public final int getMinOffset() {
        return getExpandedOffset();
    }

    @Override
    public final <V extends View> int getEdgeAfterView(V view){
        return view.getLeft() - this.sheet.o;
    }

    @Override
    public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getRight();
    }

    @Override
    public final int getSwipeDirection() {
        return 0;
    }

    @Override
    public final boolean isSwipingTowardsEnd(float xVelocity) {
        return xVelocity < 0.0f;
    }

    @Override
    public final boolean isPastHalfway(View child) {
        // Truncated midpoint of hidden and expanded: m 1080 and expanded 780 give 930, so a left
        // edge of 931 is past it.
        return child.getLeft() > (this.sheet.m + getExpandedOffset()) / 2;
    }

    @Override
    public final boolean isHorizontalFling(float xVelocity, float yVelocity) {
        return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
    }

    @Override
    public final boolean shouldSettleOpen(View child, float xVelocity) {
        float right = child.getRight();
        SideSheetBehavior<? extends View> behavior = this.sheet;
        return Math.abs((xVelocity * behavior.k) + right) > 0.5f;
    }

    @Override
    public final void applyMargin(ViewGroup.MarginLayoutParams params, int marginFinalPosition, int originMargin) {
        int parentEdge = this.sheet.m;
        // The margin becomes the gap from m to the final position, e.g. m 1080 and final 1000 give
        // 80; positions beyond m leave it unchanged.
        if (marginFinalPosition <= parentEdge) {
            params.rightMargin = parentEdge - marginFinalPosition;
        }
    }
}

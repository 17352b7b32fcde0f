package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Helper class to handle operations that depend on the side at which this sheet attaches to the
 * screen (currently left or right).
 */
public abstract class SheetEdgeHelper {

    // Implemented by subclasses representing left or right sheet delegates.
    public abstract int getParentEdge(CoordinatorLayout parent);

    public abstract int getOuterMargin();

    public abstract int getMargin(ViewGroup.MarginLayoutParams marginParams);

    public abstract int getExpandedOffset();

    public abstract int getHiddenOffset();

    public abstract int getMinOffset();

    /**
     * The left helper returns 1 and the right helper returns 0.
     */
    public abstract int getSwipeDirection();

    public abstract <V extends View> int getEdgeAfterView(V child);

    public abstract boolean isSwipingTowardsEnd(float velocityX);

    /**
     * Progress from hidden toward expanded, where 0 is hidden and 1 is expanded.
     */
    public abstract float getFraction(int newLeft);

    public abstract boolean isPastHalfway(View child);

    public abstract boolean isHorizontalFling(float velocityX, float velocityY);

    public abstract boolean shouldSettleOpen(View child, float velocityX);

    /**
     * Implementations may leave marginParams untouched when the final position lies past their
     * limit.
     */
    public abstract void applyMargin(
            ViewGroup.MarginLayoutParams marginParams, int marginFinalPosition, int marginStartPosition);
}

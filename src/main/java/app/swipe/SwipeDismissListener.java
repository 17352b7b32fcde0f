/*
 * Moves a view one full width sideways and makes it transparent when swipeBehavior.s accepts it,
 * choosing the side from swipeBehavior.d and the layout direction.
 */
package app.swipe;

import commands.ViewCommand;
import ui.insets.ViewHelper;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissListener implements ViewCommand {

    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissListener(SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }

    @Override
    public final boolean onSwipe(View view) {
        if (this.swipeBehavior.s(view)) {
            // The value 1 is View.LAYOUT_DIRECTION_RTL.
            boolean isRtl = view.getLayoutDirection() == 1;
            int i = this.swipeBehavior.d;
            // Moves left when d is 0 in right-to-left or 1 in left-to-right; a 300-pixel view in
            // left-to-right with d 1 shifts by -300, and any other case by +300.
            boolean shouldSwipeDirectionBeLeft = (i == 0 && isRtl) || (i == 1 && !isRtl);
            ViewHelper.offsetHorizontally(view, shouldSwipeDirectionBeLeft ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);

            return true;

        } else {
            return false;
        }
    }

}

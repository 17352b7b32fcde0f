/*
 * Animator listener that flips an ExpandableLayout's expanded state when the animation it is
 * attached to ends. The start, repeat and cancel callbacks only null-check the animator.
 */
package app.animation;

import android.animation.Animator;

import com.eldevex.common_ui.view.layout.ExpandableLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandableLayoutEndListener implements Animator.AnimatorListener {
    public final ExpandableLayout layout;

    public ExpandableLayoutEndListener(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Android's Animator also calls onAnimationEnd after onAnimationCancel, so a cancelled
        // animation toggles the layout too. Nothing here tells the two cases apart.
        layout.toggleExpanded();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}

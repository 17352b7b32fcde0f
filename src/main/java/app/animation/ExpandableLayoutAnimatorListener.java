package app.animation;

import android.animation.Animator;

import com.eldevex.common_ui.view.layout.ExpandableLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Its only effect is toggling the layout's expanded state once an animation ends. The start,
 * repeat and cancel callbacks only pass the animator to Intrinsics.checkNotNullParameter.
 */
public final class ExpandableLayoutAnimatorListener implements Animator.AnimatorListener {
    public final ExpandableLayout layout;

    public ExpandableLayoutAnimatorListener(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // A cancelled Animator also calls onAnimationEnd, so a cancel still toggles the state.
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

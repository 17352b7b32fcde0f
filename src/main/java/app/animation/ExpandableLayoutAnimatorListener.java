package app.animation;

import android.animation.Animator;

import com.eldevex.common_ui.view.layout.ExpandableLayout;

import r8.j_2;

/**
 * Its only effect is toggling the layout's expanded state once an animation ends. The start,
 * repeat and cancel callbacks only pass the animator to j_2.e.
 */
public final class ExpandableLayoutAnimatorListener implements Animator.AnimatorListener {
    public final ExpandableLayout layout;

    public ExpandableLayoutAnimatorListener(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        j_2.e(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        j_2.e(animation, "animation");
        // A cancelled Animator also calls onAnimationEnd, so a cancel still toggles the state.
        layout.toggleExpanded();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        j_2.e(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        j_2.e(animation, "animation");
    }
}

package app.animation;

import android.animation.Animator;
import android.view.View;

import r8.j_2;

/**
 * Makes a fade-in end fully opaque, whatever alpha the animation reached.
 */
public final class ViewFadeInListener implements Animator.AnimatorListener {
    public final View view;

    public ViewFadeInListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        j_2.e(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        j_2.e(animation, "animation");
        // Forces alpha to 1 even after a cancel, because Animator calls onAnimationEnd after
        // onAnimationCancel.
        view.setAlpha(1.0F);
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

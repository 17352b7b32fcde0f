package app.animation;

import android.animation.Animator;
import android.view.View;

import r8.j_2;

/**
 * Makes a fade-out end fully transparent, whatever alpha the animation reached.
 */
public final class ViewFadeOutListener implements Animator.AnimatorListener {
    public final View view;

    public ViewFadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        j_2.e(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        j_2.e(animation, "animation");
        // Forces alpha to 0 even after a cancel, because Animator calls onAnimationEnd after
        // onAnimationCancel.
        view.setAlpha(0.0F);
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

/*
 * Animator listener that sets a view's alpha to fully opaque when the animation ends, so the view
 * finishes visible whatever alpha the animator last wrote. The other callbacks only null-check the
 * animator.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFadeInListener implements Animator.AnimatorListener {
    public final View view;

    public ViewFadeInListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Android also calls this after a cancel, so a fade that is cut short still lands at alpha
        // 1.
        view.setAlpha(1.0F);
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

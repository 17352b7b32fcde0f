/*
 * Animator listener that, when an animation finishes without being cancelled, passes the stored
 * menu view, target translation and animate flag to the bar's G, with false as the last argument.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuVisibilityListener extends AnimatorListenerAdapter {
    /**
     * Set on cancel and never reset, so a cancelled instance never calls G. Animator still sends
     * onAnimationEnd after a cancel, and this flag filters that call out.
     */
    public boolean cancelled;
    public final ActionMenuView actionMenuView;
    public final int targetTranslation;
    public final boolean shouldAnimate;
    public final BottomAppBar bottomAppBar;

    public MenuVisibilityListener(final BottomAppBar searchBehavior, ActionMenuView actionMenuView, int targetTranslation, boolean shouldAnimate) {
        this.bottomAppBar = searchBehavior;
        this.actionMenuView = actionMenuView;
        this.targetTranslation = targetTranslation;
        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            bottomAppBar.G(actionMenuView, targetTranslation, shouldAnimate, false);
        }
    }
}

/*
 * Lazily builds one shared blinking AlphaAnimation that fades from transparent to opaque over 2000
 * ms, then back, repeating without end. Every caller gets the same instance, so views that start
 * it share one animation object.
 */
package com.eldevex.kds.app.service;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class AnimationProvider {
    private static AlphaAnimation animation;
    private static final Object lock = new Object();

    public static AlphaAnimation getBlinkingAnimation() {

        // The outer null check skips the lock once the animation exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (animation == null) {
            synchronized (lock) {
                if (animation == null) {
                    animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(2000);
                    animation.setStartOffset(0);
                    animation.setFillAfter(true);
                    // REVERSE with INFINITE repeats makes alpha run 0 to 1 in 2 s, then 1 to 0 in
                    // 2 s, a 4 s blink cycle.
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(Animation.INFINITE);
                }
            }
        }

        return animation;
    }
}

/*
 * Turns an animator XML resource into per-property animation data. load inflates the resource,
 * flattens an AnimatorSet into its child animators or wraps a single animator in a list, and
 * passes the list to fromAnimators. For each ObjectAnimator, fromAnimators stores its
 * PropertyValuesHolder array and a Timing built from its start delay, duration, interpolator,
 * repeat count and repeat mode, with both keyed by property name. equals and hashCode look only at
 * the timings map.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {
    /**
     * Both maps are keyed by property name, so a later animator for the same property replaces the
     * earlier entry in each map.
     */
    public final SimpleArrayMap<String, Timing> timings = new SimpleArrayMap<>();
    /**
     * propertyValues takes no part in equals or hashCode, so two specs with equal timings compare
     * equal even if their values differ.
     */
    public final SimpleArrayMap<String, PropertyValuesHolder[]> propertyValues = new SimpleArrayMap<>();

    public static MotionSpec load(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            ArrayList animators;
            // When the resource's root is a set, only its children are kept; the set's own
            // duration or delay does not reach any Timing.
            if (animator instanceof AnimatorSet) {
                // getChildAnimations lists only direct children, so a nested AnimatorSet reaches
                // fromAnimators as a non-ObjectAnimator and makes it throw.
                animators = ((AnimatorSet) animator).getChildAnimations();
            } else if (animator != null) {
                animators = new ArrayList();
                animators.add(animator);
            } else {
                // A null result from inflation produces no spec.
                return null;
            }
            return fromAnimators(animators);
        } catch (Exception e) {
            // This catch also receives the IllegalArgumentException thrown by fromAnimators, so
            // load returns null with a warning that shows the resource id in hex, rather than
            // propagating the error.
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    public static MotionSpec fromAnimators(ArrayList animators) {
        MotionSpec motionSpec = new MotionSpec();
        int i = 0;
        int animatorsSize = animators.size();
        // i advances only in the ObjectAnimator branch; any other animator throws at once, so the
        // loop cannot repeat the same index.
        while (i < animatorsSize) {
            Animator animator = (Animator) animators.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                PropertyValuesHolder[] values = objectAnimator.getValues();
                motionSpec.propertyValues.put(propertyName, values);
                String propertyName2 = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // Platform interpolators of these three types are replaced with the shared
                // Interpolators instances, and a missing interpolator becomes
                // accelerate-decelerate. Any other interpolator is kept as is. The
                // accelerate-decelerate check comes first.
                if (interpolator instanceof AccelerateDecelerateInterpolator) {
                    interpolator = Interpolators.accelerateDecelerate;
                } else if (interpolator == null) {
                    interpolator = Interpolators.accelerateDecelerate;
                } else if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = Interpolators.accelerate;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = Interpolators.decelerate;
                }
                Timing timing = new Timing();
                // The defaults 0 and 1 are overwritten two lines below with the animator's own
                // repeat count and mode.
                timing.repeatCount = 0;
                timing.repeatMode = 1;
                timing.delay = startDelay;
                timing.duration = duration;
                timing.interpolator = interpolator;
                timing.repeatCount = objectAnimator.getRepeatCount();
                timing.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(propertyName2, timing);
                i++;
            } else {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    /**
     * Equality is decided by the timings map alone, which keeps it consistent with hashCode.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    public final int hashCode() {
        return this.timings.hashCode();
    }

    public final String toString() {
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}

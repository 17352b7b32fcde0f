/*
 * Ripple helpers: a constant enabled-plus-pressed state set, a factory that builds a
 * RippleDrawable over a white oval inset by the given width on each side, colored from a theme
 * attribute with transparent as fallback, a color check that only logs, and a state test used by
 * DrawableWrapper.
 */
package app.ui.drawable;

import app.util.ColorResources;
import theme.ThemeAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

public final class RippleUtils {
    public static final int[] ENABLED_PRESSED_STATE = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleUtils.class.getSimpleName();

    public static final class RippleFactory {

        private static Drawable createRippleDrawable(Context context, int strokeWidth) {
            GradientDrawable cg = new GradientDrawable();
            cg.setColor(Color.WHITE);
            cg.setShape(GradientDrawable.OVAL);
            Drawable content = new InsetDrawable(cg, strokeWidth, strokeWidth, strokeWidth, strokeWidth);

            ColorStateList cl = ColorStateList.valueOf(Color.TRANSPARENT);
            ColorStateList csl;
            // resourceId other than 0 means the attribute points to a color resource that may be a
            // state list; otherwise data holds the color value itself.
            TypedValue rippleColor = ThemeAttributes.resolve(context, 2130903321);
            if (rippleColor != null) {
                if (rippleColor.resourceId != 0) {
                    csl = ColorResources.getColorStateList(context, rippleColor.resourceId);
                } else {
                    csl = ColorStateList.valueOf(rippleColor.data);
                }
            } else {
                csl = null;
            }
            // An unresolved attribute, or a lookup that yields null, gives a transparent ripple.
            if (csl == null) {
                csl = cl;
            }
            return new RippleDrawable(csl, null, content);
        }

        public static Drawable createDrawable(Context context, int strokeWidth) {
            return createRippleDrawable(context, strokeWidth);
        }
    }

    public static ColorStateList sanitizeColor(ColorStateList in) {
        int[] enabledPressed = ENABLED_PRESSED_STATE;
        if (in != null) {
            // The warning applies only on SDK 22 to 27 when the default color is fully transparent
            // but the enabled-pressed color is not; in every case the input comes back unchanged.
            if (Build.VERSION.SDK_INT < 22 || Build.VERSION.SDK_INT > 27 || Color.alpha(in.getDefaultColor()) != 0 || Color.alpha(in.getColorForState(enabledPressed, 0)) == 0) {
                return in;
            }
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            return in;
        }
        // null input yields a transparent list instead of null.
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * True only when enabled is present and at least one of focused, pressed or hovered is too:
     * {enabled, hovered} gives true, {pressed} alone gives false.
     */
    public static boolean hasEnabledPressedState(int[] iArr) {
        boolean z = false;
        boolean z2 = false;
        for (int i : iArr) {
            if (i == android.R.attr.state_enabled) {
                z = true;
            } else if (i == android.R.attr.state_focused || i == android.R.attr.state_pressed || i == android.R.attr.state_hovered) {
                z2 = true;
            }
        }
        return z && z2;
    }
}

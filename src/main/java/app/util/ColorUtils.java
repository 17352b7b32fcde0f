/*
 * Static helpers on packed ARGB ints and colour strings. Each arithmetic helper splits a colour
 * into channels with Color, changes them, and repacks them with Color.argb. The two parseColor
 * overloads return a fallback colour when the input is empty or cannot be parsed.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;


import app.common.StringUtils;

public final class ColorUtils {

    public static final String defaultColorString = "#A0A5A9";
    /**
     * Parsed once when the class loads; the one-argument parseColor returns it as its fallback.
     */
    public static final int defaultColor = Color.parseColor(defaultColorString);

    /**
     * Adds the two colours channel by channel, scales each sum by color2's alpha over 255 and
     * truncates; color1's alpha is ignored and the result is opaque. Example: color2 alpha 128
     * gives a ratio of about 0.502, so reds 100 and 50 give 75.
     */
    public static int addColor1(int color1, int color2) {
        double ratio = Color.alpha(color2) / 255d;

        int r = (int) ((Color.red(color1) * ratio) + (Color.red(color2) * ratio));
        int g = (int) ((Color.green(color1) * ratio) + (Color.green(color2) * ratio));
        int b = (int) ((Color.blue(color1) * ratio) + (Color.blue(color2) * ratio));

        return Color.argb(255, r, g, b);
    }

    /**
     * Averages all four channels with weight 1/n. Each += truncates, so reds 255 and 0 give 127,
     * not 128. With no arguments the loop never runs and transparent black comes back.
     */
    public static int addColors(int... colors) {
        float fraction = 1f / colors.length;

        int r = 0;
        int g = 0;
        int b = 0;
        int a = 0;

        for (int c : colors) {
            r += (Color.red(c) * fraction);
            g += (Color.green(c) * fraction);
            b += (Color.blue(c) * fraction);
            a += (Color.alpha(c) * fraction);
        }

        return Color.argb(a, r, g, b);
    }

    public static int brighten(int color, double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Adds fraction × 255 to each channel, capped at 255; red 100 with fraction 0.2 becomes
        // 151.
        red = (int) Math.round(Math.min(255, red + 255 * fraction));
        green = (int) Math.round(Math.min(255, green + 255 * fraction));
        blue = (int) Math.round(Math.min(255, blue + 255 * fraction));

        int alpha = Color.alpha(color);
        return Color.argb(alpha, red, green, blue);
    }

    public static int getColor(Context context, int id) {
        // API 23 added the overload that takes a theme, and null is passed for it; older releases
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getResources().getColor(id, null);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Scales RGB and caps each channel at 255 while keeping alpha; 200 × 1.5 = 300 becomes 255.
     */
    public static int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
    }

    public static int parseColor(String colorString) {
        return parseColor(colorString, defaultColor);
    }

    public static int setTransparentLevel(int color, double level) {
        // Alpha is level × 256, truncated and capped: level 0.5 gives 128, and level 1.0 gives
        // 256, capped to 255.
        return Color.argb(Math.min(255, (int) (level * 256)), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int parseColor(String colorString, int defaultColor) {
        if (!StringUtils.isEmpty(colorString)) {
            try {
                // Unknown names or malformed hex make Color.parseColor throw, and the catch
                // returns the fallback.
                return Color.parseColor(colorString);
            } catch (Exception e) {
                return defaultColor;
            }
        } else {
            return defaultColor;
        }
    }


    /** A color state list of this one color for every state. */
    public static ColorStateList getColorStateListByColor(int color) {
        return ColorStateList.valueOf(color);
    }
}

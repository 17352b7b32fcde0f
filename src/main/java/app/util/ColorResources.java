package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.eldevex.kds.app.GoPOSKDSApplication;

/** Colors and drawables of the app's resources, read with the context's theme. */
public final class ColorResources {
    private ColorResources() {
    }

    /** A color read with the application's context. */
    public static int getColor(int id) {
        return ContextCompat.getColor(GoPOSKDSApplication.get(), id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}

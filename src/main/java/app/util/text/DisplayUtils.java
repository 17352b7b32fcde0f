package app.util.text;

import android.content.Context;
import android.util.TypedValue;

/** Screen unit conversions. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

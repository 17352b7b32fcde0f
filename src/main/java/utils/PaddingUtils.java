package utils;

import android.graphics.RectF;

/**
 * Rectangle helpers of the list item views.
 */
public final class PaddingUtils {

    private PaddingUtils() {
    }

    /**
     * A new rectangle inset by the padding on each side (padding.left from the left edge, and so
     * on).
     */
    public static RectF addPadding(RectF rect, RectF padding) {
        return new RectF(rect.left + padding.left, rect.top + padding.top, rect.right - padding.right,
                rect.bottom - padding.bottom);
    }
}

package utils;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

/**
 * Drawing helpers of the list item views.
 */
public final class CanvasUtils {

    private CanvasUtils() {
    }

    /**
     * Draws the label text centred in rect at the given text size.
     */
    public static void drawLabel(Canvas canvas, RectF rect, String label, TextPaint paint, float textSize) {
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(label, 0, label.length(), bounds);
        float x = rect.centerX() - paint.measureText(label) / 2;
        float y = rect.centerY() + bounds.height() / 2f - bounds.bottom;
        canvas.drawText(label, x, y, paint);
    }

    /**
     * A rectangle path whose corners are rounded with rx/ry only where asked: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public static Path roundedRect(RectF rect, float rx, float ry, boolean topLeft, boolean topRight,
            boolean bottomRight, boolean bottomLeft) {
        float tl = topLeft ? rx : 0;
        float tr = topRight ? rx : 0;
        float br = bottomRight ? rx : 0;
        float bl = bottomLeft ? rx : 0;
        float tly = topLeft ? ry : 0;
        float try_ = topRight ? ry : 0;
        float bry = bottomRight ? ry : 0;
        float bly = bottomLeft ? ry : 0;
        Path path = new Path();
        path.addRoundRect(rect, new float[]{tl, tly, tr, try_, br, bry, bl, bly}, Path.Direction.CW);
        return path;
    }
}

package app.util.text;

import android.graphics.Rect;
import android.view.View;

/** View geometry helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The view's bounds in screen coordinates. */
    public static Rect getAbsolutePositionOfView(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}

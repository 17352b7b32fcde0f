/*
 * Reads the current orientation value from the context's resource configuration.
 */
package app.util;

import android.content.Context;

public final class OrientationUtils {

    public static int getCurrentOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

}

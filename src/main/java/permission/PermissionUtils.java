package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the user for runtime permissions on behalf of an activity.
 */
public final class PermissionUtils {
    public static final int PERMISSION_REQUEST_CODE = 0;

    private PermissionUtils() {
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }
}

package capture;

import android.graphics.Bitmap;

/**
 * Receives a captured bitmap. GoPOSKDSApplication passes it on to the current BaseActivity.
 */
public interface BitmapCaptureListener {
	void onBitmapCaptured(Bitmap bitmap);
}

package support;

import android.graphics.Bitmap;

import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

/**
 * Loads an image (an employee's photo) by its path.
 */
public interface ImageProvider {
    Bitmap load(String path) throws ConnectionException, ProviderException;
}

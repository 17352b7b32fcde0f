package imageloading;

import android.graphics.Bitmap;

import com.eldevex.provider.common.exception.ConnectionException;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import support.ImageProvider;

/**
 * Loads images through Picasso, on the calling thread.
 */
public final class PicassoImageProvider implements ImageProvider {
    public final Picasso picasso;

    public PicassoImageProvider(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public Bitmap load(String path) throws ConnectionException {
        try {
            return picasso.load(path).get();
        } catch (IOException e) {
            throw new ConnectionException(e);
        }
    }
}

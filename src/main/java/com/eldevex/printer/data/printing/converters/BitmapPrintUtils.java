package com.eldevex.printer.data.printing.converters;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an image into ESC/POS raster commands.
 */
public final class BitmapPrintUtils {

    /**
     * Cuts the image into parts of at most maxHeight rows, top to bottom.
     */
    public static List<Bitmap> splitBitmap(Bitmap bitmap, int maxHeight) {
        final List<Bitmap> parts = new ArrayList<>();
        for (int top = 0; top < bitmap.getHeight(); top += maxHeight) {
            final int height = Math.min(maxHeight, bitmap.getHeight() - top);
            parts.add(Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), height));
        }
        return parts;
    }

    /**
     * GS v 0 raster image: a pixel darker than mid grey prints as a dot.
     */
    public static byte[] getPrintoutBytes(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int bytesPerRow = (width + 7) / 8;
        final byte[] result = new byte[8 + bytesPerRow * height];
        result[0] = 29;
        result[1] = 'v';
        result[2] = '0';
        result[3] = 0;
        result[4] = (byte) (bytesPerRow % 256);
        result[5] = (byte) (bytesPerRow / 256);
        result[6] = (byte) (height % 256);
        result[7] = (byte) (height / 256);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                final int pixel = bitmap.getPixel(x, y);
                final int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && luminance < 128) {
                    result[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return result;
    }
}

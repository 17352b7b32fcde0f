/*
 * Picasso cache that stores bitmaps as PNG files in an app-private "images_cache" directory. Every
 * key is reduced to its last path segment after backslashes become slashes, so keys with the same
 * file name share one file. get decodes that file, put and set write it, size sums file lengths,
 * and clear and clearKeyUri delete files.
 */
package com.eldevex.kds.data.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageDiskCache implements com.squareup.picasso.Cache {
    private static final String IMAGE_CACHE = "images_cache";

    public final File cacheDir;

    public ImageDiskCache(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The exists check creates the directory if the call did
        // not.
        File dir = context.getApplicationContext().getDir("images_cache", 0);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.cacheDir = dir;
    }

    @Override
    public Bitmap get(String str) {
        String replace = str.replace("\\", "/");
        int lastIndexOf = replace.lastIndexOf("/");
        if (lastIndexOf != -1) {
            // This substring keeps the slash. For example, "a\\b/c.png" becomes "a/b/c.png" and
            // then "/c.png", which the File constructor resolves to cacheDir/c.png.
            replace = replace.substring(lastIndexOf);
        }
        File file = new File(this.cacheDir, replace);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Decoding uses ARGB_8888, the full-colour config, regardless of how the PNG was
            // written.
            return BitmapFactory.decodeFile(file.getPath(), options);
        }
        // Returning null tells Picasso the key is a miss.
        return null;
    }

    public final void put(String str, Bitmap bitmap) {
        String replace = str.replace("\\", "/");
        int lastIndexOf = replace.lastIndexOf("/");
        String substring = lastIndexOf != -1 ? replace.substring(lastIndexOf) : replace;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(new File(this.cacheDir, substring).getPath());
            // PNG is lossless, so Android ignores the quality value 85. Exceptions are printed and
            // not rethrown.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void set(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    /**
     * The bytes the cached files take; the folder has no upper bound.
     */
    @Override
    public int size() {
        long size = 0;
        for (File file : cacheDir.listFiles()) {
            size += file.length();
        }
        // The total is clamped, so 3 GB of files reports Integer.MAX_VALUE and does not wrap to a
        // negative int.
        return (int) Math.min(size, Integer.MAX_VALUE);
    }

    @Override
    public int maxSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void clear() {
        for (File file : cacheDir.listFiles()) {
            file.delete();
        }
    }

    @Override
    public void clearKeyUri(String keyPrefix) {
        String replace = keyPrefix.replace("\\", "/");
        // Here the +1 drops the slash. "x/y.png" becomes "y.png", the same file put wrote. With no
        // slash, -1 + 1 = 0 keeps the whole key.
        new File(this.cacheDir, replace.substring(replace.lastIndexOf("/") + 1)).delete();
    }
}

/*
 * Adapts Picasso's LruCache as Picasso's Cache, with get and put serialized on the inner cache and
 * the other calls passed straight through.
 */
package com.eldevex.kds.data.service;

import android.graphics.Bitmap;

import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;

public final class BitmapMemoryCache implements Cache {
    /**
     * Picasso's LruCache measures its limit in bytes, so this holds at most 150 × 1024 × 1024
     * bytes of bitmaps.
     */
    public final LruCache cache = new LruCache(157286400);

    @Override
    public final Bitmap get(String str) {
        synchronized (this.cache) {
            return this.cache.get(str);
        }
    }

    public final void put(String str, Bitmap bitmap) {
        synchronized (this.cache) {
            this.cache.set(str, bitmap);
            return;
        }
    }

    @Override
    public final void set(String key, Bitmap bitmap) {
        // Set only forwards to put, so both paths share its lock.
        put(key, bitmap);
    }

    @Override
    public final int size() {
        return this.cache.size();
    }

    @Override
    public final int maxSize() {
        return this.cache.maxSize();
    }

    @Override
    public final void clear() {
        this.cache.clear();
    }

    @Override
    public final void clearKeyUri(String keyPrefix) {
        this.cache.clearKeyUri(keyPrefix);
    }
}

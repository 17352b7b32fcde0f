package com.eldevex.kds.data.service;

import android.graphics.Bitmap;

import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;

public final class BitmapMemoryCache implements Cache {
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
}

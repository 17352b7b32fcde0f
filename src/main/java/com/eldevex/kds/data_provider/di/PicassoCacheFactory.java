/*
 * Supplies a BitmapMemoryCache through Dagger; each get() call builds a new cache with the
 * no-argument constructor, so separate calls never share one cache.
 */
package com.eldevex.kds.data_provider.di;

import com.eldevex.kds.data.service.BitmapMemoryCache;
import dagger.internal.Factory;

public final class PicassoCacheFactory implements Factory {
    public final ServiceModule module;

    public PicassoCacheFactory(ServiceModule module) {
        this.module = module;
    }

    public static PicassoCacheFactory create(ServiceModule module) {
        return new PicassoCacheFactory(module);
    }

    public static BitmapMemoryCache providePicassoCache(ServiceModule instance) {
        return new BitmapMemoryCache();
    }

    @Override
    public final Object get() {
        return providePicassoCache(module);
    }
}

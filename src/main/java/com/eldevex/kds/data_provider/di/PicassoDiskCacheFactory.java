/*
 * Supplies an ImageDiskCache built from an Android Context. get() resolves the context through
 * contextProvider and hands it to the static method, which constructs a new cache on every call,
 * so each resolution yields its own cache object.
 */
package com.eldevex.kds.data_provider.di;

import android.content.Context;

import com.eldevex.kds.data.service.ImageDiskCache;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PicassoDiskCacheFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final ServiceModule module;

    public PicassoDiskCacheFactory(ServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PicassoDiskCacheFactory create(ServiceModule module, Provider<Context> contextProvider) {
        return new PicassoDiskCacheFactory(module, contextProvider);
    }

    /**
     * Can be called directly without a factory; the context goes to the ImageDiskCache constructor
     * as given.
     */
    public static ImageDiskCache providePicassoDiskCache(ServiceModule instance, Context context) {
        return new ImageDiskCache(context);
    }

    @Override
    public final Object get() {
        return providePicassoDiskCache(module, contextProvider.get());
    }
}

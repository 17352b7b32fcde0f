/*
 * Produces an ImageCacheConfig by combining the image disk cache with an ImageProvider; get()
 * resolves both providers and creates a new config on every call.
 */
package com.eldevex.kds.data_provider.di;

import com.eldevex.kds.data.service.ImageCacheConfig;
import com.eldevex.kds.data.service.ImageDiskCache;
import dagger.internal.Factory;
import javax.inject.Provider;
import support.ImageProvider;

public final class ImageDownloaderFactory implements Factory {
    public final ServiceModule module;

    /**
     * serviceProvider supplies the ImageDiskCache, passed first to the ImageCacheConfig
     * constructor; imageProvider supplies the ImageProvider, passed second.
     */
    public final Provider<ImageDiskCache> serviceProvider;

    public final Provider<ImageProvider> imageProvider;

    public ImageDownloaderFactory(ServiceModule module, Provider<ImageDiskCache> serviceProvider, Provider<ImageProvider> imageProvider) {
        super();
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.imageProvider = imageProvider;
    }

    public static ImageDownloaderFactory create(ServiceModule module, Provider<ImageDiskCache> serviceProvider, Provider<ImageProvider> imageProvider) {
        return new ImageDownloaderFactory(module, serviceProvider, imageProvider);
    }

    public static ImageCacheConfig imageDownloader(ServiceModule module, ImageDiskCache diskCache, ImageProvider imageProvider) {
        return new ImageCacheConfig(diskCache, imageProvider);
    }

    @Override
    public final Object get() {
        return ImageDownloaderFactory.imageDownloader(this.module, this.serviceProvider.get(), this.imageProvider.get());
    }
}

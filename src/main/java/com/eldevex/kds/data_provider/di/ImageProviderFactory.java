/*
 * Binds ImageProvider to an adapter over the Picasso instance, resolving the Picasso provider
 * inside get() rather than at construction.
 */
package com.eldevex.kds.data_provider.di;

import imageloading.PicassoImageProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import support.ImageProvider;

/**
 * Adapts the injected Picasso instance to the ImageProvider interface through PicassoImageProvider.
 * Each get() creates a new adapter.
 */
public final class ImageProviderFactory implements Factory {
    public final ServiceModule module;

    /**
     * This factory uses whatever Picasso instance the provider returns on each call; whether that
     * instance is shared depends on how the provider is scoped.
     */
    public final Provider<com.squareup.picasso.Picasso> picassoProvider;

    public ImageProviderFactory(ServiceModule module, Provider<com.squareup.picasso.Picasso> picassoProvider) {
        super();
        this.module = module;
        this.picassoProvider = picassoProvider;
    }

    public static ImageProviderFactory create(ServiceModule module, Provider<com.squareup.picasso.Picasso> picassoProvider) {
        return new ImageProviderFactory(module, picassoProvider);
    }

    public static ImageProvider imageProvider(ServiceModule module, com.squareup.picasso.Picasso picasso) {
        // The Picasso instance is passed straight through, with no configuration applied to it
        // here.
        return new PicassoImageProvider(picasso);
    }

    @Override
    public final Object get() {
        return ImageProviderFactory.imageProvider(this.module, this.picassoProvider.get());
    }
}

package com.eldevex.kds.data.service;

import support.ImageProvider;

/**
 * Holds the disk cache and the image loader together. It has no behavior of its own.
 */
public final class ImageCacheConfig {
    public final ImageDiskCache cache;
    public final ImageProvider loader;

    public enum CacheParam {
        EMPLOYEE("employee");
        private final String paramName;

        CacheParam(String str) {
            this.paramName = str;
        }
    }

    /**
     * Returns the input unchanged, for example "a/b.png" stays "a/b.png".
     */
    public static String getPath(String str) {
        return str;
    }

    public ImageCacheConfig(ImageDiskCache imageDiskCache, ImageProvider imageProvider) {
        this.cache = imageDiskCache;
        this.loader = imageProvider;
    }
}

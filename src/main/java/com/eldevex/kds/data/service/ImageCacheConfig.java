package com.eldevex.kds.data.service;

import storage.Storage;

/**
 * Holds the disk cache and storage together. It has no behavior of its own.
 */
public final class ImageCacheConfig {
    public final ImageDiskCache imageCache;
    public final Storage storage;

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

    public ImageCacheConfig(ImageDiskCache imageDiskCache, Storage storage2) {
        this.imageCache = imageDiskCache;
        this.storage = storage2;
    }
}

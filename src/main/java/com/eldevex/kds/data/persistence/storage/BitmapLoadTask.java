/*
 * Fills the photo cache for one key in the background, and BitmapStorage.get submits it when
 * storage.diskCache has no entry. It checks storage.memoryCache first; on a miss it downloads the
 * image through the image service's loader into that service's cache. It then reads memoryCache
 * again and copies any bitmap it finds into diskCache, where the next get finds it.
 */
package com.eldevex.kds.data.persistence.storage;

import android.graphics.Bitmap;

import app.common.ProviderOperation;

import com.eldevex.kds.data.service.ImageCacheConfig;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

public final class BitmapLoadTask implements ProviderOperation {
    public final BitmapStorage storage;
    public final String imageKey;

    public BitmapLoadTask(BitmapStorage bitmapStorage, String imageKey) {
        this.storage = bitmapStorage;
        this.imageKey = imageKey;
    }

    @Override
    public final void execute() {
        BitmapStorage storage = this.storage;
        String imageKey = this.imageKey;
        Bitmap bitmap = storage.memoryCache.get(imageKey);
        if (bitmap == null) {
            ImageCacheConfig imageService = storage.imageService;
            String path = ImageCacheConfig.getPath(imageKey);
            try {
                Bitmap loaded = imageService.loader.load(path);
                synchronized (imageService.cache) {
                    imageService.cache.put(path, loaded);
                }
                loaded.recycle();
            } catch (ConnectionException | ProviderException e) {
                // A failed download leaves the bitmap missing
            }
            // The code reads memoryCache again rather than using loaded, so the result is whatever
            // memoryCache holds after the put; after a failed download it can still be null.
            bitmap = storage.memoryCache.get(imageKey);
        }
        // When bitmap is null nothing is stored, so BitmapStorage.get misses again and submits
        // another task on its next call.
        if (bitmap != null) {
            storage.diskCache.put(imageKey, bitmap);
        }
    }
}

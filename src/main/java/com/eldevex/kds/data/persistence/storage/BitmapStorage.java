package com.eldevex.kds.data.persistence.storage;

import android.graphics.Bitmap;

import com.eldevex.kds.data.service.BitmapMemoryCache;
import com.eldevex.kds.data.service.ImageCacheConfig;
import com.eldevex.kds.data.service.ImageDiskCache;
import com.eldevex.kds.data.service.TaskService;

/**
 * Groups the caches, config and task service used by BitmapLoadTask. The field names and their
 * types cross over: diskCache is a BitmapMemoryCache, memoryCache an ImageDiskCache.
 */
public final class BitmapStorage extends StorageInitializer {
    public final BitmapMemoryCache diskCache;
    public final ImageDiskCache memoryCache;
    public final ImageCacheConfig imageService;
    public final TaskService taskService;

    public BitmapStorage(
        ImageCacheConfig imageCacheConfig,
        BitmapMemoryCache bitmapMemoryCache,
        ImageDiskCache imageDiskCache,
        TaskService taskService) {
        this.diskCache = bitmapMemoryCache;
        this.memoryCache = imageDiskCache;
        this.imageService = imageCacheConfig;
        this.taskService = taskService;
    }

    /**
     * Nothing is preloaded; entries are added per key by BitmapLoadTask.
     */
    @Override
    public final void onInitialize() {
    }

    /**
     * The cached photo for url, or null. A photo that is not cached yet is loaded in the
     * background, so a later call finds it; an employee without a photo (null url) has none.
     */
    public final Bitmap get(String url) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = diskCache.get(url);
        if (bitmap == null) {
            taskService.submit(new BitmapLoadTask(this, url));
        }
        return bitmap;
    }
}

/*
 * LRU cache of thumbnails keyed by path, whose budget is counted by bitmapSize rather than by
 * entry count.
 */
package com.application.filemanager.custom.mediachooser;

import android.graphics.Bitmap;
import android.util.LruCache;

class ThumbnailCache extends LruCache<String, Bitmap> {

    final ThumbnailLoader owner;

    ThumbnailCache(ThumbnailLoader thumbnailLoader, int maxCache) {
        super(maxCache);
        owner = thumbnailLoader;
    }

    @Override
    protected int sizeOf(String path, Bitmap bitmap) {
        return bitmapSize(path, bitmap);
    }

    /**
     * Weighs an entry as width × height × 4, so a 200 × 200 bitmap counts 160000 against maxCache.
     */
    protected int bitmapSize(String path, Bitmap bitmap) {
        return (bitmap.getHeight() * bitmap.getWidth() * 4);
    }
}

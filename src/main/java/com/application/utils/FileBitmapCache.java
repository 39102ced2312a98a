/*
 * Caches bitmaps keyed by file, sizing each entry by its byte count so the limit is a memory
 * budget, 24 MiB by default, evicting least recently used entries first.
 */
package com.application.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

public class FileBitmapCache extends LruCache<File, Bitmap> {

    public FileBitmapCache() {
        this(3 * 8 * 1048576);  // 24M
    }

    public FileBitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(File file, Bitmap bitmap) {
        return bitmapSize(file, bitmap);
    }

    protected int bitmapSize(File file, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

}

/*
 * Caches file thumbnails keyed by FileUtils.getThumbnailKey within a 5 MiB budget counted in
 * bitmap bytes. getThumbnail returns the cached bitmap, or else builds one with
 * FileUtils.createThumbnail and caches it. Files without a key get a shared default icon, decoded
 * once on first use.
 */
package com.application.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.mtool.filemanager.R;

import java.io.File;

public class ThumbnailCache extends LruCache<String, Bitmap> {

    final Context context;

    Bitmap defaultIcon = null;

    public ThumbnailCache(Context context) {
        super(5 * 1048576);  // 5M
        this.context = context;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmapSize(key, bitmap);
    }

    protected int bitmapSize(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    public Bitmap getDefaultIcon() {
        if (defaultIcon == null) {
            defaultIcon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.icon_file);
        }
        return defaultIcon;
    }

    public Bitmap getThumbnail(File file) {
        Bitmap image;
        String key = FileUtils.getThumbnailKey(file);
        if (key == null) image = getDefaultIcon();
        else {
            image = get(key);
            if (image == null) {
                // A null thumbnail is not cached, so every later request for that file tries to
                // create it again.
                image = FileUtils.createThumbnail(file, context, false);
                if (image != null)
                    put(key, image);
            }
        }
        return image;
    }

}

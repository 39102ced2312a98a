/*
 * Shows the thumbnail for one path in an ImageView through a ThumbnailLoader shared via the
 * ThumbnailManager singleton. The background step only passes the first parameter through.
 * onPostExecute hands that path to the shared loader along with the fragment and the cacheOnly
 * flag.
 */
package com.application.filemanager.custom.mediachooser;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

public class ThumbnailTask extends ImageLoadExecutor<String, Void, String> {
    /**
     * Static copy of the manager's loader, refreshed from ThumbnailManager in every constructor.
     */
    private static ThumbnailLoader sThumbCache;
    private int mWidth;
    private ImageView imageView;
    public Fragment fragment;
    private boolean cacheOnly;

    @Override
    protected String doInBackground(String... params) {
        return loadThumbnail(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showThumbnail(result);
    }

    public ThumbnailTask(Fragment fragment, ImageView imageView,boolean cacheOnly, int itemSize) {
        this.imageView = imageView;
        this.fragment = fragment;
        mWidth = itemSize;
        this.cacheOnly = cacheOnly;
        // Converts the memory class from megabytes to bytes and gives the cache an eighth of it. A
        // memory class of 64 gives 67108864 / 8 = 8388608 bytes. The fragment must be attached
        // here, since getActivity is dereferenced.
        final int maxMemory = ((ActivityManager) fragment.getActivity()
                .getSystemService(
                        Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024;
        final int cacheSize = maxMemory / 8;
        ThumbnailManager manager = ThumbnailManager.getInstance();
        sThumbCache = manager.thumbnailLoader;
        // The loader is built only once. The first task's item size and cache budget therefore
        // apply to every later task.
        if (sThumbCache == null) {
            sThumbCache = new ThumbnailLoader(cacheSize, mWidth, mWidth);
            manager.thumbnailLoader = sThumbCache;
        }

    }

    protected String loadThumbnail(String... params) {
        return params[0].toString();
    }

    protected void showThumbnail(final String path) {
        sThumbCache.loadThumbnail(fragment, path, imageView,cacheOnly);
    }
}

/*
 * Shows video thumbnails from an LRU bitmap cache, and on a miss starts a VideoFrameTask. The task
 * decodes the frame, puts it in the cache and refreshes the adapter, so the next bind finds the
 * bitmap cached. loadingPaths, shared with the tasks, stops the same path from being decoded twice
 * at once.
 */
package com.application.filemanager.custom.mediachooser;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.LruCache;
import android.widget.ImageView;

import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.util.ArrayList;

/**
 * Asynchronously loads thumbnails, and caches results for later use.
 */
public class ThumbnailLoader {

    private LruCache<String, Bitmap> cache;
    /**
     * Both sides of the square that VideoFrameTask scales each decoded frame to.
     */
    int mMaxWidth;

    /**
     * Paths with a task in flight: added in VideoFrameTask.onPreExecute and removed in
     * deliverResult, both on the main thread.
     */
    ArrayList<String> loadingPaths;



    public ThumbnailLoader(final int cacheSize, final int maxWidth, final int maxHeight) {

        this.mMaxWidth = maxWidth  ;

        cache = new ThumbnailCache(this, cacheSize);

        loadingPaths = new ArrayList<String>();

    }

    /**
     * The first bitmap stored for a key is kept; a later put for the same key is dropped.
     */
    final void putCache(String key, Bitmap value) {
        if (getCached(key) == null) cache.put(key, value);
    }


    private Bitmap getCached(String path) {

        return cache.get(path);


    }

    /**
     * A hit is drawn at once. A miss shows the video icon, and only the adapter refresh brings the
     * real frame, when getView calls back into this method.
     */
    public void loadThumbnail(Fragment fragment, String videoPath, ImageView imageView, boolean cacheOnly) {

        Bitmap bitmap = getCached(videoPath);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);

        } else {

            imageView.setImageResource(R.drawable.ic_cat_video);

            // cacheOnly=true means a cache-only lookup. A fragment of any other type starts no task.
            if (!cacheOnly && !loadingPaths.contains(videoPath)) {
                if (fragment instanceof VideoChooserFragment) {
                    // The task refreshes whichever adapter FileUtils.isGridView says is on screen.
                    VideoFrameTask task = FileUtils.isGridView
                            ? new VideoFrameTask(this, videoPath, ((VideoChooserFragment) fragment).getGridAdapter())
                            : new VideoFrameTask(this, videoPath, ((VideoChooserFragment) fragment).getListAdapter());
                    task.execute();
                }
                else if (fragment instanceof VideoBucketFragment) {
                    VideoFrameTask task = FileUtils.isGridView
                            ? new VideoFrameTask(this, videoPath, ((VideoBucketFragment) fragment).getGridAdapter())
                            : new VideoFrameTask(this, videoPath, ((VideoBucketFragment) fragment).getListAdapter());
                    task.execute();
                }
            }

        }
    }

}

/*
 * Decodes one video frame in the background for a ThumbnailLoader, scales it to a square and puts
 * it in the loader's cache. It then refreshes the one adapter given to its constructor. The path
 * is marked in the loader's loadingPaths from start to delivery.
 */
package com.application.filemanager.custom.mediachooser;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

/**
 * Each constructor sets exactly one of the four adapter fields.
 */
class VideoFrameTask extends AsyncTask<Void, Void, Bitmap> {

    private String path;
    private MediaGridAdapter mediaGridAdapter;
    private BucketAdapter bucketAdapter;
    private BucketListAdapter bucketListAdapter;
    private MediaListAdapter mediaListAdapter;

    final ThumbnailLoader owner;

    public VideoFrameTask(ThumbnailLoader owner, String path, MediaGridAdapter adapter) {
        this.owner = owner;
        mediaGridAdapter = adapter;
        this.path = path;
    }

    public VideoFrameTask(ThumbnailLoader owner, String path, MediaListAdapter adapter) {
        this.owner = owner;
        mediaListAdapter = adapter;
        this.path = path;
    }


    public VideoFrameTask(ThumbnailLoader owner, String path, BucketAdapter adapter) {
        this.owner = owner;
        bucketAdapter = adapter;
        this.path = path;
    }

    public VideoFrameTask(ThumbnailLoader owner, String path, BucketListAdapter bucketListAdapter) {
        this.owner = owner;
        this.bucketListAdapter = bucketListAdapter;
        this.path = path;
    }

    /**
     * Runs on the main thread before the background work, so the path is marked before any later
     * loadThumbnail check.
     */
    @Override
    protected void onPreExecute() {
        owner.loadingPaths.add(this.path);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeThumbnail(params);

    }

    @Override
    protected void onPostExecute(Bitmap result) {
        deliverResult(result);
    }

    protected Bitmap decodeThumbnail(Void[] params) {
        Bitmap result;
        try {
            // Scales the full-screen frame to a mMaxWidth square without keeping aspect: 1280 ×
            // 720 with mMaxWidth 200 becomes 200 × 200.
            Bitmap original = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            if (original != null) {
                result = Bitmap.createScaledBitmap(original, owner.mMaxWidth, owner.mMaxWidth, false);
                // Cached from the background thread before delivery, so the refresh that follows
                // finds the bitmap.
                owner.putCache(path, result);
            } else {
                result = null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any decode failure gives null, which skips the refresh.
            result = null;
        }

        return result;

    }

    /**
     * Clears the loading mark even on null so a later bind can try again, then refreshes the
     * adapter that was set.
     */
    protected void deliverResult(Bitmap result) {

        owner.loadingPaths.remove(path);
        if (result != null) {
            if (mediaGridAdapter != null) {
                mediaGridAdapter.notifyDataSetChanged();
            }
            else if (bucketAdapter != null) {
                bucketAdapter.notifyDataSetChanged();
            }

            else if (bucketListAdapter != null) {
                bucketListAdapter.notifyDataSetChanged();
            } else if (mediaListAdapter != null) {
                mediaListAdapter.notifyDataSetChanged();

            }
        }
    }
}

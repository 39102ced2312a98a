package com.application.filemanager.custom.mediachooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.application.utils.FileUtils;

/**
 * Shows the placeholder, then the image at the given path, centre-cropped to size x size. A null
 * path keeps the placeholder.
 */
public class ImageThumbnailTask extends ImageLoadExecutor<String, Void, Bitmap> {

    private final ImageView imageView;
    private final int size;

    public ImageThumbnailTask(Context context, ImageView imageView, int size, int placeholderRes) {
        this.imageView = imageView;
        this.size = size;
        imageView.setImageResource(placeholderRes);
        imageView.setTag(this);
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        String path = paths[0];
        if (path == null || size <= 0) {
            return null;
        }
        Bitmap bitmap = FileUtils.decodeSampled(path, size);
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, size, size);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A recycled row may have started a newer task for another item by now.
        if (bitmap != null && imageView.getTag() == this) {
            imageView.setImageBitmap(bitmap);
        }
    }
}

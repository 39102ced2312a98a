/*
 * Loads a thumbnail for one File off the main thread. The shared FileBitmapCache is tried first
 * and FileUtils.getThumbnail only on a miss, and any exception leaves a null result. The target
 * view shows a placeholder when the task starts, then the bitmap, or an error image for null. A
 * loaded bitmap goes back into the cache, even from a cancelled run, so the next request for that
 * file finds it there.
 */
package com.application.filemanager.folders;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.application.utils.FileBitmapCache;
import com.mtool.filemanager.R;

import java.io.File;

public class ThumbnailLoadTask extends AsyncTask<File, Void, Bitmap> {

	ImageView				thumbnailView;
	final FileBitmapCache	bitmapCache;
	File					file;

	public ThumbnailLoadTask(ImageView thumbnailView, FileBitmapCache bitmapCache) {
		this.thumbnailView = thumbnailView;
		this.bitmapCache = bitmapCache;
	}

	/**
	 * Moves the task to another view and shows the placeholder there; with a null view, results
	 * are not displayed but are still cached.
	 */
	public void setPlaceholder(ImageView imageView) {
		this.thumbnailView = imageView;
		if (this.thumbnailView != null)
			imageView.setImageResource(R.drawable.card_image_placeholder);
	}

	@Override
	protected Bitmap doInBackground(File... params) {
		Bitmap bitmap = null;
		file = params[0];
		try {
			bitmap = bitmapCache.get(file);
			if (bitmap == null)
				bitmap = com.application.utils.FileUtils.getThumbnail(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (thumbnailView != null)
			thumbnailView.setImageResource(R.drawable.card_image_placeholder);
	}

	@Override
	protected void onCancelled(Bitmap bitmap) {
		onLoadCancelled(bitmap);
	}

	protected void onLoadCancelled(Bitmap bitmap) {

		if (bitmap != null)
			bitmapCache.put(file, bitmap);
		super.onCancelled(bitmap);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showThumbnail(bitmap);
	}

	protected void showThumbnail(Bitmap bitmap) {
		super.onPostExecute(bitmap);

		if (bitmap == null) {
			if (thumbnailView != null)
				thumbnailView.setImageResource(R.drawable.card_image_error);
		} else {
			bitmapCache.put(file, bitmap);
			if (thumbnailView != null)
				thumbnailView.setImageBitmap(bitmap);
		}
	}
}

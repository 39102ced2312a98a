/*
 * Downloads one image off the main thread and shows it in an InAppPrompt's image view.
 * doInBackground fetches and decodes the first URL string. onPostExecute, which runs on the UI
 * thread, sets the resulting bitmap, so the prompt's imageView must be assigned by then.
 */
package com.application.firebase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

class ImageLoadTask extends AsyncTask {

    final InAppPrompt promptActivity;

    ImageLoadTask(InAppPrompt inAppPrompt) {
        promptActivity = inAppPrompt;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBitmap((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Any failure while opening or decoding is printed and yields null, which showBitmap passes
     * on, leaving the view without an image.
     */
    protected Bitmap loadBitmap(String... params) {
        Bitmap bitmap = null;
        String url = params[0];
        try {
            URL imageUrl = new URL(url);
            InputStream inputStream = imageUrl.openStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        promptActivity.imageView.setImageBitmap(bitmap);
    }
}

package com.application.filemanager.custom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.application.filemanager.custom.mediachooser.MediaItem;
import com.mtool.filemanager.R;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * One page per chooser item of MediaListHolder: the image fitted to the screen. It also runs the
 * viewer's actions on the image of a page: share, set as, open with, edit, details and delete. The
 * list is the holder's own, so a deleted image also leaves the screen that opened the viewer.
 */
public class MediaPagerAdapter extends PagerAdapter {

    private final ZoomCollageActivity activity;
    private final List<MediaItem> items;

    public MediaPagerAdapter(ZoomCollageActivity activity) {
        this.activity = activity;
        this.items = MediaListHolder.getInstance().getChooserItems();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(decode(items.get(position).path));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page is built again after a change, so the pages after a deleted one move up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Decodes the image sampled down to about the screen size.
     */
    private Bitmap decode(String path) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth / metrics.widthPixels, options.outHeight / metrics.heightPixels));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private Intent imageIntent(String action, int position) {
        Intent intent = new Intent(action);
        intent.setDataAndType(Uri.fromFile(new File(items.get(position).path)), "image/*");
        return intent;
    }

    private void startChooser(Intent intent, int titleRes) {
        activity.startActivity(Intent.createChooser(intent, activity.getString(titleRes)));
    }

    public void shareItem(int position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(items.get(position).path)));
        startChooser(intent, R.string.share);
    }

    /**
     * Offers the apps that take an image as a wallpaper, a contact photo and so on.
     */
    public void setAsImage(int position) {
        Intent intent = imageIntent(Intent.ACTION_ATTACH_DATA, position);
        intent.putExtra("mimeType", "image/*");
        startChooser(intent, R.string.set_as);
    }

    public void openWith(int position) {
        startChooser(imageIntent(Intent.ACTION_VIEW, position), R.string.open_with);
    }

    public void editImage(int position) {
        startChooser(imageIntent(Intent.ACTION_EDIT, position), R.string.edit);
    }

    public void showDetails(int position) {
        MediaItem item = items.get(position);
        String message = activity.getString(R.string.path_s, item.path) + "\n\n"
                + activity.getString(R.string.size_s, Formatter.formatFileSize(activity, item.size)) + "\n\n"
                + activity.getString(R.string.date_s, DateFormat.getDateTimeInstance().format(new Date(item.dateAdded)));
        new AlertDialog.Builder(activity).setTitle(new File(item.path).getName()).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * After a confirmation, deletes the image's file and drops its page; the pager then shows the
     * next image (or the last one), and the viewer closes when none is left.
     */
    public void deleteItem(final ViewPager pager, final int position) {
        new AlertDialog.Builder(activity).setMessage(R.string.delete_image)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!new File(items.get(position).path).delete()) {
                            Toast.makeText(activity, R.string.delete_failure, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        items.remove(position);
                        activity.totalPages = items.size();
                        notifyDataSetChanged();
                        Toast.makeText(activity, R.string.delete_success, Toast.LENGTH_SHORT).show();
                        if (items.isEmpty()) {
                            activity.finish();
                        } else {
                            pager.setCurrentItem(Math.min(position, items.size() - 1));
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}

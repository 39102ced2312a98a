/*
 * Fills a grid of square media cells from a list of MediaItem, one cell per item. getView inflates
 * a cell or reuses one through MediaViewHolder, and sizes the thumbnail and check overlay to
 * itemSize. It then starts an async thumbnail load and shows the selected overlay, the duration
 * text for videos and the file name. Every read goes through items, so changes from setItems and
 * setAllSelected appear after notifyDataSetChanged. The isVideo flag picks both the thumbnail task
 * and whether duration text is shown.
 */
package com.application.filemanager.custom.mediachooser;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.filemanager.FileManagerApplication;
import com.mtool.filemanager.R;

import java.util.List;

public class MediaGridAdapter extends ArrayAdapter<MediaItem> {

    /**
     * The list getCount, getItem and getView read; it starts as the constructor's list and
     * setItems can replace it.
     */
    private List<MediaItem> items;
    private Context mContext;

    public boolean selectionMode;
    private boolean isVideo;
    LayoutInflater inflater;
    private int placeholderRes = R.drawable.ic_cat_image;
    public VideoChooserFragment owner;
    private int itemSize;
    private int mWidth;


    /**
     * Goes through getItemAt so positions index items, not the list held by the superclass.
     */
    @Override
    public MediaItem getItem(int position) {
        return getItemAt(position);
    }

    /**
     * placeholderRes defaults to the image icon, and video wins over WhatsApp when both flags are
     * true. itemSize is worked out once here: with a 1080 px width, 8 px spacing and 12 px padding
     * it is (1080 - (16 + 24)) / 3 = 346, rounding down.
     */
    public MediaGridAdapter(Context context, int textViewResourceId, List<MediaItem> objects, boolean isVideo, boolean isWhatsapp) {
        super(context, textViewResourceId, objects);
        items = objects;
        this.mContext = context;
        this.isVideo = isVideo;
        inflater = LayoutInflater.from(mContext);
        if (isVideo)
            placeholderRes = R.drawable.ic_cat_video;
        else if (isWhatsapp)
            placeholderRes = R.drawable.ic_cat_whatsapp;

        // three columns across the screen, minus spacing and padding on both sides
        itemSize = (FileManagerApplication.width - (mContext.getResources()
                .getDimensionPixelSize(R.dimen.grid_horizontalspace)*2+ mContext.getResources().getDimensionPixelSize(
                        R.dimen.grid_padding) * 2)) / 3;


    }

    /**
     * Replaces the list that getCount, getItem and getView read; the list given to the constructor
     * stays with the superclass, but these overrides no longer look at it.
     */
    public void setItems(List<MediaItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }


    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        // Scales by xdpi over 160 (DENSITY_DEFAULT): at xdpi 320, 10 dp becomes 20 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));

        return px;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    public void setAllSelected(boolean selected) {

        // Only the selected flags change; the list itself keeps its items and order.
        for (MediaItem item : items) {

            item.selected = selected;
        }
        this.notifyDataSetChanged();
    }

    public MediaItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MediaViewHolder holder = null;

        // A fresh cell gets its holder and square sizes once; a recycled cell keeps both from its
        // tag.
        if (convertView == null) {

            mWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            convertView = inflater.inflate(R.layout.view_grid_item_media_chooser, parent, false);
            holder = new MediaViewHolder(this);
            holder.checkFrame = (FrameLayout) convertView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            holder.thumbnailView = (RoundedImageView) convertView.findViewById(R.id.imageViewFromMediaChooserGridItemRowView);
            holder.mediaDataText = (TextView) convertView.findViewById(R.id.txt_mediadata);
            holder.mediaNameText = (TextView) convertView.findViewById(R.id.txt_medianame);
            holder.thumbnailView.getLayoutParams().height = itemSize;
            holder.thumbnailView.getLayoutParams().width = itemSize;
            // dpToPx(0) is 0, so the check overlay is exactly itemSize on each side, the same as
            // the thumbnail.
            holder.checkFrame.getLayoutParams().height = itemSize-dpToPx(0);
            holder.checkFrame.getLayoutParams().width = itemSize-dpToPx(0);
            convertView.setTag(holder);
        } else {
            holder = (MediaViewHolder) convertView.getTag();
        }
        // A new load task starts on every bind, recycled cells included, on the shared
        // ImageLoadExecutor pool; video frames go through the owner fragment, other items fall
        // back to placeholderRes.
        if (isVideo) {
            new ThumbnailTask(owner, holder.thumbnailView, false, itemSize).executeOnExecutor(ImageLoadExecutor.THREAD_POOL_EXECUTOR, items.get(position).path.toString());
        } else {
            new ImageThumbnailTask(mContext, holder.thumbnailView, itemSize, placeholderRes).executeOnExecutor(ImageLoadExecutor.THREAD_POOL_EXECUTOR, items.get(position).path);

        }
        // Set on every bind because a recycled cell still shows the previous item's overlay state.
        if (items.get(position).selected) {
            holder.checkFrame.setVisibility(View.VISIBLE);
        } else {
            holder.checkFrame.setVisibility(View.GONE);
        }
        if (isVideo) {
            holder.mediaDataText.setText(items.get(position).durationText);
        } else {
            // Cleared for non-video items so a recycled cell drops any old duration.
            holder.mediaDataText.setText("");
        }
        // Shows the text after the last slash: /sdcard/DCIM/a.mp4 gives a.mp4, and a path with no
        // slash is shown whole, since lastIndexOf returns -1.
        holder.mediaNameText.setText(items.get(position).path.substring(items.get(position).path.lastIndexOf("/") + 1));


        return convertView;
    }
}

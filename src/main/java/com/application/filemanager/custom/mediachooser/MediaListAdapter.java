/*
 * Shows media files as list rows with a selection flag on each item. The constructor picks the
 * placeholder by kind and reads the thumbnail size. getView then loads each row's thumbnail on the
 * shared pool, through ThumbnailTask with owner for videos and through ImageThumbnailTask with the
 * placeholder otherwise. The row name is the text after the last slash of the path, e.g.
 * /sdcard/DCIM/a.jpg shows as a.jpg. setItems and setAllSelected change the items and then redraw.
 */
package com.application.filemanager.custom.mediachooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mtool.filemanager.R;

import java.util.List;

/**
 * The list twin of MediaGridAdapter: one row per MediaItem with its thumbnail, name, duration (for
 * videos) and, in selection mode, a check box. It reads its own items list, which setItems replaces.
 */
public class MediaListAdapter extends ArrayAdapter<MediaItem> {

    private List<MediaItem> items;
    private boolean isVideo;
    private int placeholderRes = R.drawable.ic_cat_image;
    private int thumbSize;
    public VideoChooserFragment owner;
    public boolean selectionMode;

    public MediaListAdapter(Context context, int resource, List<MediaItem> items, boolean isVideo, boolean isWhatsapp) {
        super(context, resource, items);
        this.items = items;
        this.isVideo = isVideo;
        // Video wins over WhatsApp when both flags are set; with neither flag, ic_cat_image stays.
        if (isVideo)
            placeholderRes = R.drawable.ic_cat_video;
        else if (isWhatsapp)
            placeholderRes = R.drawable.ic_cat_whatsapp;
        thumbSize = context.getResources().getDimensionPixelSize(R.dimen.media_list_thumb);
    }

    @Override
    public MediaItem getItem(int position) {
        return getItemAt(position);
    }

    public MediaItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list that getView and getCount read, then redraws.
     */
    public void setItems(List<MediaItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean selected) {
        for (MediaItem item : items) {
            item.selected = selected;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_list_item_media_chooser, parent, false);
        }
        MediaItem item = items.get(position);
        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.imageViewFromMediaChooserListRowView);
        // Only the image path uses placeholderRes: ImageThumbnailTask shows the placeholder at
        // once and tags the view, so a late result for a row that was recycled is dropped.
        if (isVideo) {
            new ThumbnailTask(owner, thumbnail, false, thumbSize).executeOnExecutor(ImageLoadExecutor.THREAD_POOL_EXECUTOR, item.path);
        } else {
            new ImageThumbnailTask(getContext(), thumbnail, thumbSize, placeholderRes).executeOnExecutor(ImageLoadExecutor.THREAD_POOL_EXECUTOR, item.path);
        }
        ((TextView) convertView.findViewById(R.id.txt_medianame)).setText(item.path.substring(item.path.lastIndexOf("/") + 1));
        ((TextView) convertView.findViewById(R.id.txt_mediadata)).setText(isVideo ? item.durationText : "");
        CheckBox check = (CheckBox) convertView.findViewById(R.id.checkBoxFromMediaChooserListRowView);
        // The box is shown or hidden for every row together, while the tick is always reset from
        // the item, so reused rows stay in step.
        check.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        check.setChecked(item.selected);
        return convertView;
    }
}

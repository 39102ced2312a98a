/*
 * Shows media buckets as list rows and keeps a selection flag on each Bucket. getView inflates a
 * row or reuses one, starts a ThumbnailTask on the shared thread pool for the bucket's cover, and
 * fills in the name, "(count)" and a check box. The rows read the adapter's own buckets field, so
 * setBuckets and setAllSelected change that data and then call notifyDataSetChanged to redraw.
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

import java.util.ArrayList;

/**
 * The list twin of BucketAdapter: one row per bucket with its cover thumbnail, name, "(count)" and,
 * in selection mode, a check box. Video covers load through ThumbnailTask, which needs host.
 */
public class BucketListAdapter extends ArrayAdapter<Bucket> {

    /**
     * The list that getItem, getCount and getView read; it starts as the constructor's list and
     * setBuckets replaces it.
     */
    private ArrayList<Bucket> buckets;
    private int thumbSize;
    public VideoBucketFragment host;
    public boolean selectionMode;

    public BucketListAdapter(Context context, int resource, ArrayList<Bucket> buckets) {
        super(context, resource, buckets);
        this.buckets = buckets;
        // The thumbnail edge in pixels, read once from resources and handed to every
        // ThumbnailTask.
        thumbSize = context.getResources().getDimensionPixelSize(R.dimen.media_list_thumb);
    }

    @Override
    public Bucket getItem(int position) {
        return getBucket(position);
    }

    public Bucket getBucket(int position) {
        return buckets.get(position);
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setBuckets(ArrayList<Bucket> buckets) {
        this.buckets = buckets;
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean selected) {
        for (Bucket bucket : buckets) {
            bucket.selected = selected;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_list_item_media_chooser, parent, false);
        }
        Bucket bucket = buckets.get(position);
        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.imageViewFromMediaChooserListRowView);
        // A task starts on every bind, including when a recycled row is reused; host stays null
        // unless it is set from outside before rows are drawn.
        new ThumbnailTask(host, thumbnail, false, thumbSize).executeOnExecutor(ImageLoadExecutor.THREAD_POOL_EXECUTOR, bucket.coverPath);
        ((TextView) convertView.findViewById(R.id.txt_medianame)).setText(bucket.name);
        ((TextView) convertView.findViewById(R.id.txt_mediadata)).setText("(" + bucket.itemCount + ")");
        CheckBox check = (CheckBox) convertView.findViewById(R.id.checkBoxFromMediaChooserListRowView);
        // Visibility follows the adapter-wide selectionMode, while the tick is always reset from
        // the bucket, so a reused row never keeps the previous bucket's state.
        check.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        check.setChecked(bucket.selected);
        return convertView;
    }
}

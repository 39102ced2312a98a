/*
 * Shows Bucket objects in a three-column grid. Each cell has a rounded thumbnail, a name, an item
 * count, and a check overlay when the bucket is selected. getView reuses cells through ViewHolder
 * tags and sizes each thumbnail to a third of the usable screen width. Each bind starts an
 * asynchronous thumbnail load: video buckets use ThumbnailTask with the host fragment, image
 * buckets use ImageThumbnailTask. The buckets field is read directly, so setBuckets and
 * setAllSelected call notifyDataSetChanged to redraw.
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

import java.util.ArrayList;

public class BucketAdapter extends ArrayAdapter {
    /**
     * Must be set before any video bucket is bound, because the ThumbnailTask constructor reads
     * the activity from this fragment.
     */
    public VideoBucketFragment host;
    /**
     * Only passed to ImageThumbnailTask as its placeholder; the constructor swaps in the video
     * icon when isVideo is true.
     */
    private int placeholderRes = R.drawable.ic_cat_image;
    public boolean selectionMode;

    @Override
    public Object getItem(int position) {
        // Reads from the buckets field, so after setBuckets swaps the list the adapter serves the
        // new buckets. The list handed to the superclass constructor is not used for this.
        return getBucket(position);
    }

    private ArrayList<Bucket> buckets;
    LayoutInflater inflater;
    private Context mContext;
    private boolean isVideo;
    private int itemSize;

    public BucketAdapter(Context context, int textViewResourceId,
                         ArrayList<Bucket> objects, boolean isVideo) {
        super(context, textViewResourceId, objects);
        this.buckets = objects;
        mContext = context;
        this.isVideo = isVideo;
        inflater = LayoutInflater.from(mContext);

        if (isVideo) {
            placeholderRes = R.drawable.ic_cat_video;
        }

        // Three equal columns: the screen width minus twice the horizontal spacing and twice the
        // padding, divided by 3 with integer division. For width 1080, spacing 8 and padding 10
        // this gives (1080 - 36) / 3 = 348 pixels.
        itemSize = (FileManagerApplication.width - ((mContext.getResources().getDimensionPixelSize(R.dimen.grid_horizontalspace) * 2) + (mContext.getResources().getDimensionPixelSize(R.dimen.grid_padding) * 2))) / 3;
    }

    public void setBuckets(ArrayList<Bucket> buckets) {
        this.buckets = buckets;
        notifyDataSetChanged();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources()
                .getDisplayMetrics();
        // Scales by the horizontal physical dpi over DENSITY_DEFAULT (160), not by the logical
        // density. With an xdpi of 320, 10 dp becomes 20 px.
        int px = Math.round(dp
                * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    public Bucket getBucket(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever setBuckets changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new cell is inflated, its children are cached in a ViewHolder, and its sizes are fixed
        // once. Recycled cells keep those sizes, since itemSize never changes after the
        // constructor.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.view_grid_bucket_item_media_chooser, parent,
                    false);
            holder = new ViewHolder(this);
            holder.thumbnailView = (RoundedImageView) convertView
                    .findViewById(R.id.imageViewFromMediaChooserBucketRowView);
            holder.checkOverlay = (FrameLayout) convertView
                    .findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.txt_medianame);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.totalcount);
            holder.thumbnailView.getLayoutParams().height = itemSize;
            holder.thumbnailView.getLayoutParams().width = itemSize;

            // dpToPx(0) is 0, so the overlay is exactly itemSize and covers the whole thumbnail.
            holder.checkOverlay.getLayoutParams().height = itemSize
                    - dpToPx(0);
            holder.checkOverlay.getLayoutParams().width = itemSize
                    - dpToPx(0);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind because a recycled cell may still show the previous
        // bucket's check state.
        if (buckets.get(position).selected) {

            holder.checkOverlay.setVisibility(View.VISIBLE);

        } else {
            holder.checkOverlay.setVisibility(View.GONE);

        }

            // For video buckets coverPath must be non-null, since toString is called on it.
            if(isVideo)
            new ThumbnailTask(host, holder.thumbnailView, false, itemSize).executeOnExecutor(ThumbnailTask.THREAD_POOL_EXECUTOR,
                    buckets.get(position).coverPath.toString());
            else {
                new ImageThumbnailTask(mContext, holder.thumbnailView, itemSize, placeholderRes).executeOnExecutor(ImageLoadExecutor.THREAD_POOL_EXECUTOR,
                        buckets.get(position).coverPath);
        }
        holder.nameView.setText(buckets.get(position).name);
        // The count is shown in parentheses, for example 12 becomes "(12)".
        holder.countView.setText("(" + String.valueOf(buckets.get(position).itemCount) + ")");

        return convertView;
    }
    public void setAllSelected(boolean selected) {
        // Sets the flag on the Bucket objects themselves, so anything else holding the same
        // objects sees the change.
        for (Bucket b : buckets) {
            b.selected = selected;
        }
        notifyDataSetChanged();
    }
}

/*
 * Shows media FileItems as a three-column grid, with each tile's size worked out once from the
 * screen width and the grid dimensions. Tiles are inflated once and reused through a
 * MediaGridViewHolder kept in the view tag; each bind sets the selection overlay, the name taken
 * from the last path segment, and the image. Items of media type 4 show an application icon in a
 * smaller, centred tile, while other types start an ImageThumbnailTask on a shared executor.
 * updateItems swaps in a new list and redraws.
 */
package com.application.filemanager.custom;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.filemanager.FileManagerApplication;
import com.application.filemanager.custom.mediachooser.RoundedImageView;
import com.application.filemanager.custom.mediachooser.ImageThumbnailTask;
import com.application.filemanager.custom.mediachooser.ImageLoadExecutor;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.util.List;

public class MediaGridAdapter extends BaseAdapter {
    /**
     * Backing list, kept by reference and replaced whole by updateItems.
     */
    private List<FileItem> items;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Side in pixels of a full square tile, fixed in the constructor.
     */
    private int itemSize;
    public boolean multiSelect;
    private PackageManager packageManager;
    /**
     * Pixels taken off each side of an application tile so its icon sits smaller in the cell.
     */
    private int spacing = 60;

    @Override
    public Object getItem(final int i) {
        return getMediaItem(i);
    }

    public MediaGridAdapter(Context context, List<FileItem> filesList) {

        items = filesList;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        packageManager = mContext.getPackageManager();
        // For example, a screen width of 1080 with 10-pixel spacing and 16-pixel padding gives
        // (1080 - (20 + 32)) / 3 = 342 pixels per tile; the integer division drops the remainder.
        int horizontalSpace = mContext.getResources().getDimensionPixelSize(R.dimen.grid_horizontalspace);
        int spaceOfSides = 2 * mContext.getResources().getDimensionPixelSize(R.dimen.grid_padding);
        // three columns
        itemSize = (FileManagerApplication.width - (horizontalSpace * 2 + spaceOfSides)) / 3;

    }

    /**
     * Takes the new list by reference and redraws every visible tile.
     */
    public void updateItems(List<FileItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Media type 4 is an application entry, which gets no extra padding
    public int dpToPixels(int dp, int type) {
        // Scales by the horizontal physical dpi over the 160-dpi baseline: 8 dp at 320 xdpi gives
        // round(2 * 8) = 16 pixels. getView passes 0 dp, so the check overlay ends up the same
        // size as the image.
        int pixels = 0;
        if (type != 4) {
            pixels = Math.round((mContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT) * dp);
        }
        return pixels;
    }

    @Override
    public int getCount() {
        return items.size();

    }

    public FileItem getMediaItem(int i) {

        return items.get(i);

    }

    @Override
    public long getItemId(int i) {

        // Every position reports the same id, 0.
        return 0;

    }

    // Application tiles are sized and centred apart from the others, so a tile is reused only for
    // an item of its own kind.
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 4 maps to view type 1 and every other type to 0, matching the two types declared
        // above.
        return items.get(i).getMediaType() == 4 ? 1 : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final MediaGridViewHolder holder;
        // Sizes are set only when a view is first inflated, and view types keep type 4 tiles
        // apart, so a reused tile already has the right size.
        if (view == null) {
            holder = new MediaGridViewHolder(this);
            view = inflater.inflate(R.layout.custom_media_gridrow, parent, false);
            holder.imageView = (RoundedImageView) view.findViewById(R.id.img_category);
            holder.nameText = (TextView) view.findViewById(R.id.txt_medianame);
            holder.checkContainer = (FrameLayout) view.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);
            if (items.get(i).getMediaType() == 4) {
                // An application tile shrinks by spacing: with a 342-pixel tile it becomes 342 -
                // 60 = 282 pixels square.
                holder.imageView.getLayoutParams().height = itemSize - spacing;
                holder.imageView.getLayoutParams().width = itemSize - spacing;
                holder.checkContainer.getLayoutParams().height = itemSize - spacing - dpToPixels(0, items.get(i).getMediaType());
                holder.checkContainer.getLayoutParams().width = itemSize - spacing - dpToPixels(0, items.get(i).getMediaType());
            } else {
                holder.imageView.getLayoutParams().height = itemSize;
                holder.imageView.getLayoutParams().width = itemSize;
                holder.checkContainer.getLayoutParams().height = itemSize - dpToPixels(0, items.get(i).getMediaType());
                holder.checkContainer.getLayoutParams().width = itemSize - dpToPixels(0, items.get(i).getMediaType());
            }
            view.setTag(holder);
        } else {
            holder = (MediaGridViewHolder) view.getTag();
        }

        // Visibility is set on every bind because a reused tile may still show the previous item's
        // state.
        if (items.get(i).isSelected()) {

            holder.checkContainer.setVisibility(View.VISIBLE);
        } else {

            holder.checkContainer.setVisibility(View.GONE);
        }

        // Gravity is set on every type 4 bind and is never reset here for other types.
        if (items.get(i).getMediaType() == 4) {

            ((FrameLayout.LayoutParams) holder.imageView.getLayoutParams()).gravity = Gravity.CENTER;
            // A thumbnail task still running for the tile's earlier item no longer owns the view.
            holder.imageView.setTag(null);
            // Without application info the tile shows the transparent drawable instead of an icon.
            if (items.get(i).getApplicationInfo() != null) {
                holder.imageView.setImageDrawable(packageManager.getApplicationIcon(items.get(i).getApplicationInfo()));
            } else {
                holder.imageView.setImageResource(R.drawable.transparent);
            }
        } else if (items.get(i).getMediaType() == 3) {
            // Type 3 loads from the item's thumbnail path and type 1 from the file path itself;
            // each task gets the tile size and a placeholder chosen for its type.
            new ImageThumbnailTask(mContext, holder.imageView, itemSize, FileUtils.getPlaceholderResource(items.get(i).getMediaType()))
                    .executeOnExecutor(ImageLoadExecutor.THREAD_POOL_EXECUTOR, new String[]{items.get(i).getThumbnailPath()});
        } else if (items.get(i).getMediaType() == 1) {
            new ImageThumbnailTask(mContext, holder.imageView, itemSize, FileUtils.getPlaceholderResource(items.get(i).getMediaType()))
                    .executeOnExecutor(ImageLoadExecutor.THREAD_POOL_EXECUTOR, new String[]{items.get(i).getFilePath()});
        } else {
            // Other types pass a one-element array holding null, so the task is given no path to
            // load from.
            new ImageThumbnailTask(mContext, holder.imageView, itemSize, FileUtils.getPlaceholderResource(items.get(i).getMediaType()))
                    .executeOnExecutor(ImageLoadExecutor.THREAD_POOL_EXECUTOR, new String[1]);
        }
        // The name is the text after the last slash; a path with no slash is shown whole, since
        // lastIndexOf returns -1 and substring then starts at 0.
        holder.nameText.setText(items.get(i).getFilePath()
                .substring(items.get(i).getFilePath().lastIndexOf("/") + 1)
        );
        return view;
    }
}

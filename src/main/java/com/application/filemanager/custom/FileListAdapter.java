/*
 * Turns a list of FileItem into rows. An apk item with application info shows its installed app
 * icon; any other item starts a thumbnail task on a thread pool with its type's placeholder. The
 * name comes from displayName or the path, and a selected item gets the overlay background.
 * updateItems() swaps in a whole new list and redraws.
 */
package com.application.filemanager.custom;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.filemanager.custom.mediachooser.ImageLoadExecutor;
import com.application.filemanager.custom.mediachooser.ImageThumbnailTask;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.util.List;

/**
 * The list twin of MediaGridAdapter: a row per item with its icon, name and details, tinted while
 * selected.
 */
public class FileListAdapter extends BaseAdapter {
    private List<FileItem> items;
    private LayoutInflater inflater;
    private Context mContext;
    private PackageManager packageManager;
    /**
     * 40 dp in pixels, e.g. density 2.0 gives 80 and density 1.5 gives 60; this is the size
     * thumbnails are loaded at.
     */
    private int iconSize;
    public boolean multiSelect;

    public FileListAdapter(Context context, List<FileItem> filesList) {
        items = filesList;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        packageManager = mContext.getPackageManager();
        iconSize = Math.round(40 * mContext.getResources().getDisplayMetrics().density);
    }

    public void updateItems(List<FileItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public FileItem getMediaItem(int i) {
        return items.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getMediaItem(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an item's id changes when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Only new rows are inflated; a recycled view keeps its old content until each field below
        // is set again.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_file, parent, false);
        }
        FileItem item = items.get(i);
        ImageView icon = (ImageView) view.findViewById(R.id.imgFileIcon);
        int placeholder = FileUtils.getPlaceholderResource(item.getMediaType());
        if (item.getMediaType() == 4 && item.getApplicationInfo() != null) {
            icon.setTag(null);
            icon.setImageDrawable(packageManager.getApplicationIcon(item.getApplicationInfo()));
        } else {
            // Type 3 loads its thumbnail path, type 1 the image itself; others keep the placeholder.
            String path = item.getMediaType() == 3 ? item.getThumbnailPath()
                    : item.getMediaType() == 1 ? item.getFilePath() : null;
            // Runs on ImageLoadExecutor's pool rather than on the main thread.
            new ImageThumbnailTask(mContext, icon, iconSize, placeholder)
                    .executeOnExecutor(ImageLoadExecutor.THREAD_POOL_EXECUTOR, path);
        }
        // A rename in place sets displayName to the new path.
        String shown = item.displayName != null ? item.displayName : item.getFilePath();
        ((TextView) view.findViewById(R.id.tvFileName)).setText(shown.substring(shown.lastIndexOf("/") + 1));
        ((TextView) view.findViewById(R.id.tvFileDetails)).setText(FileUtils.getFileDetails(new File(item.getFilePath())));
        // Set on every bind, so a recycled row does not keep the overlay of a previously selected
        // item.
        view.setBackgroundResource(item.isSelected() ? R.color.selection_overlay : R.drawable.transparent);
        return view;
    }
}

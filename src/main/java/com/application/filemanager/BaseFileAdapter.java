/*
 * Fills a file row from a recycled or newly inflated layout. Each row gets the file's name and the
 * details text from FileUtils. A folder gets an icon resource, and any other file gets the bitmap
 * the thumbnail cache returns.
 */
package com.application.filemanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.utils.FileUtils;
import com.application.utils.ThumbnailCache;
import com.mtool.filemanager.R;

import java.io.File;
import java.util.List;

/**
 * Draws a row per file: its thumbnail or icon, its name and its details.
 */
public class BaseFileAdapter extends ArrayAdapter<File> {

    /**
     * The layout inflated for new rows; it must contain tvFileName, tvFileDetails and imgFileIcon.
     */
    private final int layoutRes;
    private final ThumbnailCache thumbnailCache;

    public BaseFileAdapter(Context context, int layoutRes, List<File> items, ThumbnailCache thumbnailCache) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
        this.thumbnailCache = thumbnailCache;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every field below is set on each call, so nothing
        // from the row's previous file stays shown.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        File file = getItem(position);
        ((TextView) row.findViewById(R.id.tvFileName)).setText(file.getName());
        ((TextView) row.findViewById(R.id.tvFileDetails)).setText(FileUtils.getFileDetails(file));
        ImageView icon = (ImageView) row.findViewById(R.id.imgFileIcon);
        if (file.isDirectory()) {
            icon.setImageResource(FileUtils.getFileIconResource(file));
        } else {
            icon.setImageBitmap(thumbnailCache.getThumbnail(file));
        }
        return row;
    }
}

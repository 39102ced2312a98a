/*
 * Caches the four child views of one bucket cell, stored as the cell's tag, so
 * BucketAdapter.getView finds them without searching the layout again.
 */
package com.application.filemanager.custom.mediachooser;

import android.widget.FrameLayout;
import android.widget.TextView;

class ViewHolder {
    RoundedImageView thumbnailView;
    FrameLayout checkOverlay;
    TextView nameView;
    TextView countView;

    final BucketAdapter adapter;


    ViewHolder(BucketAdapter adapter) {
        this.adapter = adapter;
    }


}

/*
 * Keeps the views of one grid cell in the cell's tag, so a recycled cell is rebound without
 * findViewById lookups.
 */
package com.application.filemanager.custom.mediachooser;

import android.widget.FrameLayout;
import android.widget.TextView;

class MediaViewHolder {

    TextView mediaDataText, mediaNameText;
    RoundedImageView thumbnailView;
    FrameLayout checkFrame;
    final MediaGridAdapter owner;

    MediaViewHolder(MediaGridAdapter mediaGridAdapter) {
        owner = mediaGridAdapter ;
    }
}

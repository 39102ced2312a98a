/*
 * Caches the image, name and check-overlay views of one grid tile, plus the adapter that made it,
 * so rebinding skips view lookups.
 */
package com.application.filemanager.custom;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.application.filemanager.custom.mediachooser.RoundedImageView;

class MediaGridViewHolder {
    RoundedImageView imageView;
    TextView nameText;
    FrameLayout checkContainer;

    final MediaGridAdapter adapter;

    MediaGridViewHolder(final MediaGridAdapter gridAdapter) {
        adapter = gridAdapter;
    }
}

/*
 * Tap handler while in selection mode: finds the tapped bucket and toggles it.
 */
package com.application.filemanager.custom.mediachooser;

import android.view.View;
import android.widget.AdapterView;

import com.application.utils.FileUtils;

class VideoSelectionClickListener implements AdapterView.OnItemClickListener {
    final    VideoBucketFragment fragment;

    VideoSelectionClickListener(final  VideoBucketFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter type comes from FileUtils.isGridView, so it must match the view that fired
        // the tap.
        Bucket bucket = FileUtils.isGridView ? ((BucketAdapter) parent.getAdapter()).getBucket(position) : ((BucketListAdapter) parent.getAdapter()).getBucket(position);
        fragment.toggleSelection(bucket);
    }
}

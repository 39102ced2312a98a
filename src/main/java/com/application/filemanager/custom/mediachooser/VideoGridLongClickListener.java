/*
 * Long press on the bucket grid: hides the view switch button, turns on selection mode and routes
 * later taps to selection. It then toggles the pressed bucket.
 */
package com.application.filemanager.custom.mediachooser;

import android.view.View;
import android.widget.AdapterView;

import com.application.filemanager.folders.MediaActivity;

class VideoGridLongClickListener implements AdapterView.OnItemLongClickListener {

    final VideoBucketFragment fragment;

    VideoGridLongClickListener(VideoBucketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ((MediaActivity)fragment.getActivity()).viewSwitchButton.setVisibility(View.INVISIBLE);
        // The grid's adapter is taken to be a BucketAdapter.
        BucketAdapter bucketAdapter = (BucketAdapter) parent.getAdapter();
        bucketAdapter.selectionMode = true;
        bucketAdapter.notifyDataSetChanged();
        // From now on, grid taps toggle selection instead of opening the bucket.
        fragment.gridView.setOnItemClickListener(fragment.selectClickListener);
        Bucket bucket = bucketAdapter.getBucket(position);
        fragment.toggleSelection(bucket);

        // Returning true consumes the press, so no normal tap follows it.
        return true;
    }
}

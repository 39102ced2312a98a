/*
 * Long press on the bucket list: hides the view switch button, turns on selection mode and routes
 * later taps to selection. It then toggles the pressed bucket.
 */
package com.application.filemanager.custom.mediachooser;

import android.view.View;
import android.widget.AdapterView;

import com.application.filemanager.folders.MediaActivity;

class VideoListLongClickListener implements AdapterView.OnItemLongClickListener {

    final  VideoBucketFragment fragment;

    VideoListLongClickListener(VideoBucketFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ((MediaActivity)fragment.getActivity()).viewSwitchButton.setVisibility(View.INVISIBLE);
        // The list's adapter is taken to be a BucketListAdapter.
        BucketListAdapter listAdapter = (BucketListAdapter) parent.getAdapter();
        listAdapter.selectionMode = true;
        listAdapter.notifyDataSetChanged();
        // From now on, list taps toggle selection instead of opening the bucket.
        fragment.listView.setOnItemClickListener(fragment.selectClickListener);
        Bucket bucket = listAdapter.getBucket(position);
        fragment.toggleSelection(bucket);

        // Returning true consumes the press, so no normal tap follows it.
        return true;
    }
}

/*
 * Normal tap on a bucket in either view: maybe shows an ad, then passes the bucket's name to the
 * activity.
 */
package com.application.filemanager.custom.mediachooser;

import android.view.View;
import android.widget.AdapterView;

class VideoListItemClickListener implements AdapterView.OnItemClickListener {
    final  VideoBucketFragment fragment;
    VideoListItemClickListener(VideoBucketFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        fragment.showAd();

        // The item at the position is taken to be a Bucket.
        Bucket bucket = (Bucket) parent.getItemAtPosition(position);

        // Passes only the name, not the bucket id.
        fragment.selectionListener.onBucketClicked(bucket.name);
    }
}

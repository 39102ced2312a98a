package com.application.filemanager.custom.mediachooser;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

// SKELETON: placeholder so the build compiles; the media issue replaces it.
public class BucketListAdapter extends ArrayAdapter<Bucket> {
    public VideoBucketFragment host;
    public boolean selectionMode;
    public BucketListAdapter(Context context, int resource, ArrayList<Bucket> buckets, boolean isVideo) { super(context, resource, buckets); }
    public Bucket getBucket(int position) { return getItem(position); }
    public void setBuckets(ArrayList<Bucket> buckets) { }
    public void setAllSelected(boolean selected) { }
}

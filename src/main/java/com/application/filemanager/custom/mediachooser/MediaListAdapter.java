package com.application.filemanager.custom.mediachooser;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// SKELETON: placeholder so the build compiles; the media issue replaces it.
public class MediaListAdapter extends ArrayAdapter<MediaItem> {
    public VideoChooserFragment owner;
    public boolean selectionMode;
    public MediaListAdapter(Context context, int resource, List<MediaItem> items, boolean isVideo, boolean isWhatsapp) { super(context, resource, items); }
    public MediaItem getItemAt(int position) { return getItem(position); }
    public void setItems(List<MediaItem> items) { }
    public void setAllSelected(boolean selected) { }
}

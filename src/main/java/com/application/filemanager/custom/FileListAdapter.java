package com.application.filemanager.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

// SKELETON: placeholder so the build compiles; the category-screen issue replaces it.
public class FileListAdapter extends BaseAdapter {
    public boolean multiSelect;
    private List<FileItem> items;
    public FileListAdapter(Context context, List<FileItem> items) { this.items = items; }
    public FileItem getMediaItem(int i) { return items.get(i); }
    public void updateItems(List<FileItem> items) { this.items = items; notifyDataSetChanged(); }
    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int i) { return items.get(i); }
    @Override public long getItemId(int i) { return i; }
    @Override public View getView(int i, View view, ViewGroup parent) { return view; }
}

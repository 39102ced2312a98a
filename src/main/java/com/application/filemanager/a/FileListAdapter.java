/*
 * Turns the items held by a FileClipboard into list rows through BaseFileAdapter, using the
 * list_item_file layout and a shared thumbnail cache, and keeps a reference to the clipboard.
 */
package com.application.filemanager.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.application.filemanager.BaseFileAdapter;
import com.application.utils.ThumbnailCache;
import com.mtool.filemanager.R;

public class FileListAdapter extends BaseFileAdapter {
    final FileClipboard source;
    public FileListAdapter(Context context, FileClipboard source, ThumbnailCache thumbnailCache){
        super(context, R.layout.list_item_file, source.getItems(), thumbnailCache);
        this.source = source;
    }

    /**
     * Row building is left entirely to BaseFileAdapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        return super.getView(position, convertView, parent);
    }
}

package com.application.filemanager.folders;

import com.application.filemanager.custom.FileItem;

import java.util.List;

/**
 * Receives a reloaded category from FileQueryTask, on the main thread.
 */
public interface UpdateListener {

    void onUpdate(int processedFiles, List<FileItem> mediaItems, String error, List<FileItem> favouriteItems);
}

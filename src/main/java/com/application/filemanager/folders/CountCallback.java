package com.application.filemanager.folders;

import com.application.filemanager.custom.FileItem;

import java.util.List;

/**
 * Receives CountTask's results, on the main thread.
 */
public interface CountCallback {

    void onCountLoaded(int code, List<FileItem> data, String number, List<FileItem> docData);
}

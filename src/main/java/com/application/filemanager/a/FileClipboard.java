package com.application.filemanager.a;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The files copied or cut, kept for the process until a screen clears them.
 */
public class FileClipboard {

    private static FileClipboard instance;

    private final Set<File> files = new LinkedHashSet<>();
    private ClipboardMode mode;

    private FileClipboard() {
    }

    public static synchronized FileClipboard getInstance(Context context) {
        if (instance == null) {
            instance = new FileClipboard();
        }
        return instance;
    }

    /** Keeps a copy of the files, since the caller clears its selection right after. */
    public void setItems(Collection<File> items, ClipboardMode mode) {
        files.clear();
        files.addAll(items);
        this.mode = mode;
    }

    public Set<File> getFiles() {
        return files;
    }

    public List<File> getItems() {
        return new ArrayList<>(files);
    }

    public ClipboardMode getMode() {
        return mode;
    }

    public boolean isEmpty() {
        return files.isEmpty();
    }

    public void clear() {
        files.clear();
        mode = null;
    }
}

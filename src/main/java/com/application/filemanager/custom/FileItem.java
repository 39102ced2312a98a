package com.application.filemanager.custom;

import android.content.pm.ApplicationInfo;

/**
 * One file of a category listing. The type is the category code: 1 image, 2 audio, 3 video,
 * 4 app (apk), 7 document, 8 pdf, 10 archive, 15 folder.
 */
public class FileItem {

    /** The name shown instead of the file name, once the item was renamed in place. */
    public String displayName;

    private int type;
    private String name;
    private String path;
    private String mimeType;
    private long size;
    private long lastModified;
    private String thumbnailPath;
    private boolean selected;
    private ApplicationInfo applicationInfo;

    public int getMediaType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }
}

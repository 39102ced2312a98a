/*
 * One video entry: file path, byte size, formatted duration, date added in milliseconds and a
 * selection flag.
 */
package com.application.filemanager.custom.mediachooser;

public class MediaItem {


    public String path = null;
    public long size;


    public String durationText;
    public boolean selected = false;
    public long dateAdded;

    public MediaItem(String path,  boolean selected) {
        this.path = path;
        this.selected = selected;

    }
}

/*
 * Process-wide singleton that holds three lists shared between screens: media items, favourite
 * items and chooser items. Setters store the given list by reference, and each getter returns null
 * until its setter has run, so readers must check for null, as after the process is restarted.
 */
package com.application.filemanager.custom;

import com.application.filemanager.custom.mediachooser.MediaItem;

import java.util.List;

public class MediaListHolder {

    private List<FileItem> mediaItems;
    private List<FileItem> favouriteItems;
    private List<MediaItem> chooserItems;
    private static MediaListHolder instance = null;

    private MediaListHolder() {

    }

    /**
     * Made on first call; every later call returns the same object.
     */
    public static MediaListHolder getInstance() {
        if (instance == null) {
            instance = new MediaListHolder();
        }
        return instance;
    }

    public void setMediaItems(List<FileItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    public List<FileItem> getMediaItems() {
        return mediaItems;
    }

    public void setFavouriteItems(List<FileItem> favouriteItems) {
        this.favouriteItems = favouriteItems;
    }

    public List<FileItem> getFavouriteItems() {
        return favouriteItems;
    }

    public void setChooserItems(List<MediaItem> chooserItems) {
        this.chooserItems = chooserItems;
    }

    public List<MediaItem> getChooserItems() {
        return chooserItems;
    }
}

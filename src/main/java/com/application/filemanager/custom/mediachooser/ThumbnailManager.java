/*
 * Lazily creates one shared holder; its thumbnailLoader stays null until some caller assigns it.
 */
package com.application.filemanager.custom.mediachooser;

public class ThumbnailManager {
    private static ThumbnailManager instance;
    public ThumbnailLoader thumbnailLoader;

    public static ThumbnailManager getInstance() {
        if (instance == null) {
            instance = new ThumbnailManager();
        }
        return instance;
    }

}

/*
 * Column lists passed as projections to MediaStore queries for audio, images, video and general
 * files, so every query of a kind reads the same columns. Each array is a public static field
 * shared by all callers, so a change to one entry affects every later query that uses it.
 */
package com.application.filemanager.custom;

import android.provider.MediaStore;

public abstract class MediaProjections {
    /**
     * Besides path, size and dates, audio rows carry artist, duration and ALBUM_ID, which links a
     * track to its album.
     */
    public static String[] AUDIO_PROJECTION = new String[] {MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.DATE_ADDED,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.MIME_TYPE,
        MediaStore.Audio.Media.ALBUM_ID};

    /**
     * Image rows include BUCKET_ID and BUCKET_DISPLAY_NAME, the folder MediaStore groups the image
     * under, plus the date it was taken.
     */
    public static String[] IMAGE_PROJECTION = new String[] {MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    /**
     * Video rows add duration and the same bucket columns as images alongside path, size and
     * dates.
     */
    public static String[] VIDEO_PROJECTION = new String[] {MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.DATE_TAKEN,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Video.Media.DATE_MODIFIED,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.MIME_TYPE,
        MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
    /**
     * Generic files read only title, path, MIME type, dates and size.
     */
    public static String[] FILE_PROJECTION = new String[] {
        MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE
    };
}

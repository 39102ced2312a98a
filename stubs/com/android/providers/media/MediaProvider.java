/*
 * Stand-in for the device's media store (authority "media"), which Robolectric does not have.
 * Each query scans the files on the external storage into an in-memory SQLite table and runs the
 * app's query on it, so selection, arguments and sort order work as on a device. The start run
 * and the tests register it.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.Video.VideoColumns;
import android.provider.MediaStore.Audio.AudioColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class MediaProvider extends ContentProvider {

    private static final String TABLE = "files";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unlike the device's media store, which keeps its rows, this stub rebuilds the table from
        // the files on disk at every query.
        final SQLiteDatabase db = scan();
        int type = mediaType(uri);
        if (type >= 0) {
            // Restricts the query to that media type, given as the first argument.
            selection = FileColumns.MEDIA_TYPE + " = ?" + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
            String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
            args[0] = String.valueOf(type);
            if (selectionArgs != null) {
                System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            }
            selectionArgs = args;
        }
        // The table lives as long as the cursor.
        return new CursorWrapper(db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    /**
     * Deletes nothing here and returns 0, whereas the device's media store removes the matching
     * rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Stores nothing and returns null in this stub, while the device's media store adds a row and
     * returns its uri.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Changes nothing here and returns 0, unlike the device's media store, which updates the
     * matching rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /** The media type that the uri names (images, video, audio), or -1 for all files. */
    private static int mediaType(Uri uri) {
        String path = uri.getPath();
        return path.contains("/images/") ? FileColumns.MEDIA_TYPE_IMAGE
                : path.contains("/video/") ? FileColumns.MEDIA_TYPE_VIDEO
                : path.contains("/audio/") ? FileColumns.MEDIA_TYPE_AUDIO : -1;
    }

    private static SQLiteDatabase scan() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (" + FileColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + FileColumns.DATA + " TEXT, " + FileColumns.DISPLAY_NAME + " TEXT, " + FileColumns.TITLE + " TEXT, "
                + FileColumns.MIME_TYPE + " TEXT, " + FileColumns.MEDIA_TYPE + " INTEGER, " + FileColumns.SIZE + " INTEGER, "
                + FileColumns.DATE_ADDED + " INTEGER, " + FileColumns.DATE_MODIFIED + " INTEGER, "
                + VideoColumns.DATE_TAKEN + " INTEGER, " + VideoColumns.BUCKET_ID + " INTEGER, "
                + VideoColumns.BUCKET_DISPLAY_NAME + " TEXT, " + VideoColumns.DURATION + " INTEGER, "
                + AudioColumns.ARTIST + " TEXT, " + AudioColumns.ALBUM_ID + " INTEGER)");
        addFiles(db, Environment.getExternalStorageDirectory());
        return db;
    }

    private static void addFiles(SQLiteDatabase db, File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isHidden()) {
                continue;
            }
            if (file.isDirectory()) {
                addFiles(db, file);
            } else {
                db.insert(TABLE, null, row(file));
            }
        }
    }

    private static ContentValues row(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        int type = mime == null ? FileColumns.MEDIA_TYPE_NONE
                : mime.startsWith("image/") ? FileColumns.MEDIA_TYPE_IMAGE
                : mime.startsWith("video/") ? FileColumns.MEDIA_TYPE_VIDEO
                : mime.startsWith("audio/") ? FileColumns.MEDIA_TYPE_AUDIO : FileColumns.MEDIA_TYPE_NONE;
        File parent = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put(FileColumns.DATA, file.getAbsolutePath());
        values.put(FileColumns.DISPLAY_NAME, name);
        values.put(FileColumns.TITLE, dot < 0 ? name : name.substring(0, dot));
        values.put(FileColumns.MIME_TYPE, mime);
        values.put(FileColumns.MEDIA_TYPE, type);
        values.put(FileColumns.SIZE, file.length());
        values.put(FileColumns.DATE_ADDED, file.lastModified() / 1000);
        values.put(FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(VideoColumns.DATE_TAKEN, file.lastModified());
        values.put(VideoColumns.BUCKET_ID, parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put(VideoColumns.BUCKET_DISPLAY_NAME, parent.getName());
        if (type == FileColumns.MEDIA_TYPE_VIDEO || type == FileColumns.MEDIA_TYPE_AUDIO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                values.put(VideoColumns.DURATION, duration == null ? 0 : Long.parseLong(duration));
                values.put(AudioColumns.ARTIST, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            } catch (RuntimeException e) {
                values.put(VideoColumns.DURATION, 0);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return values;
    }
}

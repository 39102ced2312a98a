package com.application.filemanager;

import android.graphics.Bitmap;
import android.os.Environment;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Puts files on the emulated storage, registers the media store stand-in and gives the storage
 * its size, for the start run and the tests.
 */
public final class SampleFiles {

    private SampleFiles() {
    }

    /** The media store stand-in and a storage of 8,000,000 blocks, 3,000,000 of them free. */
    public static void setUpStorage() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8_000_000, 3_000_000, 3_000_000);
    }

    /**
     * A file at the path under the storage: an .apk is a copy of the app's resource package, a
     * .png a small picture, any other file as many bytes as the path has characters.
     */
    public static File put(String path) throws Exception {
        if (path.endsWith(".apk")) {
            File file = put(path, 0);
            Files.copy(Paths.get("target/resources.ap_"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } else if (path.endsWith(".png")) {
            File file = put(path, 0);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        }
        return put(path, path.length());
    }

    /**
     * A file of the given number of bytes at the path under the storage. Robolectric keeps the
     * public folders (Download/...) apart from the storage directory, so such a path goes there.
     */
    public static File put(String path, long bytes) throws Exception {
        File file = path.startsWith(Environment.DIRECTORY_DOWNLOADS + "/")
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile(), path)
                : new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(bytes);
        }
        return file;
    }

    /** A few files of every category. */
    public static void putAll() throws Exception {
        for (String path : new String[]{"DCIM/Camera/beach.jpg", "DCIM/Camera/dog.png", "Movies/clip.mp4",
                "Music/song.mp3", "Apps/app.apk", "Backups/archive.zip", "Documents/guide.pdf",
                "Download/readme.txt", "Download/Manual/setup.txt",
                "Documents/letter.doc", "Documents/notes.txt", "WhatsApp/Media/WhatsApp Images/IMG-1.jpg"}) {
            put(path);
        }
    }
}

package com.application.filemanager;

import android.os.Environment;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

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
     * A file at the path under the storage, with some bytes; an .apk is a copy of the app's
     * resource package. Robolectric keeps the public folders (Download/...) apart from the storage
     * directory, so such a path goes there.
     */
    public static File put(String path) throws Exception {
        File file = path.startsWith(Environment.DIRECTORY_DOWNLOADS + "/")
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile(), path)
                : new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        if (path.endsWith(".apk")) {
            Files.copy(Paths.get("target/resources.ap_"), file.toPath());
        } else {
            Files.write(file.toPath(), path.getBytes());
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

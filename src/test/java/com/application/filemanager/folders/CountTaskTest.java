package com.application.filemanager.folders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.application.filemanager.SampleFiles;
import com.application.filemanager.custom.FileItem;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountTaskTest {

    @After
    public void tearDown() {
        MainActivity.showHidden = false;
    }

    @Test
    public void loadCategoryGivesTheCategorysFilesOrNull() throws Exception {
        SampleFiles.setUpStorage();
        File apk = SampleFiles.put("Apps/app.apk");
        SampleFiles.put("Music/song.mp3");
        SampleFiles.put("Backups/a.zip");
        SampleFiles.put("Download/readme.txt");
        SampleFiles.put("Download/.secret");
        SampleFiles.put("Download/Sub/b.txt");
        Context context = RuntimeEnvironment.getApplication();

        List<FileItem> music = CountTask.loadCategory(context, 2);
        assertEquals(1, music.size());
        assertEquals(2, music.get(0).getMediaType());
        assertEquals("song.mp3", new File(music.get(0).getFilePath()).getName());
        List<FileItem> apps = CountTask.loadCategory(context, 4);
        assertEquals(1, apps.size());
        assertEquals(apk.getAbsolutePath(), apps.get(0).getApplicationInfo().sourceDir);
        assertEquals(10, CountTask.loadCategory(context, 10).get(0).getMediaType());
        assertNull(CountTask.loadCategory(context, 8));

        // sub-folders are type 15; hidden files only when they are shown
        List<FileItem> downloads = CountTask.loadCategory(context, 11);
        assertEquals(2, downloads.size());
        for (FileItem item : downloads) {
            assertEquals(item.getFilePath().endsWith("/Sub") ? 15 : 7, item.getMediaType());
        }
        MainActivity.showHidden = true;
        assertEquals(3, CountTask.loadCategory(context, 11).size());
    }
}

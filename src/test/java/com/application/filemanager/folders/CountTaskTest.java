/*
 * Checks CountTask.loadCategory on storage that SampleFiles.setUpStorage resets, holding one .apk
 * under Apps and one .zip under Backups.
 */
package com.application.filemanager.folders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.application.filemanager.SampleFiles;
import com.application.filemanager.custom.FileItem;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountTaskTest {

    @Test
    public void loadCategoryGivesTheCategorysFilesOrNull() throws Exception {
        SampleFiles.setUpStorage();
        File apk = SampleFiles.put("Apps/app.apk");
        SampleFiles.put("Backups/a.zip");
        Context context = RuntimeEnvironment.getApplication();

        // Category 4 returns exactly that one .apk, and its FileItem carries application info
        // whose sourceDir is the file's absolute path.
        List<FileItem> apps = CountTask.loadCategory(context, 4);
        assertEquals(1, apps.size());
        assertEquals(apk.getAbsolutePath(), apps.get(0).getApplicationInfo().sourceDir);
        // Category 10 yields items whose media type equals the number asked for; only the first
        // item is read.
        assertEquals(10, CountTask.loadCategory(context, 10).get(0).getMediaType());
        // Category 8 returns null rather than an empty list, so callers must check for null.
        assertNull(CountTask.loadCategory(context, 8));
    }
}

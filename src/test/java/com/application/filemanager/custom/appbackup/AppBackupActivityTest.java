/*
 * Installs fake packages with known APK bytes and opens the app backup screen the way the home
 * screen does. It then checks that system apps are not listed, and that Back up with nothing
 * checked only shows a toast. Finally it checks that checked apps are copied byte for byte to
 * "<label>.apk" in the backup folder.
 */
package com.application.filemanager.custom.appbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.application.filemanager.custom.systembackup.BackupHelper;
import com.application.filemanager.folders.HomeScreen;
import com.mtool.filemanager.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppBackupActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs an app whose APK holds the given bytes. */
    private void install(String pkg, String label, int flags, byte[] apk) throws Exception {
        // The APK is written to the cache dir, and sourceDir points at it, so the backup has real
        // bytes to copy.
        File file = new File(app.getCacheDir(), pkg + ".apk");
        Files.write(file.toPath(), apk);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = file.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void backsUpTheCheckedUserApps() throws Exception {
        // Includes a zero byte in the middle, so the copy must keep bytes rather than stop at a
        // zero.
        byte[] notes = {1, 2, 3, 0, 4};
        // 20000 bytes whose only nonzero byte is the last, so a copy cut short anywhere would not
        // match.
        byte[] maps = new byte[20000];
        maps[19999] = 9;
        install("org.notes", "Notes", 0, notes);
        install("org.maps", "Maps", 0, maps);
        // FLAG_SYSTEM marks it as a system app, which the list must leave out.
        install("org.system", "System UI", ApplicationInfo.FLAG_SYSTEM, new byte[]{7});

        AppBackupActivity activity = Robolectric.buildActivity(AppBackupActivity.class,
                HomeScreen.tap(R.id.appbackup, 0)).setup().get();
        ListView list = activity.findViewById(R.id.list_apps);
        ListAdapter adapter = list.getAdapter();
        List<Object> names = new ArrayList<>();
        // The adapter items are collected so apps can be found by label and clicked by their
        // position.
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        assertFalse(names.contains("System UI"));
        File folder = new File(BackupHelper.get(app).getBackupPath());
        // The file count is taken first so the test still works when the backup folder already
        // holds files.
        int files = folder.list().length;

        // With nothing checked, Back up only shows the select_apps toast and writes no file.
        activity.findViewById(R.id.btn_backup).performClick();
        assertEquals(app.getString(R.string.select_apps), ShadowToast.getTextOfLatestToast());
        assertEquals(files, folder.list().length);

        // Clicking a row by index checks that app. Positions come from the label list, so list
        // order does not matter.
        shadowOf(list).performItemClick(names.indexOf("Notes"));
        shadowOf(list).performItemClick(names.indexOf("Maps"));
        activity.findViewById(R.id.btn_backup).performClick();
        assertArrayEquals(notes, Files.readAllBytes(new File(folder, "Notes.apk").toPath()));
        assertArrayEquals(maps, Files.readAllBytes(new File(folder, "Maps.apk").toPath()));
        // Exactly two new files, one per checked app, named after the label.
        assertEquals(files + 2, folder.list().length);
        // The toast starts with the count of apps backed up and the folder path.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("2 apps backed up to " + folder));
    }
}

/*
 * Tests FolderActivity both as a directory browser and as the paste target for the shared
 * FileClipboard. Each test starts from Docs/a.pdf (3 bytes), Docs/b.pdf (2 bytes) and an empty
 * Target folder, and tearDown resets the static showHidden flag and empties the clipboard
 * singleton so nothing carries into the next test. pasteFrom plays the whole copy or cut round
 * trip: select on a DataActivity, start the folder screen for a result, open Target, paste, then
 * feed RESULT_OK back so the category screen reloads. The last test calls the static copyFile and
 * moveFile directly to pin down clash naming and the refusal to move a folder into itself.
 */
package com.application.filemanager.folders;

import static com.application.filemanager.folders.TestFiles.fromTile;
import static com.application.filemanager.folders.TestFiles.items;
import static com.application.filemanager.folders.TestFiles.shows;
import static com.application.filemanager.folders.TestFiles.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.application.filemanager.SampleFiles;
import com.application.filemanager.a.ClipboardMode;
import com.application.filemanager.a.FileClipboard;
import com.application.filemanager.custom.MediaListHolder;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {

    private File a, b, target;
    /**
     * The same singleton the activities use, so setting it here is what a paste sees.
     */
    private final FileClipboard clipboard = FileClipboard.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        FileUtils.isGridView = true;
        a = SampleFiles.put("Docs/a.pdf", 3);
        b = SampleFiles.put("Docs/b.pdf", 2);
        // Target sits at the storage root, so it is listed beside Docs.
        target = new File(Environment.getExternalStorageDirectory(), "Target");
        target.mkdirs();
    }

    @After
    public void tearDown() {
        MainActivity.showHidden = false;
        clipboard.clear();
    }

    /**
     * A null directory is passed through as a null extra; the browse test shows this opens the
     * same listing as the internal-storage tile.
     */
    private static FolderActivity open(File dir) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderActivity.class)
                .putExtra("directory", dir == null ? null : dir.getAbsolutePath());
        return Robolectric.buildActivity(FolderActivity.class, intent).setup().get();
    }

    /**
     * Builds every row fresh from the list adapter and reads tvFileName, so it always reads the
     * list view.
     */
    private static List<String> rows(FolderActivity activity) {
        ListView list = activity.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvFileName)).getText().toString());
        return names;
    }

    /**
     * The name must be listed; otherwise indexOf gives -1 and the click goes to an invalid
     * position.
     */
    private static void tap(FolderActivity activity, String name) {
        ListView list = activity.findViewById(R.id.list);
        list.performItemClick(null, rows(activity).indexOf(name), 0);
    }

    /** Picks the files on a category screen and copies (2) or cuts (1) them into the Target folder. */
    private FolderActivity pasteFrom(DataActivity category, int action, int... positions) {
        GridView grid = category.findViewById(R.id.gridview);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, positions[0], 0);
        for (int i = 1; i < positions.length; i++)
            grid.performItemClick(null, positions[i], 0);
        category.onActionItemClicked(null, new RoboMenuItem(action));
        ShadowActivity.IntentForResult asked = shadowOf(category).getNextStartedActivityForResult();
        assertEquals(action == R.id.action_copy ? 2 : 1, asked.requestCode);
        // The folder screen is built from the exact intent the category screen asked with, and is
        // given the category as caller so it finishes with a result after the paste.
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, asked.intent).setup().get();
        shadowOf(folder).setCallingActivity(category.getComponentName());
        tap(folder, "Target");
        assertTrue(shadowOf(folder).clickMenuItem(R.id.menu_paste));
        // With a caller, paste finishes the folder screen with RESULT_OK and empties the
        // clipboard.
        assertTrue(folder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(folder).getResultCode());
        // Handing that result back is what makes the category screen reload.
        shadowOf(category).receiveResult(asked.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(clipboard.getFiles().isEmpty());
        return folder;
    }

    @Test
    public void browsesIntoSubFolderAndBackUp() throws Exception {
        SampleFiles.put("Browse/inner/y.txt", 1);
        SampleFiles.put("Browse/B.txt", 1);
        SampleFiles.put("Browse/broken.apk", 10);
        FolderActivity activity = fromTile(FolderActivity.class, R.id.rl_internal, R.id.txt_internal);
        assertTrue(rows(activity).containsAll(Arrays.asList("Browse", "Docs", "Target")));
        tap(activity, "Browse");
        // The folder comes first, then the files: inner, then B.txt and broken.apk.
        assertEquals(Arrays.asList("inner", "B.txt", "broken.apk"), rows(activity));
        tap(activity, "inner");
        assertEquals(Arrays.asList("y.txt"), rows(activity));
        // The action bar title follows the current folder.
        assertEquals("inner", activity.getSupportActionBar().getTitle());
        // Each back press climbs one level; at the root it finishes with RESULT_CANCELED instead.
        activity.onBackPressed();
        assertEquals(3, rows(activity).size());
        activity.onBackPressed();
        assertTrue(rows(activity).contains("Browse"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // A null directory opens the same listing as the tile.
        assertEquals(rows(activity), rows(open(null)));
    }

    @Test
    public void hiddenFilesFollowTheSetting() throws Exception {
        SampleFiles.put("Docs/.secret", 1);
        // The dot file stays hidden until the static showHidden is set; tearDown resets it.
        assertFalse(rows(open(a.getParentFile())).contains(".secret"));
        MainActivity.showHidden = true;
        assertTrue(rows(open(a.getParentFile())).contains(".secret"));
    }

    @Test
    public void opensFileAndSelectsAndDeletesOnItsOwnListing() {
        FolderActivity activity = open(a.getParentFile());
        tap(activity, "a.pdf");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());

        ListView list = activity.findViewById(R.id.list);
        // Row 1 is b.pdf, since rows are ordered by name; deleting it leaves only a.pdf.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(activity.getWindow().getDecorView(), "1 selected"));
        activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        DataActivityTest.press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertEquals(Arrays.asList("a.pdf"), rows(activity));
        assertTrue(activity.selectedFiles.isEmpty());
    }

    @Test
    public void copiesTwoFilesFromCategoryScreenWhichReloads() throws Exception {
        DataActivity category = fromTile(DataActivity.class, R.id.ll_pdfs, R.id.txt_totalpdfs);
        pasteFrom(category, R.id.action_copy, 0, 1);
        // Copies keep the sources' sizes, 3 and 2 bytes, and the originals stay.
        assertEquals(3, new File(target, "a.pdf").length());
        assertEquals(2, new File(target, "b.pdf").length());
        assertTrue(a.exists() && b.exists());
        GridView grid = category.findViewById(R.id.gridview);
        // The reload completes later, so waitFor polls until the PDF category shows four files,
        // the two copies in Target included.
        MainActivityTest.waitFor(() -> grid.getAdapter().getCount() == 4);
    }

    @Test
    public void cutMovesFileIntoFolder() throws Exception {
        DataActivity category = start(DataActivity.class, "Downloads", items(8, a, b));
        // Cuts only b.pdf, at position 1.
        pasteFrom(category, R.id.action_cut, 1);
        assertFalse(b.exists());
        assertEquals(2, new File(target, "b.pdf").length());
        // The category screen drops the moved file, and a.pdf becomes item 0 of the shared items.
        assertEquals(1, ((GridView) category.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals(a.getPath(), MediaListHolder.getInstance().getMediaItems().get(0).getFilePath());
    }

    @Test
    public void pastingWhereTheFilesAreLosesNothing() throws Exception {
        FolderActivity activity = open(a.getParentFile());
        // Cutting into the folder the file already sits in must leave it intact at 3 bytes.
        clipboard.setItems(Arrays.asList(a), ClipboardMode.Cut);
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        assertEquals(3, a.length());
        // Copying there instead keeps the original and writes the copy under a numbered name, a
        // (1).pdf.
        clipboard.setItems(Arrays.asList(a), ClipboardMode.Copy);
        shadowOf(activity).clickMenuItem(R.id.menu_paste);
        assertEquals(3, a.length());
        assertEquals(3, new File(a.getParentFile(), "a (1).pdf").length());
        // Opened without a caller, the screen stays, shows the copy and empties the clipboard.
        assertFalse(activity.isFinishing());
        assertTrue(rows(activity).contains("a (1).pdf"));
        assertTrue(clipboard.getFiles().isEmpty());
    }

    @Test
    public void copyAndMoveRules() throws Exception {
        File dir = a.getParentFile();
        SampleFiles.put("Docs/sub/deep/z.txt", 1);
        // Copying a folder copies its whole tree under the target.
        FolderActivity.copyFile(dir, target);
        assertEquals(1, new File(target, "Docs/sub/deep/z.txt").length());
        // A second copy clashes with Target/Docs and goes to Docs (1).
        FolderActivity.copyFile(dir, target);
        assertEquals(3, new File(target, "Docs (1)/a.pdf").length());
        // Moving a folder into itself or into one of its subfolders throws IOException and leaves
        // its files in place.
        for (File into : new File[] {dir, new File(dir, "sub")}) {
            try {
                FolderActivity.moveFile(dir, into);
                throw new AssertionError("moved into itself");
            } catch (IOException expected) {
                assertTrue(a.exists());
            }
        }
        // Moving b.pdf onto an existing 4-byte b.pdf keeps that file and stores the moved one as b
        // (1).pdf.
        SampleFiles.put("Target/b.pdf", 4);
        FolderActivity.moveFile(b, target);
        assertEquals(4, new File(target, "b.pdf").length());
        assertEquals(2, new File(target, "b (1).pdf").length());
        // Moving a folder carries its nested files along and removes the source folder.
        FolderActivity.moveFile(new File(dir, "sub"), target);
        assertEquals(1, new File(target, "sub/deep/z.txt").length());
        assertFalse(new File(dir, "sub").exists());
    }
}

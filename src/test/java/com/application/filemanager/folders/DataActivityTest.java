/*
 * Drives DataActivity under Robolectric, opening it either with TestFiles.fromTile and a pair of
 * layout ids or with TestFiles.start, a title and a prepared item list, then working its grid and
 * list through clicks and long presses. A selection is begun by calling an adapter view's
 * long-click listener, later taps add to it, and action-mode items go straight to
 * onActionItemClicked followed by a main-looper idle so posted dialogs, toasts and refreshes exist
 * before anything is checked. Outcomes are read from started intents, broadcasts, toasts, the file
 * system and the shared MediaListHolder items. DocumentsActivityTest reuses the static helpers
 * press, enter and rowName.
 */
package com.application.filemanager.folders;

import static com.application.filemanager.folders.TestFiles.fromTile;
import static com.application.filemanager.folders.TestFiles.items;
import static com.application.filemanager.folders.TestFiles.shows;
import static com.application.filemanager.folders.TestFiles.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.application.filemanager.SampleFiles;
import com.application.filemanager.custom.MediaListHolder;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

    /**
     * Two music files of 3 and 4 bytes, recreated before each test; the properties test sums them
     * to 7 B.
     */
    private File a, b;

    @Before
    public void setUp() throws Exception {
        // isGridView is static and outlives a single screen, so it is reset to grid here; with it
        // true the switcher starts on child 0, and child 1 is the list.
        FileUtils.isGridView = true;
        a = SampleFiles.put("Music/a.mp3", 3);
        b = SampleFiles.put("Music/b.mp3", 4);
    }

    /**
     * The items are given as a then b, so grid position 0 is a.mp3 and position 1 is b.mp3, which
     * the open, share and rename tests rely on.
     */
    private DataActivity music() {
        return start(DataActivity.class, "Music", items(2, a, b));
    }

    /**
     * Calls the listener directly with a null row view and id 0, which is how every test here
     * starts a selection.
     */
    private static void longPress(AdapterView<?> view, int position) {
        view.getOnItemLongClickListener().onItemLongClick(view, null, position, 0);
    }

    /**
     * Passes no ActionMode, only the item id, then idles the main looper so whatever the action
     * posts has run.
     */
    private static void act(DataActivity activity, int id) {
        activity.onActionItemClicked(null, new RoboMenuItem(id));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idling after the click lets the button's posted work, such as deleting files and refreshing
     * the adapter, finish before the caller asserts.
     */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types the text into the open input dialog and presses OK. */
    static void enter(String text) {
        // Acts on the most recent dialog, so it must be called right after the action that opened
        // the input dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Builds a fresh row from the adapter and reads tvFileName, falling back to txt_medianame when
     * that row layout lacks it, so it serves both grid and list rows.
     */
    static String rowName(AdapterView<?> view, int position) {
        View row = view.getAdapter().getView(position, null, view);
        TextView name = row.findViewById(R.id.tvFileName);
        return (name != null ? name : (TextView) row.findViewById(R.id.txt_medianame)).getText().toString();
    }

    @Test
    public void musicTileListsInGridAndListBySwitchButtonAndMenu() throws Exception {
        // File order on disk is not fixed, so the two names are compared as a set.
        DataActivity activity = fromTile(DataActivity.class, R.id.ll_music, R.id.txt_totalmusic);
        ViewSwitcher switcher = activity.findViewById(R.id.viewswitcher);
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(0, switcher.getDisplayedChild());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(new HashSet<>(Arrays.asList("a.mp3", "b.mp3")),
                new HashSet<>(Arrays.asList(rowName(grid, 0), rowName(grid, 1))));

        // The switch button flips to the list, which shows the same items in the same order as the
        // grid.
        activity.findViewById(R.id.btn_switchview).performClick();
        assertEquals(1, switcher.getDisplayedChild());
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(rowName(grid, 0), rowName(list, 0));

        // The menu item flips back to the grid and sets the shared isGridView flag as well.
        shadowOf(activity).clickMenuItem(R.id.menu_changeView);
        assertEquals(0, switcher.getDisplayedChild());
        assertTrue(FileUtils.isGridView);
    }

    @Test
    public void deleteInGridAndCutInListShowInTheOtherView() throws Exception {
        // A third file makes three items, so deleting two of them leaves exactly one.
        SampleFiles.put("Music/c.mp3");
        DataActivity activity = fromTile(DataActivity.class, R.id.ll_music, R.id.txt_totalmusic);
        GridView grid = activity.findViewById(R.id.gridview);
        ListView list = activity.findViewById(R.id.list);
        // Long press on 0 and a tap on 1 select two items before delete.
        longPress(grid, 0);
        grid.performItemClick(null, 1, 0);
        act(activity, R.id.action_delete);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The count reaches 1 only once the delete has run, so waitFor polls; the list is then
        // checked after switching, showing both views got the change.
        MainActivityTest.waitFor(() -> grid.getAdapter().getCount() == 1);
        activity.findViewById(R.id.btn_switchview).performClick();
        assertEquals(1, list.getAdapter().getCount());

        longPress(list, 0);
        act(activity, R.id.action_cut);
        // The paste in the folder screen moves the file away.
        assertTrue(new File(MediaListHolder.getInstance().getMediaItems().get(0).getFilePath()).delete());
        // Feeding RESULT_OK back from the started paste screen makes the activity reload; with the
        // file gone both views end up empty.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        MainActivityTest.waitFor(() -> list.getAdapter().getCount() == 0);
        activity.findViewById(R.id.btn_switchview).performClick();
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void opensFileInViewerOrToastsWithoutViewer() {
        DataActivity activity = music();
        GridView grid = activity.findViewById(R.id.gridview);
        // Outside selection mode a tap opens the file with an ACTION_VIEW intent carrying its file
        // URI and the MIME type for .mp3.
        grid.performItemClick(null, 1, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(b), view.getData());
        assertEquals("audio/mpeg", view.getType());

        // checkActivities makes starting an activity with no matching handler fail, so the next
        // tap ends in the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.performItemClick(null, 0, 0);
        assertEquals("Oops! No Applications found to open this", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsFolderRowOpensFolderScreen() throws Exception {
        // The folder itself is the item, so tapping it starts FolderActivity with its path in the
        // directory extra instead of a viewer.
        File dir = SampleFiles.put("Download/sub/x.txt", 1).getParentFile();
        DataActivity activity = start(DataActivity.class, "Downloads", items(0, dir));
        ((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(dir.getAbsolutePath(), next.getStringExtra("directory"));
    }

    @Test
    public void aTileReusedForAnAppIsNotOverwrittenByItsEarlierThumbnail() throws Exception {
        SampleFiles.put("Download/a.png");
        SampleFiles.put("Download/b.apk");
        DataActivity activity = fromTile(DataActivity.class, R.id.ll_downloads, R.id.txt_totaldownloads);
        GridView grid = activity.findViewById(R.id.gridview);
        // Order is not fixed, so the image's position is found by name; the app is at the other
        // one.
        int image = rowName(grid, 0).equals("a.png") ? 0 : 1;
        // Runs AsyncTask background work inline on the calling thread, so only the result delivery
        // stays queued on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        View tile = grid.getAdapter().getView(image, null, grid);
        // Rebinding the same view to the other position recycles it the way a scrolling grid does,
        // while the image's thumbnail result is still pending.
        grid.getAdapter().getView(1 - image, tile, grid);
        ImageView picture = tile.findViewById(R.id.img_category);
        Drawable app = picture.getDrawable();
        // Delivering that pending result must not replace the app's drawable on the recycled tile.
        ShadowLooper.idleMainLooper();
        assertSame(app, picture.getDrawable());
    }

    @Test
    public void longPressSelectsWithCountThenSelectAllAndUnselectAll() {
        DataActivity activity = music();
        GridView grid = activity.findViewById(R.id.gridview);
        // The long press selects item 0; the count title appears only after the looper idles.
        longPress(grid, 0);
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        assertTrue(shows(decor, "1 selected"));
        assertTrue(MediaListHolder.getInstance().getMediaItems().get(0).isSelected());

        RoboMenuItem selectAll = new RoboMenuItem(R.id.action_selectAll);
        // The first press selects every item and retitles the menu item Unselect all; the second
        // press clears the selection and restores Select all.
        activity.onActionItemClicked(null, selectAll);
        assertTrue(shows(decor, "2 selected"));
        assertEquals("Unselect all", selectAll.getTitle());
        assertTrue(MediaListHolder.getInstance().getMediaItems().get(1).isSelected());

        activity.onActionItemClicked(null, selectAll);
        assertEquals("Select all", selectAll.getTitle());
        assertFalse(shows(decor, "2 selected"));
        assertFalse(MediaListHolder.getInstance().getMediaItems().get(0).isSelected());
        // selectedFiles is read directly to confirm the clear reached the activity's own set, not
        // just the item flags.
        assertTrue(activity.selectedFiles.isEmpty());
    }

    @Test
    public void sharesOneOrSeveralFiles() {
        DataActivity activity = music();
        GridView grid = activity.findViewById(R.id.gridview);
        longPress(grid, 0);
        act(activity, R.id.action_share);
        // Share starts a wrapping intent whose EXTRA_INTENT holds the real one; one file gives
        // ACTION_SEND with a single stream URI and the file's MIME type.
        Intent one = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals("audio/mpeg", one.getType());
        assertEquals(Uri.fromFile(a), one.getParcelableExtra(Intent.EXTRA_STREAM));

        // Adding the second file switches to ACTION_SEND_MULTIPLE with both URIs in the stream
        // list.
        grid.performItemClick(null, 1, 0);
        act(activity, R.id.action_share);
        Intent several = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, several.getAction());
        assertEquals(2, several.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void propertiesOfOneAndOfSeveral() {
        DataActivity activity = music();
        GridView grid = activity.findViewById(R.id.gridview);
        longPress(grid, 0);
        act(activity, R.id.action_info);
        // For one file the dialog title is its name, and the message lists size, path, the
        // FileUtils last-modified text and the MIME type.
        String one = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertEquals("a.mp3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(one, one.contains("Size: 3 B") && one.contains("Path: " + a.getAbsolutePath())
                && one.contains("Last modified: " + FileUtils.getLastModified(a.getAbsolutePath()))
                && one.contains("Type: audio/mpeg"));

        grid.performItemClick(null, 1, 0);
        act(activity, R.id.action_info);
        String several = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // For two files the message names both and sums the sizes: 3 + 4 = 7 B.
        assertTrue(several, several.contains("a.mp3") && several.contains("b.mp3") && several.contains("Size: 7 B"));
    }

    @Test
    public void renameRefusesEmptyNameAndShowsTheNewName() {
        DataActivity activity = music();
        GridView grid = activity.findViewById(R.id.gridview);
        longPress(grid, 0);
        act(activity, R.id.action_rename);
        // A blank name is refused and the file stays; the selection survives, which is why rename
        // can be fired again without a new long press.
        enter("  ");
        assertTrue(a.exists());

        act(activity, R.id.action_rename);
        // A valid name renames on disk, toasts with the old name, updates the shared item's path
        // and both views' rows, and clears the selection.
        enter("c.mp3");
        File c = new File(a.getParentFile(), "c.mp3");
        assertTrue(c.exists() && !a.exists());
        assertEquals("a.mp3 renamed", ShadowToast.getTextOfLatestToast());
        assertEquals(c.getAbsolutePath(), MediaListHolder.getInstance().getMediaItems().get(0).getFilePath());
        assertEquals("c.mp3", rowName(grid, 0));
        assertEquals("c.mp3", rowName((ListView) activity.findViewById(R.id.list), 0));
        // The other item keeps its position after the rename.
        assertEquals("b.mp3", rowName(grid, 1));
        assertTrue(activity.selectedFiles.isEmpty());
    }

    @Test
    public void addsHomeScreenShortcutsForFolderAndFile() throws Exception {
        File dir = SampleFiles.put("Download/sub/x.txt", 1).getParentFile();
        File doc = SampleFiles.put("Download/d.pdf", 4);
        // A folder and a PDF are the two items; both get selected below.
        DataActivity activity = start(DataActivity.class, "Downloads", items(8, dir, doc));
        GridView grid = activity.findViewById(R.id.gridview);
        longPress(grid, 0);
        grid.performItemClick(null, 1, 0);
        act(activity, R.id.menu_add_homescreen_icon);
        assertEquals("Shortcut created", ShadowToast.getTextOfLatestToast());
        // One INSTALL_SHORTCUT broadcast goes out per selected entry, so two are expected.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(2, sent.size());
        for (Intent shortcut : sent) {
            assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
            Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            // The folder's shortcut opens MainActivity at its path in the directory extra, while
            // the file's views it with its MIME type.
            if (dir.getName().equals(shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))) {
                assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
                assertEquals(dir.getAbsolutePath(), target.getStringExtra("directory"));
            } else {
                assertEquals(Intent.ACTION_VIEW, target.getAction());
                assertEquals(Uri.fromFile(doc), target.getData());
                assertEquals("application/pdf", target.getType());
            }
        }
    }

    @Test
    public void extractsZipNextToItselfAndOffersToOpenIt() throws Exception {
        // The zero-byte file is overwritten with a real archive holding in/x.txt with five bytes,
        // "hello".
        File zip = SampleFiles.put("Download/z.zip", 0);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("in/x.txt"));
            out.write("hello".getBytes());
        }
        DataActivity activity = start(DataActivity.class, "Compressed", items(10, zip, a));
        GridView grid = activity.findViewById(R.id.gridview);
        longPress(grid, 0);
        act(activity, R.id.menu_extractzip);
        // Extraction goes beside the archive into a folder named after it without the extension,
        // so z.zip becomes z.
        File dir = new File(zip.getParentFile(), "z");
        assertEquals(5, new File(dir, "in/x.txt").length());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("File extracted", shadowOf(dialog).getTitle().toString());
        // Once extraction ends, both the selection and its count title are cleared.
        assertTrue(activity.selectedFiles.isEmpty());
        assertFalse(shows(activity.getWindow().getDecorView(), "1 selected"));
        // Confirming the result dialog opens FolderActivity at the extracted folder.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(dir.getAbsolutePath(), open.getStringExtra("directory"));
    }

    @Test
    public void extractIsOfferedOnlyForOneArchive() throws Exception {
        File zip = SampleFiles.put("Download/z.zip", 0);
        DataActivity activity = start(DataActivity.class, "Compressed", items(10, zip, a));
        GridView grid = activity.findViewById(R.id.gridview);
        // Both action-mode menus are inflated into one RoboMenu so onPrepareActionMode can be
        // called directly and its visibility choices read.
        RoboMenu menu = new RoboMenu(activity);
        activity.getMenuInflater().inflate(R.menu.action_file, menu);
        activity.getMenuInflater().inflate(R.menu.action_file_single, menu);
        longPress(grid, 0);
        activity.onPrepareActionMode(null, menu);
        // With only the zip selected, extract is shown.
        assertTrue(menu.findItem(R.id.menu_extractzip).isVisible());
        grid.performItemClick(null, 1, 0);
        // With the zip and the mp3 selected, extract is hidden.
        activity.onPrepareActionMode(null, menu);
        assertFalse(menu.findItem(R.id.menu_extractzip).isVisible());
        // Tapping the zip again deselects it, and with only the mp3 left extract stays hidden.
        grid.performItemClick(null, 0, 0);
        activity.onPrepareActionMode(null, menu);
        assertFalse(menu.findItem(R.id.menu_extractzip).isVisible());
    }

    @Test
    public void deleteAfterConfirmingUpdatesTheList() {
        DataActivity activity = start(DataActivity.class, "Downloads", items(2, a, b));
        GridView grid = activity.findViewById(R.id.gridview);
        longPress(grid, 0);
        act(activity, R.id.action_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation message carries the selection count, here "Delete 1 items?".
        assertEquals("Delete 1 items?", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Confirming removes the file, toasts Deleted, leaves only b.mp3 in the grid and empties
        // the selection.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("b.mp3", rowName(grid, 0));
        assertTrue(activity.selectedFiles.isEmpty());
    }
}

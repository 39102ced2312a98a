/*
 * Robolectric tests for the home screen: storage usage, the count on each tile, the screens the
 * tiles and storage rows open, the menu, the drawer, the ad banner and the saved choices. setUp
 * points MainActivity at the current test's storage folder and prepares it before any activity is
 * built. showHidden and isGridView are static, so setUp and tearDown reset them and no test sees
 * another test's choices. The counts arrive from background threads, so start() builds the
 * activity and polls the main looper through waitFor until every count view has text. Only then
 * does click() tap a view and read the intent that the tap started.
 */
package com.application.filemanager.folders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.filemanager.NavigationDrawerFragment;
import com.application.filemanager.SampleFiles;
import com.application.filemanager.custom.FileItem;
import com.application.filemanager.custom.MediaListHolder;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The external storage root that setUp reads; the storage rows and the sd card tiles are
     * expected to open this folder.
     */
    private File storage;

    @Before
    public void setUp() {
        storage = Environment.getExternalStorageDirectory();
        // Read once when the class loads; each test has its own storage folder.
        MainActivity.externalStoragePath = storage.getPath();
        // Reset before the activity is built, because the restart test leaves showHidden true and
        // isGridView false in these static fields.
        MainActivity.showHidden = false;
        FileUtils.isGridView = true;
        // Prepares storage only after the path is set, so the activity built later reads the
        // prepared folder.
        SampleFiles.setUpStorage();
    }

    /**
     * Restores the static flags here as well, so test classes that run later start from the
     * defaults.
     */
    @After
    public void tearDown() {
        MainActivity.showHidden = false;
        FileUtils.isGridView = true;
    }

    /** Runs the main looper until the condition holds (the counts come from background threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds, each running the main looper's pending
        // tasks so results posted from background threads reach the views.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // One more idle after the loop runs work posted during the last sleep. The assert turns a
        // timeout into a failure instead of a silent return.
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the home screen and waits until every tile has its count. */
    private static MainActivity start() throws InterruptedException {
        // setup() takes the activity through create, start and resume, which begins the counting.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> {
            // Each of the nine tile count views stays empty until its count is posted, so any
            // empty text means loading is still running.
            for (int id : new int[]{R.id.txt_totalimages, R.id.txt_totalvideos, R.id.txt_totalmusic, R.id.txt_totalapps,
                    R.id.txt_totaldocs, R.id.txt_totalpdfs, R.id.txt_totalwhatsapp, R.id.txt_totalcompress, R.id.txt_totaldownloads}) {
                if (text(activity, id).isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the intent from
     * its own tap.
     */
    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeScreenShowsStorageUsageAndTheCountOfEveryTile() throws Exception {
        // The extra files test what the counts include: a file in a dot-folder while hidden files
        // are off, a WhatsApp profile photo and a 10-byte apk.
        SampleFiles.putAll();
        SampleFiles.put(".hidden/secret.jpg");
        SampleFiles.put("WhatsApp/Media/WhatsApp Profile Photos/friend.jpg");
        SampleFiles.put("Apps/half_done.apk", 10);
        final MainActivity activity = start();

        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).isShown());
        assertEquals("(4)", text(activity, R.id.txt_totalimages));
        assertEquals("(1)", text(activity, R.id.txt_totalvideos));
        assertEquals("(1)", text(activity, R.id.txt_totalmusic));
        assertEquals("(1)", text(activity, R.id.txt_totalapps));
        assertEquals("(2)", text(activity, R.id.txt_totaldocs));
        assertEquals("(1)", text(activity, R.id.txt_totalpdfs));
        assertEquals("(1)", text(activity, R.id.txt_totalwhatsapp));
        assertEquals("(1)", text(activity, R.id.txt_totalcompress));
        assertEquals("(2)", text(activity, R.id.txt_totaldownloads));
        // appFiles and textFiles are fields of the activity that hold the loaded items, not only
        // the counts shown.
        assertEquals(1, activity.appFiles.size());
        assertEquals(1, activity.textFiles.size());

        // 8,000,000 blocks of 4096 bytes, 3,000,000 free: 62% used
        assertEquals("20.5 GB/32.8 GB", text(activity, R.id.txt_space));
        // The bar and the arc text are set separately and may lag the size text, so the test waits
        // for both to reach 62.
        waitFor(() -> ((ProgressBar) activity.findViewById(R.id.progress_internal)).getProgress() == 62
                && text(activity, R.id.seekArcProgress).equals("62"));
        assertEquals("Internal storage", text(activity, R.id.txt_internal));
        // No card has been reported, so the external storage tile stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_external).getVisibility());
    }

    @Test
    public void tilesOpenTheirScreensWithTheirFiles() throws Exception {
        SampleFiles.putAll();
        MainActivity activity = start();

        Intent images = click(activity, R.id.ll_images);
        assertEquals(MediaActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("image", images.getStringExtra("type"));
        assertFalse(images.hasExtra("no_data"));
        assertEquals("video", click(activity, R.id.ll_videos).getStringExtra("type"));
        Intent whatsapp = click(activity, R.id.ll_whatsapp);
        assertEquals("whatsapp", whatsapp.getStringExtra("type"));
        assertFalse(whatsapp.hasExtra("no_data"));

        // Parallel arrays: tile i opens the page pages[i], and its first listed item should be
        // names[i].
        int[] tiles = {R.id.ll_music, R.id.ll_apps, R.id.ll_pdfs, R.id.ll_compress, R.id.ll_downloads};
        String[] pages = {"Music", "Apps", "PDF", "Compressed", "Downloads"};
        // Downloads has null because its list also holds a folder item, which the loop below
        // counts.
        String[] names = {"song.mp3", "app.apk", "guide.pdf", "archive.zip", null};
        for (int i = 0; i < tiles.length; i++) {
            Intent intent = click(activity, tiles[i]);
            assertEquals(DataActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pages[i], intent.getStringExtra("page_type"));
            assertFalse(intent.hasExtra("no_data"));
            if (names[i] != null) {
                // The tap fills the shared MediaListHolder before starting DataActivity, so item 0
                // read here belongs to the tile just tapped.
                String path = MediaListHolder.getInstance().getMediaItems().get(0).getFilePath();
                assertEquals(names[i], new File(path).getName());
            }
        }
        // Downloads: the file and the sub-folder (type 15)
        int folders = 0;
        for (FileItem item : MediaListHolder.getInstance().getMediaItems()) {
            // Counts only folder items whose path ends in /Manual; the assert then requires
            // exactly one.
            folders += item.getMediaType() == 15 && item.getFilePath().endsWith("/Manual") ? 1 : 0;
        }
        assertEquals(1, folders);
        assertNotNull(activity.appFiles.get(0).getApplicationInfo());

        Intent docs = click(activity, R.id.ll_docs);
        assertEquals(DocumentsActivity.class.getName(), docs.getComponent().getClassName());
        // assertSame requires the holder to keep the activity's own lists, so editing one list
        // changes the other.
        assertSame(activity.officeFiles, MediaListHolder.getInstance().getMediaItems());
        assertSame(activity.textFiles, MediaListHolder.getInstance().getFavouriteItems());
        assertEquals("notes.txt", new File(activity.textFiles.get(0).getFilePath()).getName());
    }

    @Test
    public void tilesWithoutFilesOpenWithNoData() throws Exception {
        MainActivity activity = start();
        assertEquals("(0)", text(activity, R.id.txt_totalimages));
        for (int id : new int[]{R.id.ll_images, R.id.ll_videos, R.id.ll_whatsapp, R.id.ll_music, R.id.ll_apps,
                R.id.ll_pdfs, R.id.ll_compress, R.id.ll_downloads, R.id.ll_docs}) {
            // getBooleanExtra defaults to false, so any tile that leaves out the no_data extra
            // fails here.
            assertTrue(click(activity, id).getBooleanExtra("no_data", false));
        }
    }

    @Test
    public void internalStorageAndTheSdCardOpenTheFolderScreen() throws Exception {
        MainActivity activity = start();
        Intent internal = click(activity, R.id.rl_internal);
        assertEquals(FolderActivity.class.getName(), internal.getComponent().getClassName());
        assertEquals(storage.getAbsolutePath(), internal.getStringExtra("directory"));
        assertEquals(storage.getAbsolutePath(), click(activity, R.id.seekArc).getStringExtra("directory"));

        // a card found by the storage task shows its tile and its arc
        activity.onCountLoaded(13, null, "/storage/sdcard1@SD card#42", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_external).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekArcContainer2).getVisibility());
        assertEquals("SD card", text(activity, R.id.txt_external));
        final ProgressBar bar = activity.findViewById(R.id.progress_external);
        // The external bar is filled after a delay, like the internal one, so the test waits for
        // 42.
        waitFor(() -> bar.getProgress() == 42);
        assertEquals("/storage/sdcard1", click(activity, R.id.rl_external).getStringExtra("directory"));
        assertEquals("/storage/sdcard1", click(activity, R.id.seekArc2).getStringExtra("directory"));
    }

    @Test
    public void menuShowsOrHidesHiddenFilesAndOpensTheAppsPages() throws Exception {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_actionbar);

        // The menu tap flips the static flag. Only after invalidateOptionsMenu and an idle is the
        // toolbar menu rebuilt to swap the two items.
        shadowOf(activity).clickMenuItem(R.id.menu_showhidden);
        assertTrue(MainActivity.showHidden);
        activity.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        assertFalse(toolbar.getMenu().findItem(R.id.menu_showhidden).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.menu_hidehidden).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_hidehidden);
        assertFalse(MainActivity.showHidden);
        // The show_hidden view is a second way to turn hidden files on, besides the menu.
        activity.findViewById(R.id.show_hidden).performClick();
        assertTrue(MainActivity.showHidden);

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        // The started intent is a chooser; the real send intent is inside it under EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("id=com.mtool.filemanager"));

        shadowOf(activity).clickMenuItem(R.id.menu_feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        shadowOf(activity).clickMenuItem(R.id.menu_moreapps);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/developer?id="));
        shadowOf(activity).clickMenuItem(R.id.menu_privacy);
        assertEquals(activity.privacyPolicyUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.menu_rateus);
        // Rate-us opens a dialog instead of starting a screen; only its positive button opens the
        // store page.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://play.google.com/store/apps/details?id=com.mtool.filemanager",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerListsRootsAndFavouritesOpensAFolderAndBackClosesItFirst() throws Exception {
        SampleFiles.put("Download/readme.txt");
        SampleFiles.put("WhatsApp/Media/note.txt");
        MainActivity activity = start();
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) activity.getFragmentManager()
                .findFragmentById(R.id.fragment_drawer);
        ListView list = (ListView) drawer.getView();
        // The drawer has five rows. Rows 0 and 2 are headers that use android.R.id.text1, and the
        // others are folder rows that use tvFileName.
        String[] titles = {"Storage", "Internal storage", "Favourites", "WhatsApp", "Downloads"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(i == 0 || i == 2 ? android.R.id.text1 : R.id.tvFileName);
            assertEquals(titles[i], title.getText().toString());
        }
        // The Downloads row at position 4 shows the folder icon resource.
        ImageView icon = list.getAdapter().getView(4, null, list).findViewById(R.id.imgFileIcon);
        assertEquals(R.drawable.icon_folder, shadowOf(icon.getDrawable()).getCreatedFromResId());

        DrawerLayout layout = activity.findViewById(R.id.drawer);
        layout.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen());
        // Clicking row 4 while the drawer is open opens the Downloads folder in FolderActivity.
        list.performItemClick(null, 4, 4);
        Intent folder = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                folder.getStringExtra("directory"));

        layout.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes the drawer and leaves the activity running; the
        // second back, with the drawer closed, finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        layout.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsShowABannerPlaceholderOnlyOnline() throws Exception {
        // Robolectric starts with an active network, so this first screen counts as online.
        MainActivity online = start();
        LinearLayout banner = online.findViewById(R.id.adsbanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Online, the banner holds one child, the placeholder.
        assertEquals(1, banner.getChildCount());
        assertEquals(MediaActivity.class.getName(), click(online, R.id.ll_images).getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the next screen start offline, and it hides the
        // banner.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = start();
        assertEquals(View.GONE, offline.findViewById(R.id.adsbanner).getVisibility());
    }

    @Test
    public void theUsersChoicesAreSavedOnPauseAndComeBackAfterARestart() throws Exception {
        // The controller is kept so that pause can be driven by hand; pausing is when the choices
        // are stored.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_showhidden);
        FileUtils.isGridView = false;
        controller.pause();

        // a new process starts with the flags' defaults
        MainActivity.showHidden = false;
        FileUtils.isGridView = true;
        // A fresh activity must read the stored choices back into the static flags, overwriting
        // the defaults set just above.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MainActivity.showHidden);
        assertFalse(FileUtils.isGridView);
    }
}

/*
 * Robolectric tests for the Images, Videos and WhatsApp screens of MediaActivity and for the image
 * viewer ZoomCollageActivity. A screen starts either from the real intent of a home tile, through
 * HomeScreen.tap, or from an intent carrying the same type and page_type extras. file() creates
 * each sample with a duration and a modification time one minute older than the one before, so the
 * newest-first lists follow the order in which files were created. Selection and its limits live
 * in the static FileLimits, which setUp and tearDown reset so no test inherits another test's
 * count or limits. After each tap, the helpers idle the main looper so that posted work is
 * finished before the asserts.
 */
package com.application.filemanager.folders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.application.filemanager.SampleFiles;
import com.application.filemanager.custom.MediaListHolder;
import com.application.filemanager.custom.ZoomCollageActivity;
import com.application.filemanager.custom.mediachooser.FileLimits;
import com.application.filemanager.custom.mediachooser.MediaItem;
import com.application.filemanager.custom.mediachooser.MediaListAdapter;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The Images, Videos and WhatsApp screens and the image viewer, started as the home tiles start them. */
@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

	/**
	 * The per-test external storage root, read when each test instance is created.
	 */
	private final File ext = Environment.getExternalStorageDirectory();
	/**
	 * Start time for file(); every call lowers it by one minute before using it.
	 */
	private long time = 1_600_000_000_000L;

	@Before
	public void setUp() {
		MainActivity.externalStoragePath = ext.getPath();
		SampleFiles.setUpStorage();
		FileUtils.isGridView = true;
		// The selection count is static, so a selection left over from an earlier test would count
		// against the limit here.
		FileLimits.selectedFileCount = 0;
	}

	@After
	public void tearDown() {
		// Restores the limits lowered by the selection test, so other tests are not refused.
		FileLimits.maxFileSizeMb = 4096;
		FileLimits.maxFileCount = 100;
	}

	/** A file whose modification times make the newest-first order follow the order of creation. */
	private File file(String dir, String name, long bytes) throws Exception {
		// Images are created without a size, other files with the given size in bytes. The
		// duration is bytes × 1000 ms, so 61 bytes gives 61,000 ms, shown as 1:01.
		File file = name.endsWith(".png") ? SampleFiles.put(dir + "/" + name) : SampleFiles.put(dir + "/" + name, bytes);
		ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(bytes * 1000));
		// Pre-decrement: the first file gets 1,599,999,940,000 and each later file is a minute
		// older.
		file.setLastModified(time -= 60_000);
		return file;
	}

	/** Starts the screen with the extras of MainActivity.onClick. */
	private MediaActivity start(String type, String title) {
		return start(new Intent().putExtra("type", type).putExtra("page_type", title));
	}

	private MediaActivity start(Intent intent) {
		MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
		// The screen loads its items through posted work, so the looper is idled before the
		// activity is returned.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Taps the home screen's tile once its count is in, and starts the screen that it opens. */
	private MediaActivity open(int tile, int count) throws Exception {
		// The intent comes from the home screen's own click, so the extras are the ones a user's
		// tap would produce, including no_data.
		return start(HomeScreen.tap(tile, count));
	}

	private static AdapterView<?> shown(MediaActivity activity) {
		// The grid and the list both exist; the static mode flag decides which one the screen is
		// showing.
		return (AdapterView<?>) activity.findViewById(FileUtils.isGridView ? R.id.gridViewFromMediaChooser : R.id.listViewFromMediaChooser);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void click(AdapterView<?> view, int position) {
		// A tap can post a reload or start a screen, so the looper is idled afterward.
		view.performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
	}

	private static void longClick(AdapterView<?> view, int position) {
		// Calls the long-click listener directly with no row view, and unlike click does not idle
		// the looper.
		view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
	}

	/**
	 * Taps the positive button of the most recent alert dialog and then idles, so deletes and
	 * similar actions complete.
	 */
	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static List<String> names(AdapterView<?> view) {
		List<String> names = new ArrayList<>();
		// Reduces each item to its file name, so the asserts check both which files are shown and
		// their order.
		for (int i = 0; i < view.getAdapter().getCount(); i++)
			names.add(new File(((MediaItem) view.getAdapter().getItem(i)).path).getName());
		return names;
	}

	@Test
	public void videosShowFoldersWithCountsThenVideosWithDurationsAndATapPlays() throws Exception {
		file("Movies", "a.mp4", 61);
		file("Movies", "b.mp4", 125);
		file("DCIM/Camera", "c.mp4", 5);
		MediaActivity activity = open(R.id.ll_videos, R.id.txt_totalvideos);
		assertEquals("Videos", activity.getSupportActionBar().getTitle());
		GridView folders = (GridView) shown(activity);
		// Two folders: Movies holds a.mp4 and b.mp4, giving (2), and DCIM/Camera holds c.mp4,
		// giving (1).
		assertEquals(2, folders.getCount());
		View movies = folders.getAdapter().getView(0, null, folders);
		assertEquals("Movies", text(movies, R.id.txt_medianame));
		assertEquals("(2)", text(movies, R.id.totalcount));
		assertEquals("(1)", text(folders.getAdapter().getView(1, null, folders), R.id.totalcount));

		click(folders, 0);
		GridView videos = (GridView) shown(activity);
		// 61 s shows as 1:01 and 125 s as 2:05.
		assertEquals("1:01", text(videos.getAdapter().getView(0, null, videos), R.id.txt_mediadata));
		assertEquals("2:05", text(videos.getAdapter().getView(1, null, videos), R.id.txt_mediadata));
		click(videos, 1);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		assertTrue(play.getData().getPath().endsWith("Movies/b.mp4"));
	}

	@Test
	public void listAndGridSwitchWithTheButtonAndTheMenu() throws Exception {
		file("Movies", "a.mp4", 61);
		MediaActivity activity = start("video", "Videos");
		// A selected switch button marks grid mode, the default that setUp sets.
		assertTrue(activity.viewSwitchButton.isSelected());
		activity.viewSwitchButton.performClick();
		assertFalse(FileUtils.isGridView);
		ListView folders = (ListView) shown(activity);
		assertTrue(folders.isShown());
		View row = folders.getAdapter().getView(0, null, folders);
		assertEquals("Movies", text(row, R.id.txt_medianame));
		assertEquals("(1)", text(row, R.id.txt_mediadata));

		click(folders, 0);
		ListView videos = (ListView) shown(activity);
		assertEquals("1:01", text(videos.getAdapter().getView(0, null, videos), R.id.txt_mediadata));
		// The menu item toggles the mode too; here it goes from list back to grid while the videos
		// are shown.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_changeView));
		assertTrue(FileUtils.isGridView);
		assertTrue(shown(activity).isShown());
		// Back on the folders, their view follows the mode chosen meanwhile.
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(shown(activity).isShown());
	}

	@Test
	public void longPressSelectsFoldersOrVideosWithinTheLimits() throws Exception {
		File small = file("Movies", "small.mp4", 3);
		file("Movies", "other.mp4", 4);
		// 2 × 1024 × 1024 bytes is over the 1 MB limit set below, and the count limit allows a
		// single file.
		file("Movies", "big.mp4", 2 * 1024 * 1024);
		FileLimits.maxFileSizeMb = 1;
		FileLimits.maxFileCount = 1;
		MediaActivity activity = start("video", "Videos");
		// Long-pressing a folder selects the folder itself, the parent directory of its videos.
		longClick(shown(activity), 0);
		assertEquals(1, activity.selectedFiles.size());
		assertTrue(activity.selectedFiles.contains(small.getParentFile()));
		// Ending selection mode resets the shared count to zero and shows the switch button again.
		activity.finishActionMode(false);
		assertEquals(0, FileLimits.selectedFileCount);
		assertTrue(activity.viewSwitchButton.isShown());

		click(shown(activity), 0);
		AdapterView<?> videos = shown(activity);
		// Position 2 is big.mp4, the last file created; it is refused and nothing is selected.
		longClick(videos, 2);
		assertEquals("File size exceeded the limit of  1 MB", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.selectedFiles.isEmpty());
		// Once selection mode is on, a tap selects instead of playing.
		click(videos, 0);
		assertEquals(1, activity.selectedFiles.size());
		assertTrue(activity.selectedFiles.contains(small));
		// A second file would go past the one-file limit, so it is refused and the selection keeps
		// one file.
		click(videos, 1);
		assertEquals("You can select at most  1 file", ShadowToast.getTextOfLatestToast());
		assertEquals(1, activity.selectedFiles.size());
		activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
		confirm();
		assertFalse(small.exists());
		// After the delete confirms, only the deleted file disappears from the list and the others
		// keep their order.
		assertEquals(List.of("other.mp4", "big.mp4"), names(shown(activity)));
	}

	@Test
	public void cancelledSelectionsOfFoldersAndVideosReturnNoPaths() throws Exception {
		file("Movies", "a.mp4", 61);
		MediaActivity activity = start("video", "Videos");
		longClick(shown(activity), 0);
		activity.finishActionMode(false);
		// Cancelling a selection still sets a result, with an empty path list under "list".
		assertEquals(List.of(), shadowOf(activity).getResultIntent().getStringArrayListExtra("list"));
		click(shown(activity), 0);
		longClick(shown(activity), 0);
		activity.finishActionMode(false);
		assertEquals(List.of(), shadowOf(activity).getResultIntent().getStringArrayListExtra("list"));
	}

	/** Long-presses the first item and selects all; returns how many files are selected. */
	private static int selectAll(MediaActivity activity) {
		// The long press starts selection mode, which Select all needs.
		longClick(shown(activity), 0);
		activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_selectAll));
		return activity.selectedFiles.size();
	}

	@Test
	public void recreatedScreensShowAndSelectTheirFoldersAndVideos() throws Exception {
		file("Movies", "a.mp4", 61);
		file("Movies", "b.mp4", 125);
		file("DCIM/Camera", "c.mp4", 5);
		ActivityController<MediaActivity> controller = Robolectric.buildActivity(MediaActivity.class,
				HomeScreen.tap(R.id.ll_videos, R.id.txt_totalvideos)).setup();
		// A rotation recreates the screen.
		controller.recreate();
		assertTrue(controller.get().viewSwitchButton.isSelected());
		// Select all on the recreated folders screen selects both folders.
		assertEquals(2, selectAll(controller.get()));
		controller.get().finishActionMode(false);
		// Opens Movies; the second recreate must keep this folder open, so Select all then gives
		// its two videos.
		click(shown(controller.get()), 0);
		controller.recreate();
		assertEquals(2, selectAll(controller.get()));
		// The process is killed and the screen restored.
		Bundle state = new Bundle();
		// The saved state is the only link to the new activity, which gets the same intent and
		// rebuilds the Movies list from the bundle.
		controller.saveInstanceState(state);
		MediaActivity restored = Robolectric.buildActivity(MediaActivity.class, controller.getIntent()).setup(state).get();
		assertEquals(List.of("a.mp4", "b.mp4"), names(shown(restored)));
		longClick(shown(restored), 0);
		restored.onActionItemClicked(null, new RoboMenuItem(R.id.action_rename));
		// Answers the rename dialog; the renamed video keeps its place in the list.
		DataActivityTest.enter("z.mp4");
		assertEquals(List.of("z.mp4", "b.mp4"), names(shown(restored)));
	}

	@Test
	public void imagesOpenTheViewerAtTheTappedImageWhoseActionsWork() throws Exception {
		// Created in order a, b, c, so newest first puts b at index 1, even though b is in another
		// folder.
		file("Pictures", "a.png", 0);
		File b = file("DCIM", "b.png", 0);
		file("Pictures", "c.png", 0);
		MediaActivity activity = open(R.id.ll_images, R.id.txt_totalimages);
		assertEquals(3, shown(activity).getCount());
		click(shown(activity), 1);
		Intent open = shadowOf(activity).getNextStartedActivity();
		// The viewer is told the tapped index, and its title shows that index 1-based out of the
		// total, here 2/3.
		assertEquals(1, open.getIntExtra("selectedindex", -1));
		ZoomCollageActivity viewer = Robolectric.buildActivity(ZoomCollageActivity.class, open).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("2/3", viewer.getSupportActionBar().getTitle());

		int[] menu = { R.id.menu_shareimage, R.id.menu_setimage, R.id.menu_openwith, R.id.menu_imageedit };
		String[] actions = { Intent.ACTION_SEND, Intent.ACTION_ATTACH_DATA, Intent.ACTION_VIEW, Intent.ACTION_EDIT };
		for (int i = 0; i < menu.length; i++) {
			viewer.onOptionsItemSelected(new RoboMenuItem(menu[i]));
			Intent chosen = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(actions[i], chosen.getAction());
			assertEquals("image/*", chosen.getType());
			// Share passes the image in EXTRA_STREAM; the other three actions pass it as the
			// intent's data.
			assertEquals(b.getPath(), (i == 0 ? (android.net.Uri) chosen.getParcelableExtra(Intent.EXTRA_STREAM) : chosen.getData()).getPath());
		}
		viewer.onOptionsItemSelected(new RoboMenuItem(R.id.menu_details));
		assertEquals("b.png", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(b.getPath()));

		// Deleting b leaves two pages, and the pager stays at index 1, which now holds c, so the
		// title becomes 2/2.
		viewer.findViewById(R.id.delete).performClick();
		confirm();
		assertFalse(b.exists());
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/2", viewer.getSupportActionBar().getTitle());
		viewer.onBackPressed();
		// Passes the viewer's result back by hand, so the image list drops the deleted file.
		shadowOf(activity).receiveResult(open, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
		assertEquals(List.of("a.png", "c.png"), names(shown(activity)));
	}

	@Test
	public void theViewerRestoredInANewProcessCloses() {
		// A new process has no list in the holder.
		MediaListHolder.getInstance().setChooserItems(null);
		ZoomCollageActivity viewer = Robolectric.buildActivity(ZoomCollageActivity.class, new Intent().putExtra("selectedindex", 1)).setup().get();
		// With no list to show, the viewer finishes right after it starts.
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void whatsAppShowsTheImagesOfTheWhatsAppImagesFolderOnly() throws Exception {
		file("WhatsApp/Media/WhatsApp Images", "w.png", 0);
		// An image in another folder under WhatsApp/Media must be left out.
		file("WhatsApp/Media/WallPaper", "p.png", 0);
		MediaActivity activity = open(R.id.ll_whatsapp, R.id.txt_totalwhatsapp);
		assertEquals(List.of("w.png"), names(shown(activity)));
		// The list shows the same images.
		activity.viewSwitchButton.performClick();
		ListView list = (ListView) shown(activity);
		assertEquals("w.png", text(list.getAdapter().getView(0, null, list), R.id.txt_medianame));
	}

	@Test
	public void noDataOpensAnEmptyScreen() throws Exception {
		MediaActivity activity = open(R.id.ll_images, R.id.txt_totalimages);
		// The images tile adds no_data because storage holds no images.
		assertTrue(activity.getIntent().getBooleanExtra("no_data", false));
		assertTrue(activity.findViewById(R.id.nodatatextview).isShown());
		// With no data, the layout holding the grid and the list is not shown at all.
		assertEquals(null, activity.findViewById(R.id.viewSwitcher));
		assertFalse(activity.viewSwitchButton.isShown());
	}

	@Test
	public void selectionActionsWorkOnTheImages() throws Exception {
		File a = file("Pictures", "a.png", 0);
		File b = file("Pictures", "b.png", 0);
		file("Pictures", "c.png", 0);
		MediaActivity activity = start("image", "Images");
		longClick(shown(activity), 0);
		// The switch button is hidden while selection mode is on.
		assertFalse(activity.viewSwitchButton.isShown());
		click(shown(activity), 1);
		// The long press and the tap give two selected files in the shared count.
		assertEquals(2, FileLimits.selectedFileCount);
		activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_selectAll));
		assertEquals(3, activity.selectedFiles.size());
		activity.finishActionMode(false);
		assertEquals(0, FileLimits.selectedFileCount);
		assertTrue(activity.viewSwitchButton.isShown());
		// Ending selection also clears the selected mark on each item, not only the count.
		assertFalse(((MediaItem) shown(activity).getAdapter().getItem(2)).selected);

		// Rename: the image shows under its new name.
		longClick(shown(activity), 0);
		activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_rename));
		DataActivityTest.enter("z.png");
		assertEquals("a.png renamed", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("z.png", "b.png", "c.png"), names(shown(activity)));

		// Delete: the files are gone and so are their items.
		longClick(shown(activity), 0);
		// Selects z.png and b.png; both files and both list items must go, and the count returns
		// to zero.
		click(shown(activity), 1);
		assertEquals(2, activity.selectedFiles.size());
		activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
		confirm();
		assertFalse(b.exists() || new File(a.getParentFile(), "z.png").exists());
		assertEquals(List.of("c.png"), names(shown(activity)));
		assertEquals(1, activity.allFiles.size());
		assertEquals(0, FileLimits.selectedFileCount);

		// Copy: once the folder screen has pasted, the copied image stays.
		longClick(shown(activity), 0);
		activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_copy));
		// Returning RESULT_OK with no data stands for the folder screen pasting the copy; a copy
		// removes nothing, so c.png stays in the list.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertEquals(List.of("c.png"), names(shown(activity)));
	}
}

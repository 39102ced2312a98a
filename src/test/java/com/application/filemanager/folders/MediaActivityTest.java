package com.application.filemanager.folders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.application.filemanager.custom.ZoomCollageActivity;
import com.application.filemanager.custom.mediachooser.FileLimits;
import com.application.filemanager.custom.mediachooser.MediaItem;
import com.application.filemanager.custom.mediachooser.MediaListAdapter;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The Images, Videos and WhatsApp screens and the image viewer, started as the home tiles start them. */
@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

	private final File ext = Environment.getExternalStorageDirectory();
	private long time = 1_600_000_000_000L;

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		FileUtils.isGridView = true;
		FileLimits.selectedFileCount = 0;
	}

	@After
	public void tearDown() {
		FileLimits.maxFileSizeMb = 4096;
		FileLimits.maxFileCount = 100;
	}

	/** A file whose modification times make the newest-first order follow the order of creation. */
	private File file(String dir, String name, long bytes) throws Exception {
		File file = new File(ext, dir + "/" + name);
		file.getParentFile().mkdirs();
		if (name.endsWith(".png")) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} else {
			try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
				raf.setLength(bytes);
			}
			ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(bytes * 1000));
		}
		file.setLastModified(time -= 60_000);
		return file;
	}

	/** Starts the screen with the extras of MainActivity.onClick. */
	private MediaActivity start(String type, String title, boolean noData) {
		Intent intent = new Intent().putExtra("type", type).putExtra("page_type", title);
		if (noData)
			intent.putExtra("no_data", true);
		MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static AdapterView<?> shown(MediaActivity activity) {
		return (AdapterView<?>) activity.findViewById(FileUtils.isGridView ? R.id.gridViewFromMediaChooser : R.id.listViewFromMediaChooser);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void click(AdapterView<?> view, int position) {
		view.performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
	}

	private static void longClick(AdapterView<?> view, int position) {
		view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
	}

	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static List<String> names(AdapterView<?> view) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < view.getAdapter().getCount(); i++)
			names.add(new File(((MediaItem) view.getAdapter().getItem(i)).path).getName());
		return names;
	}

	@Test
	public void videosShowFoldersWithCountsThenVideosWithDurationsAndATapPlays() throws Exception {
		file("Movies", "a.mp4", 61);
		file("Movies", "b.mp4", 125);
		file("DCIM/Camera", "c.mp4", 5);
		MediaActivity activity = start("video", "Videos", false);
		GridView folders = (GridView) shown(activity);
		assertEquals(2, folders.getCount());
		View movies = folders.getAdapter().getView(0, null, folders);
		assertEquals("Movies", text(movies, R.id.txt_medianame));
		assertEquals("(2)", text(movies, R.id.totalcount));
		assertEquals("(1)", text(folders.getAdapter().getView(1, null, folders), R.id.totalcount));

		click(folders, 0);
		GridView videos = (GridView) shown(activity);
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
		MediaActivity activity = start("video", "Videos", false);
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
		file("Movies", "big.mp4", 2 * 1024 * 1024);
		FileLimits.maxFileSizeMb = 1;
		FileLimits.maxFileCount = 1;
		MediaActivity activity = start("video", "Videos", false);
		longClick(shown(activity), 0);
		assertEquals(1, activity.selectedFiles.size());
		assertTrue(activity.selectedFiles.contains(small.getParentFile()));
		activity.finishActionMode(false);
		assertEquals(0, FileLimits.selectedFileCount);
		assertTrue(activity.viewSwitchButton.isShown());

		click(shown(activity), 0);
		AdapterView<?> videos = shown(activity);
		longClick(videos, 2);
		assertEquals("File size exceeded the limit of  1 MB", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.selectedFiles.isEmpty());
		click(videos, 0);
		assertEquals(1, activity.selectedFiles.size());
		assertTrue(activity.selectedFiles.contains(small));
		click(videos, 1);
		assertEquals("You can select at most  1 file", ShadowToast.getTextOfLatestToast());
		assertEquals(1, activity.selectedFiles.size());
	}
}

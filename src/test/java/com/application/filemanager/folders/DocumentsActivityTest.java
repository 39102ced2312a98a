/*
 * Exercises DocumentsActivity, whose ViewPager has two pages, each a fragment with its own grid
 * and list inside a ViewSwitcher. Tests reach the pages through the activity's fragments field
 * after idling the main looper, since fragment views exist only after that. They check that the
 * view toggle, selection, delete, copy, cut and rename act across both pages, with page 1's items
 * read back from MediaListHolder's favourite items because file order is not fixed. A recreated
 * screen and one started with the no_data extra are covered too.
 */
package com.application.filemanager.folders;

import static com.application.filemanager.folders.TestFiles.fromTile;
import static com.application.filemanager.folders.TestFiles.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewSwitcher;

import com.application.filemanager.SampleFiles;
import com.application.filemanager.custom.MediaListHolder;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DocumentsActivityTest {

    @Before
    public void setUp() {
        FileUtils.isGridView = true;
    }

    @Test
    public void showsTwoPagesSwitchesBothOpensAndSelects() throws Exception {
        File doc = SampleFiles.put("Documents/r.doc", 1);
        File txt = SampleFiles.put("Documents/n.txt", 1);
        File csv = SampleFiles.put("Documents/m.csv", 1);
        DocumentsActivity activity = fromTile(DocumentsActivity.class, R.id.ll_docs, R.id.txt_totaldocs);
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vpager)).getAdapter().getCount());
        View[] pages = {activity.fragments.get(0).getView(), activity.fragments.get(1).getView()};
        // The .doc lands on page 0 and the .txt and .csv on page 1, giving counts 1 and 2.
        assertEquals(1, ((AdapterView<?>) pages[0].findViewById(R.id.gridview)).getCount());
        assertEquals(2, ((AdapterView<?>) pages[1].findViewById(R.id.gridview)).getCount());

        // The menu toggle switches both pages to the list, child 1, and clears isGridView.
        shadowOf(activity).clickMenuItem(R.id.menu_changeView);
        assertFalse(FileUtils.isGridView);
        for (View page : pages)
            assertEquals(1, ((ViewSwitcher) page.findViewById(R.id.viewswitcher)).getDisplayedChild());

        AdapterView<?> texts = pages[1].findViewById(R.id.list);
        texts.performItemClick(null, 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The favourite items hold page 1's entries in display order, so the tapped file is read
        // back from there.
        File second = new File(MediaListHolder.getInstance().getFavouriteItems().get(1).getFilePath());
        assertTrue(second.equals(txt) || second.equals(csv));
        assertEquals(Uri.fromFile(second), open.getData());
        assertEquals(Intent.ACTION_VIEW, open.getAction());

        // A long press on page 1 and a tap on page 0 build one shared selection of two files
        // across the pages.
        texts.getOnItemLongClickListener().onItemLongClick(texts, null, 0, 0);
        ((AdapterView<?>) pages[0].findViewById(R.id.list)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(activity.getWindow().getDecorView(), "2 selected"));
        assertTrue(activity.selectedFiles.contains(second.equals(txt) ? csv : txt) && activity.selectedFiles.contains(doc));
        assertTrue(MediaListHolder.getInstance().getFavouriteItems().get(0).isSelected());
    }

    @Test
    public void deleteCopyAndCutUpdateBothPagesAndTheButtonSwitchesBoth() throws Exception {
        File todo = SampleFiles.put("Documents/todo.txt");
        File doc = SampleFiles.put("Documents/r.doc");
        DocumentsActivity activity = fromTile(DocumentsActivity.class, R.id.ll_docs, R.id.txt_totaldocs);
        ShadowLooper.idleMainLooper();
        View[] pages = {activity.fragments.get(0).getView(), activity.fragments.get(1).getView()};
        AdapterView<?> texts = pages[1].findViewById(R.id.gridview);
        texts.getOnItemLongClickListener().onItemLongClick(texts, null, 0, 0);
        // Deleting it empties page 1 and clears the selection.
        activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_delete));
        DataActivityTest.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(todo.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, texts.getCount());
        assertTrue(activity.selectedFiles.isEmpty());

        AdapterView<?> docs = pages[0].findViewById(R.id.gridview);
        docs.getOnItemLongClickListener().onItemLongClick(docs, null, 0, 0);
        // Returning RESULT_OK with no paste done leaves the .doc where it is, so after the reload
        // page 0 still shows one item.
        activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_copy));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(1, docs.getCount());
        docs.getOnItemLongClickListener().onItemLongClick(docs, null, 0, 0);
        activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_cut));
        assertTrue(doc.delete()); // as the paste in the folder screen moves it away
        // This time the reload finds the .doc gone and page 0 empties.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(0, docs.getCount());

        // The toolbar button switches both pages to the list, and each list shows the same empty
        // result.
        activity.findViewById(R.id.btn_switchview).performClick();
        assertFalse(FileUtils.isGridView);
        for (View page : pages) {
            assertEquals(1, ((ViewSwitcher) page.findViewById(R.id.viewswitcher)).getDisplayedChild());
            assertEquals(0, ((AdapterView<?>) page.findViewById(R.id.list)).getCount());
        }
    }

    @Test
    public void renameShowsTheNewNameInBothViewsAndOpensTheRenamedFile() throws Exception {
        File todo = SampleFiles.put("Notes/todo.txt");
        SampleFiles.put("Data/contacts.csv");
        SampleFiles.put("Documents/thesis.docx");
        DocumentsActivity activity = fromTile(DocumentsActivity.class, R.id.ll_docs, R.id.txt_totaldocs);
        ShadowLooper.idleMainLooper();
        View page = activity.fragments.get(1).getView();
        AdapterView<?> grid = page.findViewById(R.id.gridview), list = page.findViewById(R.id.list);
        int at = todo.equals(new File(MediaListHolder.getInstance().getFavouriteItems().get(0).getFilePath())) ? 0 : 1;
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, at, 0);
        activity.onActionItemClicked(null, new RoboMenuItem(R.id.action_rename));
        DataActivityTest.enter("shopping.txt");
        File shopping = new File(todo.getParentFile(), "shopping.txt");
        assertTrue(shopping.exists() && !todo.exists());
        // Grid and list rows both show the new name at the same position, and tapping it opens the
        // renamed file.
        assertEquals("shopping.txt", DataActivityTest.rowName(grid, at));
        assertEquals("shopping.txt", DataActivityTest.rowName(list, at));
        grid.performItemClick(null, at, 0);
        assertEquals(Uri.fromFile(shopping), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aRecreatedScreenShowsBothPagesAndItsButtonSwitchesThem() throws Exception {
        SampleFiles.put("Documents/r.doc");
        SampleFiles.put("Documents/n.txt");
        SampleFiles.put("Documents/m.csv");
        // HomeScreen.tap builds the launching intent from the tile ids; setup runs the lifecycle
        // through to resumed.
        ActivityController<DocumentsActivity> screen = Robolectric.buildActivity(DocumentsActivity.class,
                HomeScreen.tap(R.id.ll_docs, R.id.txt_totaldocs)).setup();
        // After recreation the new instance comes from screen.get(), and its fragments must be
        // filled again and reachable by the switch button.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        DocumentsActivity activity = screen.get();
        View page = activity.fragments.get(1).getView();
        assertEquals(2, ((AdapterView<?>) page.findViewById(R.id.gridview)).getCount());
        activity.findViewById(R.id.btn_switchview).performClick();
        assertEquals(1, ((ViewSwitcher) page.findViewById(R.id.viewswitcher)).getDisplayedChild());
    }

    @Test
    public void withoutDataShowsEmptyPagesAndIgnoresTheSwitch() {
        // With no_data set the pages show the empty text instead of files.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentsActivity.class)
                .putExtra("page_type", "Documents").putExtra("no_data", true);
        DocumentsActivity activity = Robolectric.buildActivity(DocumentsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shows(activity.getWindow().getDecorView(), "No media file available"));
        // The view toggle is ignored on such a screen, so isGridView stays true.
        shadowOf(activity).clickMenuItem(R.id.menu_changeView);
        assertTrue(FileUtils.isGridView);
    }
}

/*
 * Full-screen pager over the chooser list shared through MediaListHolder, opened at the index
 * passed as selectedindex. The toolbar menu and the three bottom buttons act on the current page
 * through MediaPagerAdapter, which shares, sets as image, opens with, edits, shows details or
 * deletes. The title shows the position out of totalPages while scrolling, and leaving with back
 * returns the current position as leftpos. The selection callbacks inherited from
 * FileSelectionActivity do nothing here.
 */
package com.application.filemanager.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.application.filemanager.custom.appbackup.ViewPagerScroller;
import com.application.filemanager.folders.FileSelectionActivity;
import com.mtool.filemanager.R;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class ZoomCollageActivity extends FileSelectionActivity implements View.OnClickListener {

    private ViewPager pager;
    private MediaPagerAdapter adapter;
    private LinearLayout setImageButton;
    private LinearLayout shareButton;
    private LinearLayout deleteButton;
    int totalPages;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes without setting a result, unlike back.
                finish();
                break;

            case R.id.menu_shareimage:
                adapter.shareItem(pager.getCurrentItem());
                break;

            case R.id.menu_setimage:
                adapter.setAsImage(pager.getCurrentItem());
                break;

            case R.id.menu_openwith:
                adapter.openWith(pager.getCurrentItem());
                break;

            case R.id.menu_imageedit:
                adapter.editImage(pager.getCurrentItem());
                break;

            case R.id.menu_details:
                adapter.showDetails(pager.getCurrentItem());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.imageviewer, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_zoom);
        // A screen restored in a new process finds no list to page through.
        if (MediaListHolder.getInstance().getChooserItems() == null) {
            finish();
            return;
        }
        // The page total for the title; a delete lowers it.
        totalPages = MediaListHolder.getInstance().getChooserItems().size();
        setupToolbar("");
        // With no index passed, the pager opens on the first page.
        final int currentIndex = getIntent().getIntExtra("selectedindex", 0);

        pager = (ViewPager) findViewById(R.id.pager);
        setImageButton = (LinearLayout) findViewById(R.id.set_image);
        deleteButton = (LinearLayout) findViewById(R.id.delete);
        shareButton = (LinearLayout) findViewById(R.id.share);
        setImageButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        adapter = new MediaPagerAdapter(this);
        pager.setAdapter(adapter);
        // The adapter is attached first; before that the pager has no pages to move to.
        pager.setCurrentItem(currentIndex);

        // Swap the pager's internal scroller via reflection for a decelerating scroll
        try {
            Field mScroller;
            // If this private field is not found, the catch blocks below swallow the error and the
            // pager keeps its default scroller.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(pager.getContext(), new DecelerateInterpolator());
            mScroller.set(pager, scroller);

            // A second field is looked up by name and set to 20; if it is missing, the scroller
            // swap above still stands.
            Field interpolator = ViewPager.class.getDeclaredField("dE");
            interpolator.setAccessible(true);
            interpolator.setInt(pager, 20);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

        pager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame with the page at the left edge, so position 2 of 10
                // shows 3/10.
                setTitle(String.valueOf(position + 1) + "/" + String.valueOf(totalPages));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        // Each button acts on whichever page is showing when it is tapped.
        int currentIndex = pager.getCurrentItem();
        if (v == shareButton) {
            adapter.shareItem(currentIndex);
        } else if (v == deleteButton) {
            // Delete is the only action that is also given the pager itself.
            adapter.deleteItem(pager, currentIndex);
        } else if (v == setImageButton) {
            adapter.setAsImage(currentIndex);
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        i.putExtra("leftpos", pager.getCurrentItem());
        setResult(RESULT_OK, i);
        super.onBackPressed();
    }

    /**
     * These selection callbacks are required by FileSelectionActivity but do nothing on this
     * screen.
     */
    @Override
    public void setSelectAllChecked(boolean isChecked) {
    }

    @Override
    public void refreshListing() {
    }

    @Override
    public void showStatus(int mode, String text) {
    }

    @Override
    public void setSelectedFiles(HashSet<File> files) {
    }

    @Override
    public void setSelectedFileSet(Set<File> files) {
    }

    @Override
    public void navigateToFolder(File file) {
    }

    @Override
    public void removeFiles(Set<File> set) {
    }

}

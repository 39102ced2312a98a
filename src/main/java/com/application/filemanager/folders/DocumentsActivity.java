/*
 * Shows documents on two ViewPager pages, each a DocumentsFragment, with a pair of tabs whose bold
 * text and indicator follow the pager. Both pages read the shared MediaListHolder lists, its media
 * items and its favourite items, so the overrides here change those lists in place and then ask
 * both fragments to refresh. List or grid mode is switched on both fragments together and recorded
 * in the shared FileUtils.isGridView flag. When the no_data extra is set, both pages are
 * EmptyFragments.
 */
package com.application.filemanager.folders;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.pnd.adshandler.AdManager;

import com.application.filemanager.custom.FileItem;
import com.application.filemanager.custom.MediaListHolder;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DocumentsActivity extends FileSelectionActivity implements View.OnClickListener{

	private ViewPager viewPager;
	private LinearLayout archivedTab, installedTab;
	private TextView installedTabText, archivedTabText;
	private View installedIndicator, archivedIndicator;
	private DocumentsPagerAdapter pagerAdapter;
	protected ImageButton switchViewButton;
	private LinearLayout adsBanner;
	/**
	 * Holds the two pages in pager order (index 0 then index 1); the casts below assume both are
	 * DocumentsFragments.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private boolean noData;
	private AdManager adsHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar(getIntent().getStringExtra("page_type"));
        setContentView(R.layout.custom_documents_layout);
        noData=getIntent().getBooleanExtra("no_data", false);
        viewPager = (ViewPager) findViewById(R.id.vpager);
		archivedTab = (LinearLayout) findViewById(R.id.tab_archived);
		installedTab=(LinearLayout)findViewById(R.id.tab_installed);
		installedTabText = (TextView) findViewById(R.id.txt_installed);
		archivedTabText = (TextView) findViewById(R.id.txt_archived);
		archivedIndicator = findViewById(R.id.archived_selector);
		installedIndicator = findViewById(R.id.installed_selector);
        archivedTab.setOnClickListener(this);
		installedTab.setOnClickListener(this);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	     	@Override
	     	public void onPageSelected(int index) {
	     	}

	     	@Override
	     	public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
	     		// The scrolled index is the page at the left of the visible area, so the highlight
	     		// moves to the second tab only once page 1 is fully in view.
	     		if (index == 0 ) {
	     			showInstalledTab();
	     		} else if (index == 1) {
	     			showArchivedTab();
	     		}
	     	}

	     	@Override
	     	public void onPageScrollStateChanged(int state) {
	     	}
		});

         if(!noData){
        	 switchViewButton = (ImageButton) findViewById(R.id.btn_switchview);
        	 switchViewButton.setOnClickListener(this);
        	 fragments.add(new DocumentsFragment(true));
        	 fragments.add(new DocumentsFragment(false));
        	 // Fills the holder lists that the two DocumentsFragments read; it runs only when
        	 // there is data.
        	 loadAllFiles();
		}else{
			fragments.add(new EmptyFragment());
			fragments.add(new EmptyFragment());
		}
         pagerAdapter = new DocumentsPagerAdapter (DocumentsActivity.this,getSupportFragmentManager(),fragments);
         viewPager.setAdapter(pagerAdapter);
         setupAds();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.newmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.menu_changeView:
				// Without data both pages are EmptyFragments, which have no view to switch.
				if (noData)
					break;
				showAd();
				// The icon is set from the mode before the switch, and switchPages then flips the
				// flag.
				if(FileUtils.isGridView){
	        		 item.setIcon(R.drawable.asus_ic_grid_view_click);
				}else{
					item.setIcon(R.drawable.asus_ic_list_view_click);
				}
				switchPages();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Switches both pages between list and grid, for the menu item and the switch button.
	 */
	private void switchPages() {
		((DocumentsFragment)pagerAdapter.fragments.get(0)).switchView();
		((DocumentsFragment)pagerAdapter.fragments.get(1)).switchView();
		// The flag changes after both fragments have switched, so it describes the new mode that
		// both pages now show.
		FileUtils.isGridView=!FileUtils.isGridView;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// In list mode the menu item shows the grid icon.
		if(!FileUtils.isGridView){
			menu.findItem(R.id.menu_changeView).setIcon(R.drawable.asus_ic_grid_view_click);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Bolds the first tab and shows its indicator while clearing the second tab; showArchivedTab
	 * does the reverse, so exactly one indicator is visible.
	 */
	final void showInstalledTab() {
		installedTabText.setTypeface(Typeface.DEFAULT_BOLD);
		installedIndicator.setVisibility(View.VISIBLE);
		archivedIndicator.setVisibility(View.GONE);
		archivedTabText.setTypeface(Typeface.DEFAULT);
	}

	final void showArchivedTab() {
		archivedTabText.setTypeface(Typeface.DEFAULT_BOLD);
		archivedIndicator.setVisibility(View.VISIBLE);
		installedIndicator.setVisibility(View.GONE);
		installedTabText.setTypeface(Typeface.DEFAULT);
	}

	@Override
	public void onClick(View v) {
		// Tab clicks only move the pager; the tab highlight follows from the page-scroll callback.
		if (v == installedTab) {
			 
			viewPager.setCurrentItem(0);
		} else if (v == archivedTab) {
		
			viewPager.setCurrentItem(1);
		} else if(v == switchViewButton){
			switchPages();
		}
	}

	/**
	 * Puts both pages into selection mode; refreshListing takes both out again.
	 */
	public void reloadFragments(){
		    ((DocumentsFragment)fragments.get(0)).enableSelectionMode();
		    ((DocumentsFragment)fragments.get(1)).enableSelectionMode();
	}

	@Override
	public void refreshListing() {
		((DocumentsFragment)fragments.get(0)).disableSelectionMode();
		((DocumentsFragment)fragments.get(1)).disableSelectionMode();
	}
	
	@Override
	public void setSelectAllChecked(boolean isChecked) {
		// Marks items in both holder lists, media and favourites, then has both pages redraw.
		for(FileItem item:(MediaListHolder.getInstance().getMediaItems())){
			item.setSelected(isChecked);
		}
		for(FileItem item:(MediaListHolder.getInstance().getFavouriteItems())){
			item.setSelected(isChecked);
		}
		((DocumentsFragment)fragments.get(0)).refreshAdapters();
		((DocumentsFragment)fragments.get(1)).refreshAdapters();
	}

	/**
	 * Shows the status of a rename or delete, which ends the selection.
	 */
	@Override
	public void showStatus(int type, String message) {
		// Selection mode ends on both pages before the base class's selection is cleared.
		refreshListing();
		clearSelection();
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}


	@Override
	public void setSelectedFiles(HashSet<File> fileSet) {
		// Both selection callbacks go through removeFiles, so only files that are gone leave the
		// pages.
		removeFiles(fileSet);
	}


	@Override
	public void setSelectedFileSet(Set<File> fileSet) {
		removeFiles(fileSet);
	}

	/**
	 * The files that are gone (deleted or moved away) leave both pages; copied ones stay.
	 */
	@Override
	public void removeFiles(Set<File> files) {
		Set<File> gone = goneFiles(files);
		for (List<FileItem> items : Arrays.asList(MediaListHolder.getInstance().getMediaItems(),
				MediaListHolder.getInstance().getFavouriteItems())) {
			// Walks backwards so removing index i does not shift the entries still to be checked.
			for (int i = items.size() - 1; i >= 0; i--) {
				if (gone.contains(new File(items.get(i).getFilePath())))
					items.remove(i);
			}
		}
		refreshPages();
	}

	/**
	 * The renamed item takes its new path, and both views of its page show its new name.
	 */
	@Override
	protected void onFileRenamed(File file, String newName) {
		// The path is updated in both lists, because the same file may appear in media and in
		// favourites.
		for (List<FileItem> items : Arrays.asList(MediaListHolder.getInstance().getMediaItems(),
				MediaListHolder.getInstance().getFavouriteItems())) {
			for (FileItem item : items) {
				if (file.equals(new File(item.getFilePath())))
					item.setPath(new File(file.getParentFile(), newName).getAbsolutePath());
			}
		}
		refreshPages();
	}

	/**
	 * Reloads the holder lists, then has both fragments redraw from them.
	 */
	private void refreshPages() {
		loadAllFiles();
		((DocumentsFragment)fragments.get(0)).refreshAdapters();
		((DocumentsFragment)fragments.get(1)).refreshAdapters();
	}

	@Override
	public void navigateToFolder(File file) {
		// Unlike DataActivity, this passes the folder on without leaving selection mode first.
		offerExtractedFolder(file);
	}

	private void setupAds(){
		adsHandler = new AdManager();
		adsBanner = (LinearLayout) findViewById(R.id.adsbanner);
		if(FileUtils.hasConnection(this)){
			adsBanner.setVisibility(View.VISIBLE);
			adsBanner.addView(adsHandler.getBannerView(this));
		}	
	}
	
	private void showAd(){
		// Shows an interstitial only with a connection and after setupAds has created the ad
		// manager.
		if(FileUtils.hasConnection(this) &&  adsHandler!= null){
			adsHandler.showInterstitial(this,false);
		}
		
	}

}

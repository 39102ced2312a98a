/*
 * Shows one page of files from the shared MediaListHolder list as a list and a grid, which both
 * read the same items, and lets the user open them or select them for file operations. A plain tap
 * opens a folder in FolderActivity or a file in another app. A long press puts the visible view
 * into multi-select and swaps the tap listener so taps toggle selection, which is passed on to the
 * base selection activity. When an operation ends, the base class calls the overrides here: they
 * leave selection mode, then either drop the affected items from the holder list or query the
 * page's files again, and they push the result to both adapters.
 */
package com.application.filemanager.folders;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import app.pnd.adshandler.AdManager;

import com.application.filemanager.custom.FileItem;
import com.application.filemanager.custom.FileListAdapter;
import com.application.filemanager.custom.MediaGridAdapter;
import com.application.filemanager.custom.MediaListHolder;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataActivity extends FileSelectionActivity implements
		View.OnClickListener{

	ListView listView;
	GridView gridView;
	FileListAdapter listAdapter;
	MediaGridAdapter gridAdapter;
	/**
	 * Page name from the page_type extra; setSelectedFileSet and removeFiles use it to choose
	 * between removing items in place (Downloads) and querying the page's files again.
	 */
	private String pageType;
	/**
	 * Paths of the items selected here: toggleFileSelection adds a path when its item becomes
	 * selected and removes it when the item is deselected.
	 */
	private ArrayList<String> selectedPaths = new ArrayList<String>();
	ImageButton switchViewButton;
	/**
	 * From the no_data extra; when true, onCreate builds no list, grid, adapters or switch button,
	 * and hides the view switcher.
	 */
	private boolean noData;
	private ViewSwitcher viewSwitcher;
	private TextView noDataTextView;
	private LinearLayout adsBanner;
	private AdManager adsHandler;

	/**
	 * Enters multi-select on the view that is showing, as given by FileUtils.isGridView, and
	 * selects the pressed item.
	 */
	private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			FileItem item ;
			// The list/grid switch stays hidden during selection; exitSelectionMode shows it
			// again.
			switchViewButton.setVisibility(View.INVISIBLE);
			if (FileUtils.isGridView) {
				MediaGridAdapter adapter = (MediaGridAdapter) parent
						.getAdapter();
				adapter.multiSelect = true;
				adapter.notifyDataSetChanged();
				item = adapter.getMediaItem(position);
				// From now on a tap on this view toggles selection instead of opening;
				// exitSelectionMode puts onItemClickListener back.
				gridView.setOnItemClickListener(selectItemClickListener);

			} else {
				FileListAdapter adapter = (FileListAdapter) parent.getAdapter();
				adapter.multiSelect = true;
				adapter.notifyDataSetChanged();
				item = adapter.getMediaItem(position);
				listView.setOnItemClickListener(selectItemClickListener);

			}
			toggleFileSelection(item);
			// Returning true consumes the long press, so no plain click is also delivered for it.
			return true;
		}

	};

	/**
	 * Tap handler outside selection mode; it indexes the holder list directly, which works because
	 * both adapters were built on that same list.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position,final long id) {
			showAd();
			System.out.println("<<<checking DataActivity.enclosing_method() "+MediaListHolder.getInstance().getMediaItems().get(position).getMediaType());
			// type 15 is a folder
			if(MediaListHolder.getInstance().getMediaItems().get(position).getMediaType()==15){
				Intent i = new Intent(DataActivity.this,
						FolderActivity.class);
				// FolderActivity receives the item's path under the "directory" extra.
				i.putExtra("directory",MediaListHolder.getInstance().getMediaItems().get(position).getFilePath());
				DataActivity.this.startActivity(i);
			}else{
				openFile(MediaListHolder
						.getInstance().getMediaItems().get(position)
						.getFilePath(), MediaListHolder
						.getInstance().getMediaItems().get(position)
						.getMimeType(),MediaListHolder
						.getInstance().getMediaItems().get(position)
						.getMediaType());
			}
			
		}

	};

	/**
	 * Tap handler during multi-select; it takes the item from whichever adapter backs the tapped
	 * view and flips its selection.
	 */
	AdapterView.OnItemClickListener selectItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			FileItem item;
			if (FileUtils.isGridView) {
				item = ((MediaGridAdapter) parent.getAdapter())
						.getMediaItem(position);
			} else {
				item = ((FileListAdapter) parent.getAdapter())
						.getMediaItem(position);
			}
			toggleFileSelection(item);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would find nothing.
		setContentView(R.layout.activityaudio);
		pageType=getIntent().getStringExtra("page_type");
		setupToolbar(pageType);
		noData=getIntent().getBooleanExtra("no_data", false);
		viewSwitcher = (ViewSwitcher)findViewById(R.id.viewswitcher);
		noDataTextView=(TextView)findViewById(R.id.nodatatextview);
		if(!noData){
			noDataTextView.setVisibility(View.GONE);
			listView = (ListView) findViewById(R.id.list);
			switchViewButton = (ImageButton) findViewById(R.id.btn_switchview);
			gridView = (GridView) findViewById(R.id.gridview);
			// Both adapters wrap the holder's item list, so a change to that list affects both
			// views once they are notified.
			listAdapter = new FileListAdapter(DataActivity.this, MediaListHolder.getInstance()
					.getMediaItems());
			gridAdapter = new MediaGridAdapter(DataActivity.this, MediaListHolder.getInstance()
					.getMediaItems());
			listView.setOnItemClickListener(onItemClickListener);
			gridView.setOnItemClickListener(onItemClickListener);
			
			listView.setOnItemLongClickListener(onItemLongClickListener);
			gridView.setOnItemLongClickListener(onItemLongClickListener);
			listView.setAdapter(listAdapter);
			gridView.setAdapter(gridAdapter);
			switchViewButton.setOnClickListener(this);
			// Runs only when there is data; the ad banner is set up in both branches.
			loadPrimaryFiles();
		}else{
			viewSwitcher.setVisibility(View.GONE);
		}
		setupAds();
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.newmenu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Brings the menu item in line with the view the switcher is currently showing.
		FileUtils.updateViewMenuItem(viewSwitcher, menu.findItem(R.id.menu_changeView));
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.menu_changeView:
				showAd();
				// The menu item and the switch button both go through
				// FileUtils.toggleViewSwitcher, so both change the same view switcher.
				FileUtils.toggleViewSwitcher(viewSwitcher,item);break;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Toggles the selection of an item
	 * 
	 * @param item
	 */
	private void toggleFileSelection(FileItem item ) {
		// Flips the item's flag and refreshes only the adapter of the visible view. It then
		// records the path and tells the base class through setFileSelected with a File built from
		// the same path. For example, a long press on an unselected item makes it selected, adds
		// its path and reports true.
		System.out.println("<<<checking AllBAckup DataActivity.selectFile()" );
		item.setSelected(!item.isSelected());
		if (FileUtils.isGridView) {
			gridAdapter.notifyDataSetChanged();
		} else {
			listAdapter.notifyDataSetChanged();
		}
		if (item.isSelected()) {
			selectedPaths.add(item.getFilePath());
		} else {
			selectedPaths.remove(item.getFilePath().trim());
		}
		File selectedFile=new File(item.getFilePath());
		setFileSelected(selectedFile, item.isSelected());
	}


	/**
	 * Simply opens the file
	 * 
	 * @param path
	 */
	final void openFile(String path, String mimeType,int type) {
		File file = new File(path);
		String mime;
		if (mimeType == null)
			mime = "*/*";
		else
			mime = mimeType;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), mime);
			startActivity(intent);
		} catch (ActivityNotFoundException noActivity) {
			Toast.makeText(this,"Oops! No Applications found to open this",Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Handles clicks of the switch view button
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_switchview: 
			// The button's selected state follows the boolean that toggleViewSwitcher returns.
			switchViewButton.setSelected(FileUtils.toggleViewSwitcher(viewSwitcher));
			break;
		}
	}
	@Override
	public void refreshListing() {
		exitSelectionMode();
	}

	/**
	 * Undoes multi-select on the adapter of the current mode: it shows the switch button, clears
	 * the multiSelect flag, restores the opening tap listener and clears every item's selected
	 * flag.
	 */
	private void exitSelectionMode() {
		switchViewButton.setVisibility(View.VISIBLE);
		if (FileUtils.isGridView) {
			gridAdapter.multiSelect = false;
			gridAdapter.notifyDataSetChanged();
			gridView.setOnItemClickListener(onItemClickListener);
			for (int i = 0; i < gridAdapter.getCount(); i++) {
				gridAdapter.getMediaItem(i).setSelected(false);
			}
		} else {
			listAdapter.multiSelect = false;
			listAdapter.notifyDataSetChanged();
			listView.setOnItemClickListener(onItemClickListener);
			for (int i = 0; i < listAdapter.getCount(); i++) {
				listAdapter.getMediaItem(i).setSelected(false);
			}
		}
	}

	@Override
	public void setSelectAllChecked(boolean isChecked) {
		// Marks every item in the shared holder list, not just the visible rows, then redraws the
		// view that is showing.
		for(FileItem item:(MediaListHolder.getInstance().getMediaItems())){
			item.setSelected(isChecked);
		}
		if (FileUtils.isGridView) {
			gridAdapter.notifyDataSetChanged();
		} else {
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the status of a rename or delete, which ends the selection.
	 */
	@Override
	public void showStatus(final int type, final String message) {
		// Selection mode ends before the base class's selection is cleared, and the toast reports
		// the outcome.
		exitSelectionMode();
		clearSelection();
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The renamed item takes its new path, and shows its new name.
	 */
	@Override
	protected void onFileRenamed(File file, String newName) {
		// Each item whose path names the renamed file gets the new path under the same parent
		// folder, and renameItem then updates its shown name.
		List<FileItem> items = MediaListHolder.getInstance().getMediaItems();
		for (int i = 0; i < items.size(); i++) {
			if (file.equals(new File(items.get(i).getFilePath()))) {
				items.get(i).setPath(new File(file.getParentFile(), newName).getAbsolutePath());
				renameItem(i, newName);
			}
		}
	}
	
	@Override
	public void setSelectedFiles(HashSet<File> files) {
		// Leaves selection mode, then removes the matching items from the holder list and both
		// adapters.
		exitSelectionMode();
		removeListedFiles(files);
	}
	
	@Override
	public void setSelectedFileSet(Set<File> files) {
		exitSelectionMode();
		if(pageType.equals("Downloads")){
			removeListedFiles(files);
		}else{
			// Maps the page name to the number given to FileQueryTask; pages not listed use 0.
			int filterType= 0;
			if(pageType.equals("Music")){
				filterType=2;
			}else if(pageType.equals("Apps")){
				filterType=4;
			}else if(pageType.equals("Compressed")){
				filterType=10;
			}else if(pageType.equals("PDF")){
				filterType=8;
			}
			FileQueryTask queryTask = new FileQueryTask(DataActivity.this,new UpdateListener() {
				@Override
				public void onUpdate(int processedFiles, List<FileItem> mediaItems,String error, List<FileItem> favouriteItems) {
					System.out.println("<<<checking DataActivity.onFileMoved.onUpdate() "+mediaItems);
					// A null result leaves the current listing as it is; otherwise the holder list
					// is replaced before both adapters get the new items.
					if (mediaItems != null) {
						MediaListHolder.getInstance().setMediaItems(
								mediaItems);
						loadPrimaryFiles();
						updateAdapters(mediaItems);
					}
				}
			});
			// The query runs asynchronously, and the listing changes only when onUpdate gets a
			// non-null item list.
			queryTask.execute(filterType);
		}
	}
	
	@Override
	public void removeFiles(Set<File> files) {
		exitSelectionMode();
		// Downloads drops only the files that are gone (deleted; copied ones stay); other pages
		// are queried again with the same page-to-filter mapping as setSelectedFileSet.
		if(!pageType.equals("Downloads")){
			// Uses the same page-to-number mapping as setSelectedFileSet, with 0 for pages not
			// listed.
			int filterType= 0;
			if(pageType.equals("Music")){
				filterType=2;
			}else if(pageType.equals("Apps")){
				filterType=4;
			}else if(pageType.equals("Compressed")){
				filterType=10;
			}else if(pageType.equals("PDF")){
				filterType=8;
			}
			FileQueryTask queryTask = new FileQueryTask(DataActivity.this,new UpdateListener() {
				@Override
				public void onUpdate(int processedFiles, List<FileItem> mediaItems,String error, List<FileItem> favouriteItems) {
					System.out.println("<<<checking DataActivity.onFileCopied.onUpdate() "+mediaItems);
					if (mediaItems != null) {
						MediaListHolder.getInstance().setMediaItems(
								mediaItems);
						loadPrimaryFiles();
						updateAdapters(mediaItems);
					}
				}
			});
			queryTask.execute(filterType);
		}else{
			removeListedFiles(goneFiles(files));
		}
	}

	/**
	 * Builds a shown name from the folder part of the old path (everything up to and including the
	 * last "/"), the new name, a dot and the extension that MimeTypeMap derives. It drops the last
	 * character of the result and then refreshes both adapters.
	 */
	public void renameItem(final int position, final String newName) {
		String oldPath = MediaListHolder.getInstance().getMediaItems()
				.get(position).getFilePath();
		String parent=oldPath.substring(0,oldPath.lastIndexOf("/") + 1);
		String extension=MimeTypeMap.getFileExtensionFromUrl(parent);
		String displayPath=parent+newName+"."+extension;
		MediaListHolder.getInstance().getMediaItems().get(position).displayName=displayPath.substring(0, displayPath.length()-1);
		updateAdapters(MediaListHolder.getInstance().getMediaItems());
	}
	
	/**
	 * Both views get the list, so the one not showing is current when switched to.
	 */
	private void updateAdapters(List<FileItem> items) {
		gridAdapter.updateItems(items);
		listAdapter.updateItems(items);
	}

	/**
	 * For each file, removes the first holder item whose path names it; a file with no match
	 * changes nothing.
	 */
	private void removeListedFiles(Set<File> files){
		System.out.println("<<<checking BucketImageFragment.deleteView()0 "+files.size());
		for(File selectedFile:files){
			System.out.println("<<<checking BucketImageFragment.deleteView()1 "+selectedFile.getAbsolutePath());
			for(FileItem item:MediaListHolder.getInstance().getMediaItems()){
				System.out.println("<<<checking BucketImageFragment.deleteView() "+selectedFile+" "+new File(item.getFilePath()));
				System.out.println("<<<checking BucketImageFragment.deleteView() "+new File(item.getFilePath()).getAbsolutePath());
				if(selectedFile.equals(new File(item.getFilePath()))){
					System.out.println("<<<checking BucketImageFragment.deleteView() "+item);
					// The break right after this removal ends the inner for-each before its
					// iterator would step over the changed list.
					MediaListHolder.getInstance().getMediaItems().remove(item);
					break;
				}
			}
			System.out.println("<<<checking BucketImageFragment.deleteView()2 ");
		}
		// Both adapters get the shrunken list, even when nothing was removed.
		updateAdapters(MediaListHolder.getInstance().getMediaItems());
	}

	@Override
	public void navigateToFolder(final File file) {
		// Leaves selection mode before the base class offers the extracted folder.
		exitSelectionMode();
		offerExtractedFolder(file);
	}

	/**
	 * The banner view is added only when FileUtils reports a connection; otherwise the banner
	 * layout keeps its layout-defined visibility.
	 */
	private void setupAds(){
		adsHandler = new AdManager();
		adsBanner = (LinearLayout) findViewById(R.id.adsbanner);
		if(FileUtils.hasConnection(this)){
			adsBanner.setVisibility(View.VISIBLE);
			adsBanner.addView(adsHandler.getBannerView(this));
		}	
	}
	
	final void showAd(){
		// adsHandler is null until setupAds runs at the end of onCreate; the check skips the
		// interstitial before then and when there is no connection.
		if(FileUtils.hasConnection(this) &&  adsHandler!= null){
			adsHandler.showInterstitial(this,false);
		}
	}
	
}

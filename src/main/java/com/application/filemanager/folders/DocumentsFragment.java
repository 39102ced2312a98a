/*
 * Shows one of two file lists from the MediaListHolder singleton, media items when mediaMode is
 * true and favourites otherwise, in both a ListView and a GridView inside a ViewSwitcher. onAttach
 * builds the adapters from the mode saved in the arguments, and onCreateView attaches them, so
 * onAttach must run first. A plain click tries an interstitial and then opens the file with
 * ACTION_VIEW. A long click, or any click once selection mode is on, flips the item's selected
 * flag, redraws the visible adapter and reports the file to the hosting DocumentsActivity. The
 * fragment places itself in that activity's fragment list, slot 0 for media and 1 for favourites.
 */
package com.application.filemanager.folders;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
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

/*
 * Fragment listing media or favourite documents in a list or a grid.
 */
public class DocumentsFragment extends Fragment {

	private ListView listView;
	/**
	 * True picks the media list and false the favourites; it also picks which activity slot, 0 or
	 * 1, this fragment fills.
	 */
	boolean mediaMode;
	private FileListAdapter	fileAdapter;
	private MediaGridAdapter	gridAdapter;
	private GridView gridView;

	public DocumentsFragment() {
	}

	/**
	 * Stores the mode in the arguments under "media_mode", which onAttach reads back instead of
	 * trusting the field.
	 */
	public DocumentsFragment(boolean mediaMode) {
		this.mediaMode = mediaMode;
		Bundle arguments = new Bundle();
		arguments.putBoolean("media_mode", mediaMode);
		setArguments(arguments);
	}

	@Override
	@Deprecated
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A fragment the system recreates comes back through the empty constructor.
		mediaMode = getArguments().getBoolean("media_mode");

		// Both adapters are built from the same holder list that the click listeners index by
		// position.
		if (mediaMode) {
			fileAdapter = new FileListAdapter(activity, MediaListHolder.getInstance().getMediaItems());
			gridAdapter = new MediaGridAdapter(activity, MediaListHolder.getInstance().getMediaItems());
		} else {
			fileAdapter = new FileListAdapter(activity, MediaListHolder.getInstance().getFavouriteItems());
			gridAdapter = new MediaGridAdapter(activity, MediaListHolder.getInstance().getFavouriteItems());
		}
	}
	
	/**
	 * A ViewSwitcher with two children flips between them on both showNext and showPrevious, so
	 * call this once for each change of FileUtils.isGridView to keep the shown view matching the
	 * flag.
	 */
	protected void switchView() {
		if (FileUtils.isGridView)
			viewSwitcher.showNext();
		else
			viewSwitcher.showPrevious();
	}

	private ViewSwitcher viewSwitcher;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.doctextlayout, null);		
		// A recreated screen shows the pages the system restored, so the activity reaches these.
		((DocumentsActivity)getActivity()).fragments.set(mediaMode ? 0 : 1, this);
		listView = (ListView) rootView.findViewById(R.id.list);
		viewSwitcher = (ViewSwitcher) rootView.findViewById(R.id.viewswitcher);		
		((DocumentsActivity)getActivity()).switchViewButton.setSelected(FileUtils.isGridView(viewSwitcher));
		gridView = (GridView) rootView.findViewById(R.id.gridview);
		
		// Both views start out opening files; enableSelectionMode later swaps one of them to the
		// selection listener.
		listView.setOnItemClickListener(itemClickListener);
		gridView.setOnItemClickListener(itemClickListener);
		
		listView.setOnItemLongClickListener(itemLongClickListener);
		gridView.setOnItemLongClickListener(itemLongClickListener);
		
		listView.setAdapter(fileAdapter);
		gridView.setAdapter(gridAdapter);
		
		// The ad manager exists only from here on, so showInterstitialAd does nothing before
		// onCreateView.
		initAds();
		
		return rootView;
	}

	/**
	 * Only the view for the current FileUtils.isGridView gets the selection listener. The other view
	 * keeps opening files on click.
	 */
	public void enableSelectionMode() {
		if (FileUtils.isGridView)
			gridView.setOnItemClickListener(selectionClickListener);
		else
			listView.setOnItemClickListener(selectionClickListener);
	}
	
	/**
	 * Paths of items toggled on in this fragment, kept in step by toggleItem.
	 */
	private ArrayList<String> selectedPaths = new ArrayList<String>();
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			showInterstitialAd();
			FileItem item = null;
			if (mediaMode)
				item = MediaListHolder.getInstance().getMediaItems().get(position);
			else
				item = MediaListHolder.getInstance().getFavouriteItems().get(position);
			openFile(item.getFilePath(), item.getMimeType());
		}
	};
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			FileItem item = null;
			if (mediaMode)
				item = MediaListHolder.getInstance().getMediaItems().get(position);
			else
				item = MediaListHolder.getInstance().getFavouriteItems().get(position);
			((DocumentsActivity) getActivity()).reloadFragments();
			toggleItem(item);
			return true;
		}
	};
	
	/**
	 * Stands in for itemClickListener while selection mode is on, so a click only toggles the
	 * item.
	 */
	private AdapterView.OnItemClickListener selectionClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			FileItem item = null;
			if (mediaMode)
				item = MediaListHolder.getInstance().getMediaItems().get(position);
			else
				item = MediaListHolder.getInstance().getFavouriteItems().get(position);
			toggleItem(item);
		}
	};

	/**
	 * Flips the item's flag and redraws only the adapter of the view the grid flag names
	 * (refreshAdapters redraws both). It then records or drops the path and passes the File with
	 * its new state to the activity's setFileSelected, so a second call on the same item turns it
	 * back off.
	 */
	final void toggleItem(FileItem item) {
		item.setSelected(!item.isSelected());
		if (FileUtils.isGridView)
			gridAdapter.notifyDataSetChanged();
		else
			fileAdapter.notifyDataSetChanged();
		
		if (item.isSelected())
			selectedPaths.add(item.getFilePath());
		else
			selectedPaths.remove(item.getFilePath().trim());
		
		((DocumentsActivity) getActivity()).setFileSelected(new File(item.getFilePath()), item.isSelected());
	}

	/**
	 * Acts only on the view the grid flag names: it turns off that adapter's multiSelect, restores
	 * itemClickListener and clears the selected flag of each item the adapter holds.
	 */
	public void disableSelectionMode() {
		if (FileUtils.isGridView) {
			gridAdapter.multiSelect = false;
			gridAdapter.notifyDataSetChanged();
			gridView.setOnItemClickListener(itemClickListener);
			for (int i=0; i<gridAdapter.getCount(); i++) {
				gridAdapter.getMediaItem(i).setSelected(false);
			}
		} else {
			fileAdapter.multiSelect = false;
			fileAdapter.notifyDataSetChanged();
			listView.setOnItemClickListener(itemClickListener);
			for (int i=0; i<fileAdapter.getCount(); i++) {
				fileAdapter.getMediaItem(i).setSelected(false);
			}
		}
	}

	/**
	 * Redraws both views, so the one not showing is current when switched to.
	 */
	public void refreshAdapters() {
		gridAdapter.notifyDataSetChanged();
		fileAdapter.notifyDataSetChanged();
	}

	/**
	 * Asks for an app that views a file URI of the given MIME type. Only ActivityNotFoundException
	 * is caught and turned into a toast.
	 */
	final void openFile(String path, String mimeType) {
		try {
			File file = new File(path);
			Intent viewFileIntent = new Intent(Intent.ACTION_VIEW);
			viewFileIntent.setDataAndType(Uri.fromFile(file), mimeType);
			startActivity(viewFileIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getActivity(), "Oops! No Applications found to open this file", Toast.LENGTH_SHORT).show();
		}
	}
	
	private AdManager adManager;
	private void initAds() {
		adManager = new AdManager();
	}
	
	/**
	 * Shows an interstitial only when FileUtils reports a connection and initAds has already run.
	 */
	final void showInterstitialAd() {
		if (FileUtils.hasConnection(getActivity())) {
			if (adManager != null)
				adManager.showInterstitial(getActivity(), false);
		}
	}
}

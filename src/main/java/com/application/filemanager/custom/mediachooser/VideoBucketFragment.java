/*
 * Builds video folders (buckets) from a MediaStore video query and shows them in a grid and a list
 * inside a ViewSwitcher. Both adapters share the one buckets list. A tap tells the activity which
 * bucket was opened. A long press turns on selection mode and swaps in selectClickListener, so
 * later taps go to toggleSelection. toggleSelection checks FileLimits, keeps selectedPaths and the
 * shared counter in step, and writes them to the activity result. onBackPressed leaves selection
 * mode, and the remove and rename methods edit buckets and push it to the visible adapter.
 */
package com.application.filemanager.custom.mediachooser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import app.pnd.adshandler.AdManager;
import com.application.filemanager.custom.MediaProjections;
import com.application.filemanager.folders.MediaActivity;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class VideoBucketFragment extends Fragment {

    /**
     * Package-visible so the long-click listeners can swap its item click listener.
     */
    ListView listView;

    GridView gridView;

    /**
     * Root view built on the first onCreateView and handed back on later calls.
     */
    private View mView;

    private ViewSwitcher viewSwitcher;

    private BucketAdapter gridAdapter;

    private BucketListAdapter listAdapter;

    private Cursor cursor;

    /**
     * Cover paths of selected buckets; this same list object goes into the result intent.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    /**
     * Backs both adapters and is also handed to MediaActivity.setBuckets, so edits here show in
     * both views after a refresh.
     */
    ArrayList<Bucket> buckets = new ArrayList<Bucket>();

    /**
     * The attached activity, set in onAttach; the click listeners call it directly.
     */
    MediaSelectionListener selectionListener;

    private AdManager adsHelper;

    /**
     * The fragment is not retained: a recreated activity gets a new instance, which builds its
     * views and buckets for it. Back from a folder, the same instance hands back mView.
     */
    public VideoBucketFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);
    }

    /**
     * Flips the ViewSwitcher between its grid and list pages.
     */
    public void changeView(MenuItem item) {
        System.out.println("<<<checking BucketVideoFragment.changeView() ");
        FileUtils.toggleViewSwitcher(viewSwitcher, item);
    }

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An activity that is not a MediaSelectionListener fails here with its own name in the
            // message.
            selectionListener = (MediaSelectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onClickImageBucket");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call builds the views and loads buckets; later calls reuse them after
        // detaching mView from its old parent, since a View cannot be added to a second parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.view_grid_layout_media_chooser, container, false);
            viewSwitcher = (ViewSwitcher) mView.findViewById(R.id.viewSwitcher);
            ((MediaActivity) getActivity()).viewSwitchButton.setSelected(FileUtils.isGridView(viewSwitcher));
            // These lookups must come before init, which sets adapters and listeners on both
            // views.
            gridView = (GridView) mView.findViewById(R.id.gridViewFromMediaChooser);
            listView = (ListView) mView.findViewById(R.id.listViewFromMediaChooser);
            init();
        } else {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            // gridAdapter is null when the first query returned no rows.
            if (gridAdapter == null || gridAdapter.getCount() == 0) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.no_media_file_available), Toast.LENGTH_SHORT).show();
            }
        }
        // A new AdManager is made on every onCreateView.
        initAds();
        return mView;
    }

    private void init() {
        // Rows come newest first by DATE_TAKEN, so for each Bucket that contains() treats as new,
        // its fields come from the newest matching row.
        cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaProjections.VIDEO_PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        try {

            while (cursor.moveToNext()) {
                Bucket bucket = new Bucket(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)), cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)), cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)), false);
                // MediaStore gives seconds; times 1000 gives milliseconds, e.g. 1500 becomes
                // 1500000.
                bucket.dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)) * 1000;
                if (!buckets.contains(bucket)) {
                    // Runs one more query per new bucket to get its video count.
                    bucket.itemCount = countVideos(bucket.id);

                    System.out.println("<<<checking BucketVideoFragment.init() " + bucket.itemCount);
                    // Buckets whose cover file's folder is gone from disk are left out.
                    if ((new File(bucket.coverPath)).getParentFile().exists()) {
                        buckets.add(bucket);
                    }
                }
            }

            // Tests cursor rows, not buckets, so adapters are made even when every bucket was
            // dropped above.
            if (cursor.getCount() > 0) {
                gridAdapter = new BucketAdapter(getActivity(), 0, buckets, true);
                listAdapter = new BucketListAdapter(getActivity(), 0, buckets);
                // Gives both adapters this fragment as host.
                gridAdapter.host = VideoBucketFragment.this;
                listAdapter.host = VideoBucketFragment.this;
                gridView.setAdapter(gridAdapter);
                listView.setAdapter(listAdapter);
                ((MediaActivity) getActivity()).setBuckets(buckets);
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.no_media_file_available), Toast.LENGTH_SHORT).show();
            }
            // Listeners are set even when there are no rows.
            gridView.setOnItemLongClickListener(new VideoGridLongClickListener(this));
            listView.setOnItemLongClickListener(new VideoListLongClickListener(this));
            gridView.setOnItemClickListener(itemClickListener);
            listView.setOnItemClickListener(itemClickListener);


        } finally {
            // Closes the cursor even if reading a row throws.
            cursor.close();
        }


    }

    /**
     * The normal tap handler; long presses swap it out and onBackPressed puts it back.
     */
    private AdapterView.OnItemClickListener itemClickListener = new VideoListItemClickListener(this);

    /**
     * The tap handler while selecting; each tap toggles the tapped bucket.
     */
    AdapterView.OnItemClickListener selectClickListener = new VideoSelectionClickListener(this);

    /**
     * Toggles the selection statuses of the items.
     */
    final void toggleSelection(Bucket selectedBucket) {

        // Limits are checked only when selecting; deselecting is always allowed.
        if (!selectedBucket.selected) {

            // A nonzero result from FileLimits.getExcessSize for the cover file blocks selection
            // with a toast naming maxFileSizeMb.
            if (FileLimits.getExcessSize(new File(selectedBucket.coverPath), true) != 0) {

                Toast.makeText(getActivity(), getActivity()
                        .getResources().getString(R.string.file_size_exeeded) + "  "
                        + FileLimits.maxFileSizeMb + " "
                        + getActivity().getResources().getString(R.string.mb), Toast.LENGTH_SHORT).show();
                return;
            }


            // Once the shared count equals maxFileCount no more can be selected; the toast uses
            // the singular file when that count is below 2.
            if (FileLimits.maxFileCount == FileLimits.selectedFileCount) {

                if (FileLimits.selectedFileCount < 2) {
                    Toast.makeText(getActivity(), getActivity()
                            .getResources().getString(R.string.max_limit_file) + "  " + FileLimits.selectedFileCount
                            + " " + getActivity().getResources().getString(R.string.file), Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(getActivity(), getActivity()
                            .getResources().getString(R.string.max_limit_file) + "  " + FileLimits.selectedFileCount
                            + " " + getActivity().getResources().getString(R.string.files), Toast.LENGTH_SHORT).show();
                }

                return;

            }


        }


        // Only the visible adapter is refreshed; the other shares the same Bucket objects and
        // shows the flag on its next refresh.
        selectedBucket.selected = !selectedBucket.selected;
        if (FileUtils.isGridView) {
            gridAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyDataSetChanged();
        }
        if (selectedBucket.selected) {
            selectedPaths.add(selectedBucket.coverPath.toString());
            // FileLimits.selectedFileCount is static and goes up or down by one with each toggle.
            FileLimits.selectedFileCount++;
        } else {
            selectedPaths.remove(selectedBucket.coverPath.toString().trim());
            FileLimits.selectedFileCount--;
        }
        ((MediaActivity) getActivity()).onBucketToggled(selectedBucket);
        // The result is rebuilt on every toggle with the full list, and is RESULT_OK even when the
        // list has just become empty.
        if (selectionListener != null) {
            selectionListener.onSelectionCountChanged(selectedPaths.size());

            Intent returnIntent = new Intent();
            returnIntent.putStringArrayListExtra("list", selectedPaths);
            getActivity().setResult(Activity.RESULT_OK, returnIntent);


        }
    }


    /**
     * Cancels the selection of the displayed items.
     */
    public void onBackPressed() {
        // Resets the visible adapter only: selection mode off, the normal tap handler back, and
        // every bucket in it deselected.
        if (FileUtils.isGridView) {
            gridAdapter.selectionMode = false;
            gridAdapter.notifyDataSetChanged();
            gridView.setOnItemClickListener(itemClickListener);

            for (int i = 0; i < gridAdapter.getCount(); i++) {
                gridAdapter.getBucket(i).selected = false;
            }
            gridAdapter.notifyDataSetChanged();

        } else {
            listAdapter.selectionMode = false;
            listAdapter.notifyDataSetChanged();
            listView.setOnItemClickListener(itemClickListener);
            for (int i = 0; i < listAdapter.getCount(); i++) {
                listAdapter.getBucket(i).selected = false;
            }
            listAdapter.notifyDataSetChanged();
        }
        // The result intent holds this same list, so it returns no paths either.
        selectedPaths.clear();
    }


    /**
     * Sets flags through the visible adapter only; it does not go through toggleSelection, so no
     * limits are checked and selectedPaths is untouched.
     */
    public void selectAll(boolean selected) {
        if (FileUtils.isGridView) {
            gridAdapter.setAllSelected(selected);
        } else {
            listAdapter.setAllSelected(selected);
        }

    }

    /**
     * Returns the number of videos whose bucket id equals id, e.g. 12 for a folder of 12 videos,
     * or 0 if the query throws.
     */
    public int countVideos(int id) {

        Cursor vcursor = null;
        int size = 0;
        try {
            String selection = MediaStore.Video.Media.BUCKET_ID + " = \"" + id + "\"";
            String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID};
            vcursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);

            size = vcursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor on every path, including a failed query.
            if (vcursor != null)
                vcursor.close();
        }

        return size;
    }

    /**
     * For each folder, removes at most one bucket whose cover file's parent is that folder. The
     * break after remove also leaves the for-each before it could go on over a changed list, which
     * would throw ConcurrentModificationException. The result is then pushed to the visible
     * adapter.
     */
    public void removeFolders(Set<File> folders) {
        System.out.println("<<<checking BucketImageFragment.deleteView()0 " + folders.size());
        for (File file : folders) {
            System.out.println("<<<checking BucketImageFragment.deleteView()1 " + file.getAbsolutePath());
            for (Bucket bucket : buckets) {

                System.out.println("<<<checking BucketImageFragment.deleteView() " + file + " " + new File(bucket.coverPath).getParentFile());
                System.out.println("<<<checking BucketImageFragment.deleteView() " + new File(bucket.coverPath).getParentFile().getAbsolutePath());
                if (file.equals(new File(bucket.coverPath).getParentFile())) {
                    System.out.println("<<<checking BucketImageFragment.deleteView() " + bucket);
                    buckets.remove(bucket);
                    break;
                }

            }
            System.out.println("<<<checking BucketImageFragment.deleteView()2 ");
        }
        if (FileUtils.isGridView) {
            gridAdapter.setBuckets(buckets);
        } else {
            listAdapter.setBuckets(buckets);
        }
    }

    /**
     * Same removal as removeFolders, for a HashSet argument.
     */
    public void removeFoldersFromSet(HashSet<File> folders) {
        System.out.println("<<<checking BucketImageFragment.deleteView()0 " + folders.size());
        for (File file : folders) {
            System.out.println("<<<checking BucketImageFragment.deleteView()1 " + file.getAbsolutePath());
            for (Bucket bucket : buckets) {

                System.out.println("<<<checking BucketImageFragment.deleteView() " + file + " " + new File(bucket.coverPath).getParentFile());
                System.out.println("<<<checking BucketImageFragment.deleteView() " + new File(bucket.coverPath).getParentFile().getAbsolutePath());
                if (file.equals(new File(bucket.coverPath).getParentFile())) {
                    System.out.println("<<<checking BucketImageFragment.deleteView() " + bucket);
                    buckets.remove(bucket);
                    break;
                }

            }
            System.out.println("<<<checking BucketImageFragment.deleteView()2 ");
        }

        if (FileUtils.isGridView) {
            gridAdapter.setBuckets(buckets);
        } else {
            listAdapter.setBuckets(buckets);
        }
    }


    /**
     * Renames in memory only; pos indexes buckets and must be in range.
     */
    public void setBucketName(int pos, String name) {

        buckets.get(pos).name = name;
        if (FileUtils.isGridView) {
            gridAdapter.setBuckets(buckets);
        } else {
            listAdapter.setBuckets(buckets);
        }
    }

    /**
     * Null until init has run on a query with rows.
     */
    public BucketAdapter getGridAdapter() {
        if (gridAdapter != null) {
            return gridAdapter;
        }
        return null;
    }

    /**
     * Null until init has run on a query with rows.
     */
    public BucketListAdapter getListAdapter() {
        if (listAdapter != null) {
            return listAdapter;
        }
        return null;
    }

    private void initAds() {
        adsHelper = new AdManager();
    }

    /**
     * Shows an interstitial only when there is a connection and initAds has run.
     */
    final void showAd() {
        if (FileUtils.hasConnection(getActivity())) {
            if (adsHelper != null) {
                adsHelper.showInterstitial(getActivity(), false);
            }
        }
    }
}

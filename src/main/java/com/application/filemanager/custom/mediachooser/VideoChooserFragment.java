/*
 * Lists device videos from MediaStore, either all of them or one bucket, and lets the user play or
 * pick them. The query rows become MediaItem objects that back both a grid adapter and a list
 * adapter inside a ViewSwitcher. FileUtils.isGridView decides which adapter later calls act on. A
 * tap plays a video. A long press enters selection mode, after which taps toggle items within the
 * FileLimits size and count limits. Selections reach the host through OnVideoSelectedListener,
 * MediaActivity and a result intent.
 */
package com.application.filemanager.custom.mediachooser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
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
import java.util.concurrent.TimeUnit;

public class VideoChooserFragment extends Fragment implements AbsListView.OnScrollListener {
    private static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    private AdManager adHelper;


    /**
     * Holds the most recent query. loadMediaFromCursor closes it once the rows are copied into
     * mediaItems.
     */
    private Cursor cursor;
    private int dataColumnIndex;
    /**
     * The same list is passed to both adapters and to MediaActivity. removeDeletedFiles and
     * renameItem edit it, then push it back into the visible adapter.
     */
    private ArrayList<MediaItem> mediaItems;
    /**
     * Paths in the order they were selected. This same list object is placed in the result intent
     * on each toggle.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    private MediaGridAdapter gridAdapter;
    private MediaListAdapter listAdapter;
    /**
     * Null means every video is loaded; otherwise only rows whose bucket display name equals this
     * value.
     */
    private String bucketName = null;


    private OnVideoSelectedListener listener;
    ListView listView;
    GridView gridView;
    /**
     * Kept across onCreateView calls, so a returning fragment reuses the inflated views and loaded
     * data instead of querying again.
     */
    private View mView;


    private ViewSwitcher viewSwitcher;


    /**
     * The fragment is not retained: a recreated activity gets a new instance, which loads the
     * videos again for it.
     */
    public VideoChooserFragment() {
        // With this constructor no arguments are set, so onCreate leaves bucketName null and
        // onCreateView loads all videos.
        bucketName = null;
    }

    /**
     * The bucket name goes into the arguments, which the system hands back to the default
     * constructor's instance when it recreates the fragment.
     */
    public VideoChooserFragment(String bucketName) {
        Bundle arguments = new Bundle();
        arguments.putString("bucketName", bucketName);
        setArguments(arguments);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the bucket constructor was used, or the system restored them
        // on recreation.
        if (getArguments() != null)
            bucketName = getArguments().getString("bucketName");
    }

    public void changeView(MenuItem item) {
        System.out.println("<<<checking VideoFragment.changeView() ");
        // The switch itself is done by FileUtils. Later calls read FileUtils.isGridView to pick an
        // adapter, so that flag must match what is on screen.
        FileUtils.toggleViewSwitcher(viewSwitcher, item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time with a message naming the activity, rather than on the first
            // selection callback.
            listener = (OnVideoSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnVideoSelectedListener");
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first call inflates the layout and runs the query. Later calls return the same view
        // tree.
        if (mView == null) {
            mView = inflater.inflate(R.layout.view_grid_layout_media_chooser,
                    container, false);

            viewSwitcher = (ViewSwitcher) mView.findViewById(R.id.viewSwitcher);
            ((MediaActivity) getActivity()).viewSwitchButton
                    .setSelected(FileUtils.isGridView(viewSwitcher));
            listView = (ListView) mView
                    .findViewById(R.id.listViewFromMediaChooser);
            gridView = (GridView) mView
                    .findViewById(R.id.gridViewFromMediaChooser);

        // A bucket name picks the filtered query; otherwise every external video is listed.
        if (bucketName != null) {
            loadBucket(bucketName);
        } else {
            loadAllVideos();
        }
        } else {

            // A View can have only one parent, so the cached view is detached before being
            // returned for reattachment. Leaving it attached would make adding it to the new
            // container throw IllegalStateException.
            if (mView.getParent() != null)
                ((ViewGroup) mView.getParent()).removeView(mView);

            // Repeats the empty-state toast when the reused view has nothing to show.
            if (gridAdapter == null || gridAdapter.getCount() == 0) {
                Toast.makeText(
                        getActivity(),
                        getActivity().getString(
                                R.string.no_media_file_available),
                        Toast.LENGTH_SHORT).show();
            }

        }
        // Runs on every onCreateView, so each call replaces the AdManager with a new one.
        initAds();
        return mView;
    }

    public void loadBucket(String bucket) {
        try {
            // Matches the bucket display name exactly through a bound argument, newest DATE_TAKEN
            // first.
            String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            cursor = getActivity().getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaProjections.VIDEO_PROJECTION, selection,
                    new String[]{String.valueOf(bucket)},
                    MediaStore.Video.Media.DATE_TAKEN + " DESC");
            loadMediaFromCursor();
        } catch (Exception e) {
            // Any exception here is printed and swallowed, including a null activity or a failed
            // query. The adapters and listeners then keep whatever they had before.
            e.printStackTrace();
        }
    }

    public void loadAllVideos() {
        try {
            cursor = getActivity().getContentResolver().query(VIDEO_URI,
                    MediaProjections.VIDEO_PROJECTION, null, null,
                    MediaStore.Video.Media.DATE_TAKEN + " DESC");
            loadMediaFromCursor();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadMediaFromCursor() {
        int count = cursor.getCount();
        // With no rows, no adapters are created and only a toast is shown. The listeners below are
        // still installed and the cursor is still closed.
        if (count > 0) {
            // The DATA column holds the absolute file path used everywhere else in this class.
            dataColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            mediaItems = new ArrayList<MediaItem>();
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                String mediaPath = cursor.getString(dataColumnIndex);

                MediaItem item = new MediaItem(mediaPath, false);

                long millis = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                // Splits the duration into whole minutes and leftover seconds. For 125000 ms:
                // minutes = 2, seconds = 125 - 120 = 5. Minutes are not wrapped into hours, so
                // 3725000 ms gives 62 and 5.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                        .toMinutes(millis));
                String formatString = "%d:%d";
                // A one-digit seconds value gets a leading zero, so 2 minutes 5 seconds prints as
                // "2:05" instead of "2:5".
                if (String.valueOf(seconds).length() == 1) {
                    formatString = "%d:0%d";
                }
                item.durationText = String.format(formatString, minutes, seconds);
                item.size = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));
                // MediaStore stores DATE_ADDED in seconds; multiplying by 1000 turns it into
                // milliseconds.
                item.dateAdded = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED)) * 1000;


                // Skip entries whose file no longer exists on disk
                if (new File(item.path).exists())
                    mediaItems.add(item);
            }
            // Both adapters are built over the same mediaItems list, so either view shows the same
            // entries.
            gridAdapter = new MediaGridAdapter(getActivity(), 0, mediaItems,
                    true, false);
            listAdapter = new MediaListAdapter(getActivity(), 0, mediaItems,
                    true, false);

            gridAdapter.owner = this;
            listAdapter.owner = this;

            gridView.setAdapter(gridAdapter);
            listView.setAdapter(listAdapter);

            // Both views report scrolls here, but onScrollStateChanged only acts on the grid.
            gridView.setOnScrollListener(this);
            listView.setOnScrollListener(this);
            ((MediaActivity) getActivity()).setMediaItems(mediaItems);

        } else {
            Toast.makeText(getActivity(),
                    getActivity().getString(R.string.no_media_file_available),
                    Toast.LENGTH_SHORT).show();
        }

        // A long press enters selection mode. It hides the view switch button, turns on the
        // adapter's selectionMode, swaps the click listener so taps toggle selection, and toggles
        // the pressed item.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,
                                           View view,
                                           int position,
                                           long id) {

                ((MediaActivity) getActivity()).viewSwitchButton.setVisibility(View.INVISIBLE);
                MediaGridAdapter adapter = (MediaGridAdapter) parent.getAdapter();
                adapter.selectionMode = true;
                adapter.notifyDataSetChanged();
                // From here on, taps on the grid select instead of play, until onBackPressed puts
                // playClickListener back.
                gridView.setOnItemClickListener(gridItemClickListener);
                MediaItem item = adapter.getItemAt(position);
                toggleSelection(item);

                return true;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,
                                           View view,
                                           int position,
                                           long id) {

                ((MediaActivity) getActivity()).viewSwitchButton.setVisibility(View.INVISIBLE);
                MediaListAdapter adapter = (MediaListAdapter) parent.getAdapter();
                adapter.selectionMode = true;
                adapter.notifyDataSetChanged();
                // The list reuses gridItemClickListener. That listener chooses the adapter cast
                // from FileUtils.isGridView, so the flag must match the visible view.
                listView.setOnItemClickListener(gridItemClickListener);
                MediaItem item = adapter.getItemAt(position);
                toggleSelection(item);

                return true;
            }
        });

        // Taps play videos by default. This runs on every load and resets any selection-mode click
        // listener.
        gridView.setOnItemClickListener(playClickListener);
        listView.setOnItemClickListener(playClickListener);
        // Every needed value has been copied out of the cursor by now, so nothing reads it after
        // this point.
        cursor.close();
    }

    public MediaGridAdapter getGridAdapter() {
        // Null until a load finds at least one row, so callers must check for null.
        if (gridAdapter != null) {
            return gridAdapter;
        }
        return null;
    }

    public MediaListAdapter getListAdapter() {
        if (listAdapter != null) {
            return listAdapter;
        }
        return null;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Refreshes the grid when scrolling stops or is touch-driven, but not during a fling.
        // Scroll events from the list view change nothing.
        if (view == gridView && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    AdapterView.OnItemClickListener gridItemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View view,
                                        final int position,
                                        long id) {
                    MediaItem item;
                    // The cast follows FileUtils.isGridView, not the parent's own type, so the
                    // flag must match the view that was tapped.
                    if (FileUtils.isGridView) {
                        MediaGridAdapter adapter = (MediaGridAdapter) parent.getAdapter();
                        item = adapter.getItemAt(position);
                    } else {
                        MediaListAdapter adapter = (MediaListAdapter) parent.getAdapter();
                        item = adapter.getItemAt(position);
                    }
                    toggleSelection(item);
                }
            };

    /**
     * Deselecting is always allowed. Selecting is refused with a toast when the file is over the
     * size limit, or when the selected count already equals maxFileCount. For example, with a
     * limit of 5 and 5 chosen, a sixth tap shows the plural message and changes nothing. The
     * singular wording is used only when the count is below 2.
     */
    private void toggleSelection(MediaItem item) {


        if (!item.selected) {
            // A non-zero result from getExcessSize rejects the file, and the item stays unselected.
            if (FileLimits.getExcessSize(new File(item.path), true) != 0) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.file_size_exeeded) + "  " + FileLimits.maxFileSizeMb + " " + getActivity().getResources().getString(R.string.mb), Toast.LENGTH_SHORT).show();
                return;
            }

            // The check is an exact equality, so it blocks a new selection only when the count
            // sits exactly at the limit.
            if (FileLimits.maxFileCount == FileLimits.selectedFileCount) {
                if (FileLimits.selectedFileCount < 2) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.max_limit_file) + "  " + FileLimits.selectedFileCount + " " + getActivity().getResources().getString(R.string.file), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.max_limit_file) + "  " + FileLimits.selectedFileCount + " " + getActivity().getResources().getString(R.string.files), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }


        item.selected = !item.selected;
        // Only the adapter of the visible view is redrawn.
        if (FileUtils.isGridView) {
            gridAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyDataSetChanged();
        }
        // selectedPaths and FileLimits.selectedFileCount move together here. Both must change on every
        // toggle to stay in step.
        if (item.selected) {
            selectedPaths.add(item.path.toString());
            FileLimits.selectedFileCount++;

        } else {
            // The path is trimmed before removal, while the add above stores it untrimmed.
            selectedPaths.remove(item.path.toString().trim());
            FileLimits.selectedFileCount--;
        }
        ((MediaActivity) getActivity()).onMediaItemChanged(item);

        // listener is set in onAttach, which throws when the cast fails, so it is non-null once
        // attached. The result intent is rebuilt on each toggle and carries the current
        // selectedPaths list.
        if (listener != null) {
            listener.onSelectionCountChanged(selectedPaths.size());
            Intent resultIntent = new Intent();
            resultIntent.putStringArrayListExtra("list", selectedPaths);
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
        }
    }

    /**
     * Only the flags of items in the visible adapter change here. selectedPaths and
     * FileLimits.selectedFileCount are not updated.
     */
    public void setAllSelected(boolean selected) {
        if (FileUtils.isGridView) {
            gridAdapter.setAllSelected(selected);
        } else {
            listAdapter.setAllSelected(selected);
        }
    }

    private AdapterView.OnItemClickListener playClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The ad attempt comes before playback starts, on every tap in play mode.
            showAdIfAllowed();
            MediaItem item;
            if (FileUtils.isGridView) {
                MediaGridAdapter adapter = (MediaGridAdapter) parent.getAdapter();
                item = adapter.getItemAt(position);
            } else {
                MediaListAdapter adapter = (MediaListAdapter) parent.getAdapter();
                item = adapter.getItemAt(position);
            }
            File file = new File(item.path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the file URI with a generic video type so any installed video player can
            // handle it. startActivity throws ActivityNotFoundException if no app accepts the
            // intent.
            intent.setDataAndType(Uri.fromFile(file), "video/*");
            startActivity(intent);
        }
    };

    /**
     * Leaves selection mode only on the visible view. It restores the play listener and clears
     * every item's flag through that adapter. FileLimits.selectedFileCount is not changed here.
     */
    public void onBackPressed() {
        if (FileUtils.isGridView) {
            gridAdapter.selectionMode = false;
            gridAdapter.notifyDataSetChanged();
            gridView.setOnItemClickListener(playClickListener);
            for (int i = 0; i < gridAdapter.getCount(); i++) {
                gridAdapter.getItemAt(i).selected = false;
            }
            gridAdapter.notifyDataSetChanged();
        } else {
            listAdapter.selectionMode = false;
            listAdapter.notifyDataSetChanged();
            listView.setOnItemClickListener(playClickListener);
            for (int i = 0; i < listAdapter.getCount(); i++) {
                listAdapter.getItemAt(i).selected = false;
            }
            listAdapter.notifyDataSetChanged();
        }
        // The result intent holds this same list, so it returns no paths either.
        selectedPaths.clear();
    }

    /**
     * For each deleted file, removes the first item whose path is an equal File, then refreshes
     * the visible adapter with the shortened list. The break right after remove stops the loop
     * before it touches the changed list again, which would otherwise throw
     * ConcurrentModificationException.
     */
    public void removeDeletedFiles(Set<File> deleteFileList) {
          System.out.println("<<<checking BucketImageFragment.deleteView()0 "+deleteFileList.size());

        for (File file : deleteFileList) {
            System.out.println("<<<checking BucketImageFragment.deleteView()1 "+file.getAbsolutePath());
            for (MediaItem item : mediaItems) {
                System.out.println("<<<checking BucketImageFragment.deleteView() " + file + " " + new File(item.path));
                System.out.println("<<<checking BucketImageFragment.deleteView() "+new File(item.path).getAbsolutePath());
                        if (file.equals(new File(item.path))) {
                        System.out.println("<<<checking BucketImageFragment.deleteView() " + item);
                        mediaItems.remove(item);
                        break;
                    }
                }
          System.out.println("<<<checking BucketImageFragment.deleteView()2 ");
        }
        if (FileUtils.isGridView) {
            gridAdapter.setItems(mediaItems);
        } else {
            listAdapter.setItems(mediaItems);
        }
    }


    /**
     * Java picks this overload for arguments typed as HashSet, and the Set overload for other
     * sets. Both behave the same.
     */
    public void removeDeletedFiles(HashSet<File> deleteFileList) {
        System.out.println("<<<checking BucketImageFragment.deleteView()0 "+deleteFileList.size());

        for (File file : deleteFileList) {
            System.out.println("<<<checking BucketImageFragment.deleteView()1 "+file.getAbsolutePath());
            for (MediaItem item : mediaItems) {
                System.out.println("<<<checking BucketImageFragment.deleteView() " + file + " " + new File(item.path));
                System.out.println("<<<checking BucketImageFragment.deleteView() "+new File(item.path).getAbsolutePath());
                if (file.equals(new File(item.path))) {
                    System.out.println("<<<checking BucketImageFragment.deleteView() " + item);
                    mediaItems.remove(item);
                    break;
                }
            }
            System.out.println("<<<checking BucketImageFragment.deleteView()2 ");
        }
        if (FileUtils.isGridView) {
            gridAdapter.setItems(mediaItems);
        } else {
            listAdapter.setItems(mediaItems);
        }
    }

    public void renameItem(int position, String name) {
        // position indexes mediaItems directly. Only the in-memory path is changed; nothing on
        // disk is renamed here.
        String path = mediaItems.get(position).path;
        // Keeps the directory part up to and including the last "/", for example "/sdcard/Movies/"
        // from "/sdcard/Movies/a.mp4".
        String newPath = path.substring(0, path.lastIndexOf("/") + 1);
        newPath = newPath + name + "." +
                MimeTypeMap.getFileExtensionFromUrl(newPath);
        newPath = newPath.substring(0, newPath.length() - 1);
        mediaItems.get(position).path = newPath;
        if (FileUtils.isGridView) {
            gridAdapter.setItems(mediaItems);
        } else {
            listAdapter.setItems(mediaItems);
        }
    }

    private void initAds() {
        adHelper = new AdManager();
    }
    /**
     * Shows an interstitial only when a connection exists and initAds has already run in
     * onCreateView.
     */
    final void showAdIfAllowed() {
        if (FileUtils.hasConnection(getActivity()))
            if (adHelper != null)
                adHelper.showInterstitial(getActivity(), false);

    }
}

/*
 * Builds the drawer's list view and fills it with header rows and folder rows: refresh() rebuilds
 * the shared item list each time and then notifies the adapter, and a tapped row's onClicked
 * decides, through MainActivity, whether the drawer closes. The activity must call setup() with
 * its DrawerLayout and toolbar before closeDrawer() is used, since that is where the layout and
 * the drawer's own view are stored.
 */
package com.app.filemanager;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.application.filemanager.b.ItemListAdapter;
import com.application.filemanager.b.ListItem;
import com.application.filemanager.c.FavouritesDbHelper;
import com.application.filemanager.favourites.FavouriteFolder;
import com.application.filemanager.folders.MainActivity;
import com.mtool.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's navigation drawer: the storage roots and the favourite folders, each opening
 * in the folder screen through MainActivity.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Filled only by refresh(); the adapter is built on this same list object.
     */
    private final List<ListItem> items = new ArrayList<ListItem>();
    private ItemListAdapter adapter;
    private DrawerLayout drawerLayout;
    private View fragmentContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setBackgroundColor(getResources().getColor(R.color.tile_background));
        adapter = new ItemListAdapter(getActivity(), items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row returns true from onClicked when it acts; a header returns false, so
                // tapping it leaves the drawer open.
                if (adapter.getItem(position).onClicked((MainActivity) getActivity())) {
                    closeDrawer();
                }
            }
        });
        // Runs after the adapter exists, since refresh() ends by notifying it.
        refresh();
        return list;
    }

    /** Ties the drawer to the toolbar's drawer button. */
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        // The drawer's own view, the one isDrawerOpen() and closeDrawer() hand to the layout.
        fragmentContainer = getActivity().findViewById(fragmentId);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Puts the toolbar button in the state that matches whether the drawer is open now.
        toggle.syncState();
    }

    public boolean isDrawerOpen() {
        // False until setup() has stored the layout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainer);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(fragmentContainer);
    }

    /** Reloads the rows: the storage roots (the primary storage and any removable card), then the favourites. */
    public void refresh() {
        // Cleared first so that repeated calls do not pile up duplicate rows.
        items.clear();
        items.add(new Header(getString(R.string.drawer_storage)));
        // A root is a labelled folder row, as a favourite is.
        items.add(new FavouriteFolder(Environment.getExternalStorageDirectory(), getString(R.string.internal_storage)));
        File[] appDirs = getActivity().getExternalFilesDirs(null);
        // Entry 0 is the primary storage, already added above, so the loop starts at 1; entries
        // can be null while a storage is unavailable.
        for (int i = 1; i < appDirs.length; i++) {
            if (appDirs[i] != null && Environment.isExternalStorageRemovable(appDirs[i])) {
                String path = appDirs[i].getAbsolutePath();
                // Cuts the app's private folder back to the card's root, e.g.
                // "/storage/XXXX/Android/data/..." gives "/storage/XXXX".
                items.add(new FavouriteFolder(path.substring(0, path.indexOf("/Android/")), getString(R.string.sd_card)));
            }
        }
        items.add(new Header(getString(R.string.drawer_favourites)));
        FavouritesDbHelper favourites = new FavouritesDbHelper(getActivity());
        items.addAll(favourites.getAll(FavouriteFolder.class));
        // The helper is needed only for this one read, so it is closed at once.
        favourites.close();
        adapter.notifyDataSetChanged();
    }

    /** A section title row. */
    private static class Header implements ListItem {

        private final String title;

        Header(String title) {
            this.title = title;
        }

        @Override
        public boolean onClicked(MainActivity mainActivity) {
            return false;
        }

        @Override
        public CharSequence getTitle(Context context) {
            return title;
        }

        @Override
        public CharSequence getSubTitle(Context context) {
            return null;
        }

        @Override
        public int getViewType() {
            // View type 1 marks a header row for the adapter; folder rows use 0.
            return 1;
        }
    }
}

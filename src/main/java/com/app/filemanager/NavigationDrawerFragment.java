package com.app.filemanager;

import android.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

// SKELETON: placeholder so the build compiles; the home-screen issue replaces it.
public class NavigationDrawerFragment extends Fragment {
	public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) { }
	public boolean isDrawerOpen() { return false; }
	public void closeDrawer() { }
	public void refresh() { }
}

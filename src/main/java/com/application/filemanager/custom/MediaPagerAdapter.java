package com.application.filemanager.custom;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

// SKELETON: placeholder so the build compiles; the media issue replaces it.
public class MediaPagerAdapter extends PagerAdapter {
    public MediaPagerAdapter(ZoomCollageActivity activity) { }
    public void shareItem(int position) { }
    public void setAsImage(int position) { }
    public void openWith(int position) { }
    public void editImage(int position) { }
    public void showDetails(int position) { }
    public void deleteItem(ViewPager pager, int position) { }
    @Override public int getCount() { return 0; }
    @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
}

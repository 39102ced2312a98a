package com.application.filemanager.b;

import android.content.Context;

import com.application.filemanager.folders.MainActivity;

/**
 * A row of the navigation drawer: view type 0 is a file row, 1 a header.
 */
public interface ListItem {

    boolean onClicked(MainActivity mainActivity);

    CharSequence getTitle(Context context);

    CharSequence getSubTitle(Context context);

    int getViewType();
}

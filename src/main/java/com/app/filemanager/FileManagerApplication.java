package com.app.filemanager;

import android.app.Application;

import com.application.filemanager.AppStateProvider;

/**
 * The application: keeps the screen width that the grid adapters size their cells from, and hands
 * out the session state.
 */
public class FileManagerApplication extends Application {

    /** The screen width in pixels, set on create. */
    public static int width;

    @Override
    public void onCreate() {
        super.onCreate();
        width = getResources().getDisplayMetrics().widthPixels;
    }

    public AppStateProvider getStateManager() {
        return AppStateProvider.get(this);
    }
}

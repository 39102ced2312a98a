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

    private AppStateProvider stateManager;

    @Override
    public void onCreate() {
        super.onCreate();
        width = getResources().getDisplayMetrics().widthPixels;
        stateManager = new AppStateProvider(this);
    }

    public AppStateProvider getStateManager() {
        return stateManager;
    }
}

package com.application.filemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.app.filemanager.FileManagerApplication;
import com.application.filemanager.folders.MainActivity;
import com.application.utils.FileUtils;

/**
 * Keeps the user's choices of the session (show hidden files, grid or list) across restarts. The
 * application holds the one instance.
 */
public class AppStateProvider {

    private static final String PREFS = "app_state";
    private static final String SHOW_HIDDEN = "showHidden";
    private static final String GRID_VIEW = "isGridView";

    private final SharedPreferences preferences;
    private Bundle state;

    public AppStateProvider(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AppStateProvider get(Context context) {
        return ((FileManagerApplication) context.getApplicationContext()).getStateManager();
    }

    /** The saved state, brought back into the app's flags. */
    public Bundle getAppState() {
        state = new Bundle();
        state.putBoolean(SHOW_HIDDEN, preferences.getBoolean(SHOW_HIDDEN, MainActivity.showHidden));
        state.putBoolean(GRID_VIEW, preferences.getBoolean(GRID_VIEW, FileUtils.isGridView));
        MainActivity.showHidden = state.getBoolean(SHOW_HIDDEN);
        FileUtils.isGridView = state.getBoolean(GRID_VIEW);
        return state;
    }

    /** Takes the app's current flags into the state. */
    public void saveState(Bundle appState) {
        appState.putBoolean(SHOW_HIDDEN, MainActivity.showHidden);
        appState.putBoolean(GRID_VIEW, FileUtils.isGridView);
        state = appState;
    }

    /** Writes the state to storage. */
    public void saveSession(Context context) {
        preferences.edit()
                .putBoolean(SHOW_HIDDEN, state.getBoolean(SHOW_HIDDEN))
                .putBoolean(GRID_VIEW, state.getBoolean(GRID_VIEW))
                .apply();
    }
}

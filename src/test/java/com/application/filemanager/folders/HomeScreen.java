package com.application.filemanager.folders;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.application.filemanager.SampleFiles;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Opens screens the way a user does: from the home screen. */
public final class HomeScreen {

    private HomeScreen() {
    }

    /**
     * Starts the home screen on the prepared storage, waits until the count view (0: none) shows
     * its count, taps the view and returns the screen it starts.
     */
    public static Intent tap(int viewId, int countId) throws InterruptedException {
        SampleFiles.setUpStorage();
        // Read once when the class loads; each test has its own storage folder.
        MainActivity.externalStoragePath = Environment.getExternalStorageDirectory().getPath();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (countId != 0) {
            MainActivityTest.waitFor(() -> ((TextView) home.findViewById(countId)).getText().length() > 0);
        }
        home.findViewById(viewId).performClick();
        return Shadows.shadowOf(home).getNextStartedActivity();
    }
}

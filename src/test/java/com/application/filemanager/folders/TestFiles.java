package com.application.filemanager.folders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.filemanager.custom.FileItem;
import com.application.filemanager.custom.MediaListHolder;
import com.application.utils.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Files on the emulated storage and the category screens started the way MainActivity starts them. */
final class TestFiles {

    static List<FileItem> items(int type, File... files) {
        List<FileItem> items = new ArrayList<>();
        for (File file : files)
            items.add(CountTask.fileItem(file, file.isDirectory() ? 15 : type, FileUtils.getMimeType(file)));
        return items;
    }

    /** As MainActivity.onClick: the list goes to MediaListHolder, the page name to "page_type". */
    static <T extends Activity> T start(Class<T> screen, String page, List<FileItem> items) {
        MediaListHolder.getInstance().setMediaItems(items);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("page_type", page);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the home screen, waits for the tile's count, taps the tile and starts the screen it asks for. */
    static <T extends Activity> T fromTile(Class<T> screen, int tile, int count) throws InterruptedException {
        Intent intent = HomeScreen.tap(tile, count);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** True when a shown text view under root reads text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString()))
            return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text))
                    return true;
        return false;
    }

    private TestFiles() {
    }
}

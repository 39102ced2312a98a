package com.application.filemanager.custom;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.application.filemanager.folders.MainActivity;
import com.application.utils.FileUtils;

import java.io.File;
import java.util.Locale;

/**
 * A search of file names under a root. A file matches when its name ends with the keyword (an
 * extension such as ".apk"), ignoring case; each match is written as a NAME/PATH row into the
 * uri's provider. The search runs, to its end, when the root is set.
 */
public class SearchQuery {

    private final ContentResolver resolver;
    private Uri uri;
    private String keyword;
    private File startDirectory;

    public SearchQuery(Context context) {
        resolver = context.getContentResolver();
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword.toLowerCase(Locale.ROOT);
    }

    /** Drops the rows of an earlier search. */
    public void reset() {
        resolver.delete(uri, null, null);
        startDirectory = null;
    }

    public void setStartDirectory(File dir) {
        startDirectory = dir;
    }

    /** Searches from the start directory, or from the root when the start lies outside it. */
    public void setSearchRoot(File root) {
        File start = root;
        for (File dir = startDirectory; dir != null; dir = dir.getAbsoluteFile().getParentFile()) {
            if (dir.getAbsoluteFile().equals(root.getAbsoluteFile())) {
                start = startDirectory;
                break;
            }
        }
        search(start);
    }

    private void search(File dir) {
        for (File file : FileUtils.getAllFiles(dir, true, MainActivity.showHidden)) {
            if (!file.isDirectory() && file.getName().toLowerCase(Locale.ROOT).endsWith(keyword)) {
                ContentValues values = new ContentValues();
                values.put("NAME", file.getName());
                values.put("PATH", file.getAbsolutePath());
                resolver.insert(uri, values);
            }
        }
    }
}

/*
 * Runs one SearchQuery against files under the emulated storage and checks what it writes into the
 * search results provider.
 */
package com.application.filemanager.custom;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;

import com.application.filemanager.SampleFiles;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchQueryTest {

    @Test
    public void writesTheNamesEndingWithTheKeywordFromTheStartDirectory() throws Exception {
        // The only expected hit: its name ends in ".apk" ignoring case, and it sits under the
        // start directory "a".
        File found = SampleFiles.put("a/b/one.APK");
        // Ends in ".txt", so ".apk" in the middle of the name does not count.
        SampleFiles.put("a/two.apk.txt");
        // Lies under a folder whose name starts with a dot and is expected to be left out.
        SampleFiles.put("a/.hidden/three.apk");
        // Lies outside the start directory "a", so it is not reached.
        SampleFiles.put("four.apk");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A stale row inserted before reset; the count of 1 below proves reset removed it.
        ContentValues stale = new ContentValues();
        stale.put("NAME", "old.apk");
        stale.put("PATH", "/old.apk");
        resolver.insert(SearchResultsProvider.CONTENT_URI, stale);

        SearchQuery query = new SearchQuery(RuntimeEnvironment.getApplication());
        query.setUri(SearchResultsProvider.CONTENT_URI);
        query.setKeyword(".apk");
        query.reset();
        File storage = Environment.getExternalStorageDirectory();
        query.setStartDirectory(new File(storage, "a"));
        // The rows are read right after this call with no waiting, so the search has already
        // written them by the time it returns.
        query.setSearchRoot(storage);

        try (Cursor rows = resolver.query(SearchResultsProvider.CONTENT_URI, new String[]{"NAME", "PATH"}, null, null, null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("one.APK", rows.getString(0));
            assertEquals(found.getAbsolutePath(), rows.getString(1));
        }
    }
}

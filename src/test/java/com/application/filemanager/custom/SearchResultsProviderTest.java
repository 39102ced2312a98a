/*
 * Exercises the search results provider through a ContentResolver: insert, sorted query,
 * delete-all and the required PATH column.
 */
package com.application.filemanager.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsProviderTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Registered before each test under the authority "filemanager.search", so CONTENT_URI
        // resolves to a provider.
        Robolectric.setupContentProvider(SearchResultsProvider.class, "filemanager.search");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private void insert(String name) {
        ContentValues values = new ContentValues();
        values.put("NAME", name);
        // Each test row gets PATH "/sdcard/" plus its name, for example "/sdcard/b.apk".
        values.put("PATH", "/sdcard/" + name);
        resolver.insert(SearchResultsProvider.CONTENT_URI, values);
    }

    @Test
    public void insertQueryNewestFirstAndDelete() {
        insert("a.apk");
        insert("b.apk");
        // Ids grow with each insert, so "_id DESC" puts b.apk, inserted last, first.
        try (Cursor c = resolver.query(SearchResultsProvider.CONTENT_URI, null, null, null, "_id DESC")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("b.apk", c.getString(c.getColumnIndexOrThrow("NAME")));
            assertEquals("/sdcard/b.apk", c.getString(c.getColumnIndexOrThrow("PATH")));
        }
        // A null selection deletes every row, and the returned count is 2, one per insert.
        assertEquals(2, resolver.delete(SearchResultsProvider.CONTENT_URI, null, null));
        try (Cursor c = resolver.query(SearchResultsProvider.CONTENT_URI, null, null, null, null)) {
            assertFalse(c.moveToFirst());
        }
    }

    /**
     * An insert with NAME but no PATH must fail with SQLException, so PATH is a required column.
     */
    @Test(expected = SQLException.class)
    public void insertWithoutPathIsRefused() {
        ContentValues values = new ContentValues();
        values.put("NAME", "a.apk");
        resolver.insert(SearchResultsProvider.CONTENT_URI, values);
    }
}

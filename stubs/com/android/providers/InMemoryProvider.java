/*
 * Not a stand-in itself: the base of the device-store stand-ins ContactsProvider and SmsProvider.
 * It keeps their tables in an in-memory SQLite database; queries and inserts go to the table that
 * the uri names, deletes and updates change nothing.
 */
package com.android.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public abstract class InMemoryProvider extends ContentProvider {

    private final String[] tables;
    private SQLiteDatabase db;

    /** tables: the CREATE TABLE statements. */
    protected InMemoryProvider(String... tables) {
        this.tables = tables;
    }

    /** The table that the uri names. */
    protected abstract String table(Uri uri);

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : tables) {
            db.execSQL(table);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}

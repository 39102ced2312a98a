/*
 * Exposes an SQLite table of search results, each a name and a path, through the ContentProvider
 * interface at CONTENT_URI. onCreate opens one writable database that every later call shares;
 * insert and delete notify observers of the URI, and query registers its cursor for those notices
 * so a list showing it refreshes when rows change. update changes nothing and reports zero rows.
 */
package com.application.filemanager.custom;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class SearchResultsProvider extends ContentProvider {

	
	private SQLiteDatabase database;
	private SearchDbHelper helper;
	
	public static final Uri CONTENT_URI = Uri.parse ("content://filemanager.search");
	private static final String _ID = "_id";
	private static final String SEARCHRESULT_TABLE = "search_results";
	
	/**
	 * Schema for the results table: an autoincrement _id and required NAME and PATH text columns.
	 */
	static final String createTableSql = 
												String.format (
													"CREATE TABLE %s (%s integer primary key autoincrement, %s text not null, %s text not null);",
												SEARCHRESULT_TABLE, _ID, "NAME", "PATH");
	
	@Override
	public int delete (Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		// The URI is not parsed; the selection alone decides which rows go, and a null selection
		// deletes every row.
		count = database.delete (SEARCHRESULT_TABLE, selection, selectionArgs);
		getContext ().getContentResolver ().notifyChange (uri, null);
		return count;
	}

	@Override
	public String getType (Uri uri) {
		
		return "vnd.android.cursor.item/vnd.openintents.search_result";
	}

	@Override
	public Uri insert (Uri uri, ContentValues values) {
		// SQLiteDatabase.insert returns -1 on failure, so any positive id is a new row and becomes
		// its URI, e.g. id 7 gives CONTENT_URI with 7 appended.
		long rowID = database.insert (SEARCHRESULT_TABLE, "", values);
		if (rowID > 0) {
			uri = ContentUris.withAppendedId (CONTENT_URI, rowID);
			getContext ().getContentResolver ().notifyChange (uri, null);
			return uri;
		}
		throw new SQLException ("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate () {
		helper = new SearchDbHelper (getContext ());
		// The database is opened when the provider starts, and that single handle serves every
		// later call.
		database = helper.getWritableDatabase ();
		return helper != null;
	}

	@Override
	public Cursor query (Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder ();
		queryBuilder.setTables (SEARCHRESULT_TABLE);
		
		// With no sort order given, results come back in insertion order by _id.
		if (sortOrder == null || sortOrder.isEmpty ()) {
			sortOrder = _ID;
		}
		Cursor c = queryBuilder.query (database, projection, selection, selectionArgs, null, null, sortOrder);
		// Tying the cursor to the request URI lets notifyChange on this URI or one beneath it, as
		// insert and delete send, reach the cursor.
		c.setNotificationUri (getContext ().getContentResolver (), uri);
		return c;
	}

	@Override
	public int update (Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}

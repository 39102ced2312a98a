/*
 * Creates the search results table from SearchResultsProvider's SQL. When the version number
 * rises, it drops the table and creates it again, losing any stored results.
 */
package com.application.filemanager.custom;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database behind SearchResultsProvider and creates its table.
 */
public class SearchDbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "search_results.db";
	private static final int DATABASE_VERSION = 1;

	public SearchDbHelper (Context context) {
		super (context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate (SQLiteDatabase db) {
		db.execSQL (SearchResultsProvider.createTableSql);
	}

	@Override
	public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {
		// This name is written separately from createTableSql, so the two must name the same
		// table.
		db.execSQL ("DROP TABLE IF EXISTS search_results");
		onCreate (db);
	}
}

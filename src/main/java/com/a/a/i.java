package com.a.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// SKELETON: placeholder so the build compiles; the home-screen issue replaces it.
public abstract class i extends SQLiteOpenHelper {
	public i(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class[] classes) { super(context, name, factory, version); }
	@Override public void onCreate(SQLiteDatabase db) { }
	@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
	public long b(SQLiteDatabase db, Object object) { return -1; }
}

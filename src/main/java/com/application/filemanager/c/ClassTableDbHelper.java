package com.application.filemanager.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A small table-per-class SQLite helper: each registered class gets a table named after it, with
 * an _id key and one TEXT column per instance field (the registered classes hold strings). Objects
 * are written with insert() and read back with getAll(), through the class's no-argument constructor.
 */
public abstract class ClassTableDbHelper extends SQLiteOpenHelper {

	private final Class[] classes;

	public ClassTableDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class[] classes) {
		super(context, name, factory, version);
		this.classes = classes;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class type : classes) {
			StringBuilder sql = new StringBuilder("CREATE TABLE " + type.getSimpleName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : fields(type)) {
				sql.append(", ").append(field.getName()).append(" TEXT");
			}
			db.execSQL(sql.append(")").toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class type : classes) {
			db.execSQL("DROP TABLE IF EXISTS " + type.getSimpleName());
		}
		onCreate(db);
	}

	/** Inserts the object's fields as a row of its class's table; returns the row id, or -1. */
	public long insert(SQLiteDatabase db, Object object) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : fields(object.getClass())) {
				values.put(field.getName(), (String) field.get(object));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return db.insert(object.getClass().getSimpleName(), null, values);
	}

	/** Every row of the class's table, in insertion order. */
	public <T> List<T> getAll(Class<T> type) {
		List<T> objects = new ArrayList<T>();
		Cursor cursor = getReadableDatabase().query(type.getSimpleName(), null, null, null, null, null, "_id");
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				T object = constructor.newInstance();
				for (Field field : fields(type)) {
					field.set(object, cursor.getString(cursor.getColumnIndex(field.getName())));
				}
				objects.add(object);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return objects;
	}

	private static List<Field> fields(Class type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}

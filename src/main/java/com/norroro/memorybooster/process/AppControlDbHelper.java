/*
 * Opens app_control.db with a single table, apprunning, that maps a package name (primary key) to
 * an integer type. The version-1 to version-2 upgrade rebuilds the table while keeping its rows.
 */
package com.norroro.memorybooster.process;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class AppControlDbHelper extends SQLiteOpenHelper {

	private static final int    DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "app_control.db";
	
	public AppControlDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + "apprunning (p_name TEXT PRIMARY KEY,p_type INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the 1-to-2 step is handled; any other version pair leaves the schema untouched.
		if (oldVersion == 1 && newVersion == 2) {
			Cursor cursor = null;
			try {
				// A failed query, such as one on a missing table, is ignored, and the table is
				// then recreated empty.
				cursor = db.query("apprunning", null, null, null, null, null, null);
			} catch (Exception ignored) {
			}
			HashMap<String, Integer> kvs = new HashMap<String, Integer>();
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					int keyIndex = cursor.getColumnIndex("p_name");
					int valueIndex = cursor.getColumnIndex("p_type");
					while (cursor.moveToNext()) {
						String key = cursor.getString(keyIndex);
						int value = cursor.getInt(valueIndex);
						kvs.put(key, value);
					}
				}
				cursor.close();
			}
			// Rows are read into memory first because dropping the table discards them; they are
			// written back after onCreate rebuilds it.
			db.execSQL("DROP TABLE IF EXISTS apprunning");
			onCreate(db);
			for (String key : kvs.keySet()) {
				ContentValues values = new ContentValues();
				values.put("p_name", key);
				values.put("p_type", kvs.get(key));
				// replace inserts each row, overwriting any row that already has the same p_name.
				db.replace("apprunning", null, values);
			}
		}
	}
}

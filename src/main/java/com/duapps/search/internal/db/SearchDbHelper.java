/*
 * Creates and opens search_record.db, whose single table record holds an autoincrement _id, an
 * INTEGER timestamp ts and the keyword in a BLOB column named content.
 */
package com.duapps.search.internal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    public static final String SEARCH_RECORD_DATABASE = "search_record.db";

    public static final String SEARCH_RECORD_TABLE = "record";

    public SearchDbHelper(Context context) {
        super(context, SEARCH_RECORD_DATABASE, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SEARCH_RECORD_TABLE + "(" +
                RecordColumns._ID + " INTEGER primary key autoincrement," +
                RecordColumns.KEYWORD_TS + " INTEGER," +
                RecordColumns.KEYWORD + " BLOB" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {}

    /**
     * SQLiteOpenHelper throws on a downgrade by default; calling onCreate instead lets the open
     * succeed, and CREATE TABLE IF NOT EXISTS leaves an existing table and its rows in place.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVer, int newVer) {
        onCreate(db);
    }


    public static class RecordColumns {
        public static final String _ID = "_id"; // db automatic number
        public static final String KEYWORD = "content";   // 关键词
        public static final String KEYWORD_TS = "ts"; //时间戳

        /**
         * Returned by SearchCacheProvider.getType for the searchRecord URI.
         */
        public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/searchRecord";
    }
}

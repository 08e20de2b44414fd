/*
 * Exposes one SQLite table of search keywords through a ContentProvider whose authority is the
 * package name plus ".SearchCacheProvider". onCreate builds the static matcher and URIs. Each
 * query, insert, update and delete maps its URI to a code. For a code in 1..9, it takes that
 * code's lock, opens the database lazily through SearchDbHelper and runs on the code's table.
 * getContentUri hands out the same URIs, building them itself when the provider has not set them
 * yet.
 */
package com.duapps.search.internal.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class SearchCacheProvider extends ContentProvider {

    public static final int SEARCH_RECORD_CODE = 8;

    /**
     * Static, so it is replaced by each onCreate and shared by every instance in the process;
     * matchUri and getType read it with no null check.
     */
    private static UriMatcher uriMatcher;
    private Context context;

    private static Uri baseUri;
    private static Uri searchRecordUri;

    private SearchDbHelper dbHelper;
    /**
     * Static lock handed out by getLock for the searchRecord code, so every instance in the
     * process serializes access to that table.
     */
    private static final Object dbLock = new Object();

    @Override
    public boolean onCreate() {
        context = getContext();
        initUriMatcher(context);
        return true;
    }

    private void initUriMatcher(Context context) {
        String authority = context.getPackageName() + ".SearchCacheProvider";
        uriMatcher = buildUriMatcher(authority);
    }

    private static UriMatcher buildUriMatcher(String authority) {
        baseUri = Uri.parse("content://" + authority);
        searchRecordUri = Uri.withAppendedPath(baseUri, "searchRecord");

        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(authority, "searchRecord", SEARCH_RECORD_CODE);

        return matcher;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // matchUri yields -1 for null, empty or unmatched URIs, which fails the range check and
        // leaves cursor null.
        int code = matchUri(uri);
        if (code > 0 && code <= 9) {
            synchronized (getLock(code)) {
                SQLiteDatabase database = getDatabase(getContext(), code);
                String table = getTableName(code);
                cursor = database.query(table, projection, selection, selectionArgs, null, null, sortOrder);
            }

        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String type;
        switch (uriMatcher.match(uri)) {
            case SEARCH_RECORD_CODE:
                type = SearchDbHelper.RecordColumns.MIME_TYPE_DIR;
                break;
            default:
                type = "vnd.android.cursor.dir/unkown";
                break;
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = matchUri(uri);
        if (code > 0 && code <= 9) {
            synchronized (getLock(code)) {
                SQLiteDatabase database = getDatabase(getContext(), code);
                String table = getTableName(code);
                database.insert(table, null, values);
            }
        } else {
            // Null tells the caller nothing was inserted; on success the input URI comes back
            // unchanged, not a row URI, and the new row id is dropped.
            uri = null;
        }

        return uri;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // -1 marks an unmatched URI, so it can be told apart from a matched delete that removed 0
        // rows.
        int ret = -1;
        int code = matchUri(uri);
        if (code > 0 && code <= 9) {
            synchronized (getLock(code)) {
                SQLiteDatabase database = getDatabase(getContext(), code);
                String table = getTableName(code);
                ret = database.delete(table, selection, selectionArgs);
            }
        }
        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int ret = -1;
        int code = matchUri(uri);
        if (code > 0 && code <= 9) {
            synchronized (getLock(code)) {
                SQLiteDatabase database = getDatabase(getContext(), code);
                String table = getTableName(code);
                ret = database.update(table, values, selection, selectionArgs);
            }
        }
        return ret;
    }

    private int matchUri(Uri uri) {
        // Uri.EMPTY is compared by reference, which catches the value getContentUri returns for
        // unknown codes.
        return (uri == null || Uri.EMPTY == uri) ? -1 : uriMatcher.match(uri);
    }

    private SQLiteDatabase getDatabase(Context context, int code) {
        SQLiteDatabase database = null;
        switch (code) {
            case SEARCH_RECORD_CODE:
                // The helper is made on first access and kept by this instance;
                // getWritableDatabase opens or creates search_record.db and runs
                // SearchDbHelper.onCreate when the file is new.
                if (dbHelper == null) {
                    dbHelper = new SearchDbHelper(context);
                }
                try {
                    database = dbHelper.getWritableDatabase();
                } catch (Exception e) {
                    // the database file may be corrupt: recreate it
                    context.deleteDatabase(SearchDbHelper.SEARCH_RECORD_DATABASE);
                    // If opening fails again, the exception is not caught here and leaves the
                    // calling provider method.
                    database = dbHelper.getWritableDatabase();
                }
                break;
        }
        return database;
    }


    private String getTableName(int uriCode) {
        String tableName = null;
        switch (uriCode) {
            case SEARCH_RECORD_CODE:
                tableName = SearchDbHelper.SEARCH_RECORD_TABLE;
                break;
        }
        return tableName;
    }

    private Object getLock(int uriCode) {
        Object returnObject = null;
        switch (uriCode) {
            case SEARCH_RECORD_CODE:
                returnObject = dbLock;
                break;
        }
        return returnObject;
    }

    /**
     * Works before the provider's onCreate has run in this process, building missing URIs from the
     * given context's package name. Codes other than SEARCH_RECORD_CODE return Uri.EMPTY, which
     * every provider method treats as no match.
     */
    public static Uri getContentUri(Context context, int uriCode) {
        Uri uri = Uri.EMPTY;
        if (baseUri == null) {
            String authority = context.getPackageName() + ".SearchCacheProvider";
            baseUri = Uri.parse("content://" + authority);
        }
        if (searchRecordUri == null) {
            searchRecordUri = Uri.withAppendedPath(baseUri, "searchRecord");
        }
        switch (uriCode) {
            case SEARCH_RECORD_CODE:
                uri = searchRecordUri;
                break;
        }
        return uri;
    }
}

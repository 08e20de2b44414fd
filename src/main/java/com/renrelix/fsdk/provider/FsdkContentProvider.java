/*
 * Serves the key-value table and the number table over content URIs, each as a whole-table path
 * and as a path ending in a numeric row id. onCreate resolves the authority, hands it to both
 * contract classes and registers four URI codes. insert, query, update, delete and getType then
 * switch on the matched code: 1 and 2 for key-value, 3 and 4 for numbers. Each runs against the
 * database from DatabaseHelper, and writes notify observers of the affected URI.
 */
package com.renrelix.fsdk.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class FsdkContentProvider extends ContentProvider {

    /**
     * Set in onCreate, and every data method dereferences it, so all of them depend on onCreate
     * having run first, as Android does for providers.
     */
    private DatabaseHelper dbHelper;

    /**
     * Maps a URI to 1 for the whole key-value table, 2 for one key-value row, 3 for the whole
     * number table and 4 for one number row. Any other URI gives -1, the no-match code passed in
     * onCreate.
     */
    private static UriMatcher uriMatcher;

    /**
     * SQLiteQueryBuilder projection maps that list the columns a caller may request for each
     * table, each mapped to itself.
     */
    private static HashMap kvProjectionMap = new HashMap();
    private static HashMap numberProjectionMap;

    /**
     * Static copy of the resolved authority, written by onCreate.
     */
    public static String authority;

    static {
        kvProjectionMap.put("_id", "_id");
        kvProjectionMap.put("_key", "_key");
        kvProjectionMap.put("_value", "_value");

        numberProjectionMap = new HashMap();
        numberProjectionMap.put("_id", "_id");
        numberProjectionMap.put("raw_number", "raw_number");
        numberProjectionMap.put("number_type", "number_type");
    }

    @Override
    public int delete(Uri uri, String str, String[] astr) {
        int rows = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            switch (uriMatcher.match(uri)) {
                case 1:
                    rows = db.delete(KeyValueContract.tableName, str, astr);
                    break;
                case 2:
                    String id = uri.getPathSegments().get(1);
                    rows = db.delete(KeyValueContract.tableName, "_id=" + id, null);
                    break;
                case 3:
                    rows = db.delete(NumberInfoContract.tableName, str, astr);
                    break;
                case 4:
                    String numId = uri.getPathSegments().get(1);
                    rows = db.delete(NumberInfoContract.tableName, "_id=" + numId,
                            null);
                    break;
                default:
                    rows = -1;
                    break;
            }

            // Observers are notified of the URI exactly as the caller passed it, including when no
            // code matched.
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        String type = null;
        switch (uriMatcher.match(uri)) {
            case 1:
                type = "vnd.android.cursor.dir/vnd.renrelix.fsdk.K_V";
                break;
            case 2:
                type = "vnd.android.cursor.item/vnd.renrelix.fsdk.K_V";
                break;
            case 3:
                type = "vnd.android.cursor.dir/vnd.renrelix.fsdk.num_info";
                break;
            case 4:
                type = "vnd.android.cursor.item/vnd.renrelix.fsdk.num_info";
                break;
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String tableName = null;
            Uri tableUri;
            long rowId;
            StringBuilder builder = new StringBuilder("insert:").append(uri).append(":").append(uriMatcher.match(uri));
            switch (uriMatcher.match(uri)) {
                case 1:
                    tableName = KeyValueContract.tableName;
                    rowId = db.insert(tableName, null, values);
                    if (rowId > 0) {
                        tableUri = ContentUris.withAppendedId(KeyValueContract.getContentUri(), rowId);
                        getContext().getContentResolver().notifyChange(tableUri, null);
                        return tableUri;
                    }
                    break;
                case 3:
                    tableName = NumberInfoContract.tableName;
                    rowId = db.insert(tableName, null, values);
                    if (rowId > 0) {
                        tableUri = ContentUris.withAppendedId(NumberInfoContract.getContentUri(), rowId);
                        getContext().getContentResolver().notifyChange(tableUri, null);
                        return tableUri;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean onCreate() {
        authority = AuthorityResolver.getAuthority(getContext());
        if(TextUtils.isEmpty(authority)){
            throw new RuntimeException("please config provider authority");
        }
        new StringBuilder("Provider.OnCreate:").append(authority).toString();

        KeyValueContract.setAuthority(authority);
        NumberInfoContract.setAuthority(authority);

        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(authority, KeyValueContract.tableName, 1);
        // "#" matches only a numeric segment, so K_V/abc matches nothing and gets -1, while K_V/5
        // gets code 2.
        uriMatcher.addURI(authority, KeyValueContract.tableName + "/#", 2);
        uriMatcher.addURI(authority, NumberInfoContract.tableName, 3);
        uriMatcher.addURI(authority, NumberInfoContract.tableName + "/#", 4);

        dbHelper = new DatabaseHelper(getContext());
        return (dbHelper == null) ? false : true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case 1:
                qb.setTables(KeyValueContract.tableName);
                qb.setProjectionMap(kvProjectionMap);
                break;
            case 2:
                qb.setTables(KeyValueContract.tableName);
                qb.setProjectionMap(kvProjectionMap);
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
            case 3:
                qb.setTables(NumberInfoContract.tableName);
                qb.setProjectionMap(numberProjectionMap);
                break;
            case 4:
                qb.setTables(NumberInfoContract.tableName);
                qb.setProjectionMap(numberProjectionMap);
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
        }

        // When the caller gives no sort order, the newest row id comes first. Because of this, the
        // store classes' "first row" reads pick the highest matching _id.
        String orderBy = TextUtils.isEmpty(sortOrder) ? "_id  DESC" : sortOrder;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
    }

    @Override
    public int update(Uri uri, ContentValues values, String str, String[] astr) {
        int rows = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            switch (uriMatcher.match(uri)) {
                case 1:
                    rows = db.update(KeyValueContract.tableName, values, str, astr);
                    break;
                case 2:
                    String id = uri.getPathSegments().get(1);
                    rows = db.update(KeyValueContract.tableName, values, "_id=" + id, null);
                    break;
                case 3:
                    rows = db.update(NumberInfoContract.tableName, values, str, astr);
                    break;
                case 4:
                    String numId = uri.getPathSegments().get(1);
                    rows = db.update(NumberInfoContract.tableName, values, "_id=" + numId, null);
                    break;
                default:
                    rows = -1;
                    break;
            }
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }

}

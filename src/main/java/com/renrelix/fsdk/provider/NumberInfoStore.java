/*
 * Stores one number type per raw number string in the number table, reaching it only through the
 * content resolver. putNumberType looks up the row id for the number, then either updates that row
 * or inserts a new one. getNumberType reads the type back. Every method first needs AppContext's
 * context and a resolved authority; without them, reads give -1, updates give 0 and writes are
 * skipped.
 */
package com.renrelix.fsdk.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.renrelix.fsdk.init.AppContext;

public final class NumberInfoStore {

    /**
     * Appends the id to the content URI so the provider's single-row code applies. Returns the
     * number of rows updated, or 0 without a context or authority.
     */
    private static synchronized int updateNumberType(int id, int numberType) {
        int rows = 0;

        Context context = AppContext.getContext();
        if (context == null) {
            return rows;
        }

        if (!NumberInfoContract.ensureAuthority()) {
            return rows;
        }

        ContentValues cv = new ContentValues();
        cv.put(NumberInfoContract.COL_NAME_NUMBER_TYPE, numberType);
        Uri uri = ContentUris.withAppendedId(NumberInfoContract.getContentUri(), id);

        rows = context.getContentResolver().update(uri, cv, null, null);

        return rows;
    }

    /**
     * Returns number_type from the first row whose raw_number equals the argument exactly. It
     * returns -1 when no row matches, when the context or authority is missing, or when reading
     * the cursor fails. A stored type of -1 therefore reads the same as "absent".
     */
    public static int getNumberType(String rawNumber) {
        Context context = AppContext.getContext();
        if (context == null) {
            return -1;
        }

        if (!NumberInfoContract.ensureAuthority()) {
            return -1;
        }

        // The sort order is null, so the provider sorts by _id descending. If one number has
        // several rows, the most recently inserted id wins.
        Cursor cursor = context.getContentResolver().query(NumberInfoContract.getContentUri(), null,
                NumberInfoContract.COL_NAME_RAW_NUMBER + " = ?",
                new String[]{
                        rawNumber
                }, null);
        int numberType = -1;

        try {
            if (cursor != null && cursor.moveToFirst()) {
                numberType = cursor.getInt(cursor.getColumnIndexOrThrow(NumberInfoContract.COL_NAME_NUMBER_TYPE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return numberType;
    }

    /**
     * Null or empty numbers are ignored. An id of 0 or more means a row exists and is updated in
     * place; -1 leads to a new insert.
     */
    public static void putNumberType(String rawNumber, int numberType) {
        if (TextUtils.isEmpty(rawNumber) || AppContext.getContext() == null) {
            return;
        }

        int id = findIdByRawNumber(rawNumber);

        if (id >= 0) {
            updateNumberType(id, numberType);
        } else {
            insertNumber(rawNumber, numberType);
        }
    }

    /**
     * Runs the same lookup as getNumberType but returns the matching row's _id, or -1.
     */
    private static int findIdByRawNumber(String rawNumber) {
        Context context = AppContext.getContext();
        if (context == null) {
            return -1;
        }

        if (!NumberInfoContract.ensureAuthority()) {
            return -1;
        }

        Cursor cursor = context.getContentResolver().query(NumberInfoContract.getContentUri(), null,
                NumberInfoContract.COL_NAME_RAW_NUMBER + " = ?",
                new String[]{
                        rawNumber
                }, null);

        int id = -1;

        try {
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return id;
    }

    /**
     * Inserts through the whole-table URI, the only kind the provider's insert accepts.
     */
    private static synchronized void insertNumber(String rawNumber, int numberType) {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        if (!NumberInfoContract.ensureAuthority()) {
            return;
        }
        ContentValues cv = new ContentValues();

        cv.put(NumberInfoContract.COL_NAME_RAW_NUMBER, rawNumber);
        cv.put(NumberInfoContract.COL_NAME_NUMBER_TYPE, numberType);
        context.getContentResolver().insert(NumberInfoContract.getContentUri(), cv);
    }
}

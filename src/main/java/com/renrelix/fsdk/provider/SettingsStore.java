/*
 * Provides typed settings storage over the key-value table through the content resolver, keeping
 * every value as text. putInt, putLong and putBoolean convert with String.valueOf and pass through
 * putString. putString updates the row found for the key or inserts a new one. getInt, getLong and
 * getBoolean read through getString and parse the text back. Without AppContext's context or a
 * resolved authority, reads return the default and writes do nothing.
 */
package com.renrelix.fsdk.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.renrelix.fsdk.init.AppContext;

public final class SettingsStore {

    /**
     * Changes only _value of the row addressed by id through the single-row URI. Returns the
     * number of rows updated, or 0 without a context or authority.
     */
    private static synchronized int updateValueById(int id, String value) {
        int rows = 0;

        Context context = AppContext.getContext();
        if (context == null) {
            return rows;
        }

        if (!KeyValueContract.ensureAuthority()) {
            return rows;
        }

        ContentValues cv = new ContentValues();
        cv.put("_value", value);
        Uri uri = ContentUris.withAppendedId(KeyValueContract.getContentUri(), id);
        rows = context.getContentResolver().update(uri, cv, null, null);
        return rows;
    }

    public static void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public static void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    /**
     * Synchronized on the class, like updateValueById, so the key lookup and the following update
     * or insert run under one lock for puts in this process. For example, putInt("n", 5) stores
     * the text "5".
     */
    public static synchronized void putString(String key, String value) {
        int id = findIdByKey(key);

        if (id >= 0) {
            updateValueById(id, value);
        } else {
            Context context = AppContext.getContext();
            if (context == null) {
                return;
            }
            if (!KeyValueContract.ensureAuthority()) {
                return;
            }
            ContentValues cv = new ContentValues();
            cv.put("_key", key);
            cv.put("_value", value);
            context.getContentResolver().insert(KeyValueContract.getContentUri(), cv);
        }
    }

    public static void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    /**
     * True only when a row for the key exists and the context and authority are available.
     */
    public static boolean contains(String key) {
        int id = findIdByKey(key);
        return id >= 0;
    }

    /**
     * Returns the _id of the first matching row, which is the highest one because of the
     * provider's default sort. Returns -1 when there is no match or no context or authority.
     */
    private static int findIdByKey(String key) {
        Context context = AppContext.getContext();
        if (context == null) {
            return -1;
        }

        if (!KeyValueContract.ensureAuthority()) {
            return -1;
        }

        Cursor cursor = context.getContentResolver().query(KeyValueContract.getContentUri(), null, "_key = ?",
                new String[]{
                        key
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
     * Reads with an empty default, so a missing key, a missing context and an empty stored value
     * all fall back to defaultValue. Text that is not an int, such as "12.5" or "true", also falls
     * back after the parse fails.
     */
    public static int getInt(String key, int defaultValue) {
        String value = getString(key, "");
        int result;

        if (!TextUtils.isEmpty(value)) {
            try {
                result = Integer.parseInt(value);
                return result;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        result = defaultValue;
        return result;
    }

    /**
     * Text outside the long range, such as "9223372036854775808", fails Long.parseLong and gives
     * defaultValue.
     */
    public static long getLong(String key, long defaultValue) {
        String value = getString(key, "");
        long result;

        if (!TextUtils.isEmpty(value)) {
            try {
                result = Long.parseLong(value);
                return result;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        result = defaultValue;
        return result;
    }

    /**
     * Returns _value from the first matching row, newest _id first. Returns defaultValue when
     * there is no row, no context, no authority, or a cursor error.
     */
    public static String getString(String key, String defaultValue) {
        String result = defaultValue;
        Context context = AppContext.getContext();
        if (context == null) {
            return result;
        }

        if (!KeyValueContract.ensureAuthority()) {
            return result;
        }

        Cursor cursor = context.getContentResolver().query(KeyValueContract.getContentUri(), null, "_key = ?",
                new String[]{
                        key
                }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndexOrThrow("_value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Any non-empty text other than "true" in any letter case, such as "yes" or "1", gives false
     * rather than defaultValue. Only a missing or empty value uses defaultValue.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, "");

        boolean result;
        if (!TextUtils.isEmpty(value)) {
            result = "true".equalsIgnoreCase(value);
            return result;
        } else {
            result = defaultValue;
        }
        return result;
    }

}

/*
 * Performs the same preference operations as the Bundle helpers but reads its arguments from
 * ContentValues and packs replies into the return value of insert or update. Reads come back as a
 * Uri parsed from the value's text, and writes return 1 when applied and 0 when not.
 */
package com.daldato.c.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

final class ValuesPrefsOps {
    static Uri containsKey(Context context, ContentValues values) {
        SharedPreferences preferences = openPrefs(context, values);
        String key = values.getAsString("key");
        // A caller gets back a Uri whose string is "true" or "false".
        return Uri.parse(Boolean.toString(preferences.contains(key)));
    }

    static Uri getValueUri(Context context, ContentValues values) {
        Uri result = null;

        SharedPreferences preferences = openPrefs(context, values);
        // getAsInteger yields null for an absent key, and unboxing it here throws
        // NullPointerException, so "type" is required; the same holds for "value" in types 1 to 4.
        int type = values.getAsInteger("type");
        String key = values.getAsString("key");

        if (1 == type) {
            // An int 42 comes back as a Uri whose string is "42".
            result = Uri.parse(Integer.toString(preferences.getInt(key,
                            values.getAsInteger("value"))));
        } else if (2 == type) {
            result = Uri.parse(Long.toString(preferences.getLong(key,
                            values.getAsLong("value"))));
        } else if (3 == type) {
            result = Uri.parse(Boolean.toString(preferences.getBoolean(key,
                            values.getAsBoolean("value"))));
        } else if (4 == type) {
            result = Uri.parse(Float.toString(preferences.getFloat(key,
                            values.getAsFloat("value"))));
        } else if (5 == type) {
            String value = preferences.getString(key, values.getAsString("value"));
            // A missing string with no default leaves result null, which is indistinguishable from
            // an unknown type.
            if (value != null) {
                result = Uri.parse(value);
            }
        }

        return result;
    }

    static int putValue(Context context, ContentValues values) {
        SharedPreferences preferences = openPrefs(context, values);

        int type = values.getAsInteger("type");
        String key = values.getAsString("key");

        SharedPreferences.Editor editor = preferences.edit();
        if (1 == type) {
            editor.putInt(key, values.getAsInteger("value"));
        } else if (2 == type) {
            editor.putLong(key, values.getAsLong("value"));
        } else if (3 == type) {
            editor.putBoolean(key, values.getAsBoolean("value"));
        } else if (4 == type) {
            editor.putFloat(key, values.getAsFloat("value"));
        } else if (5 == type) {
            editor.putString(key, values.getAsString("value"));
        } else {
            // An unknown type returns before apply(), so no edit is stored.
            return 0;
        }

        editor.apply();

        return 1;
    }

    static int clearPrefs(Context context, ContentValues values) {
        SharedPreferences preferences = openPrefs(context, values);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
        // Returns 1 unconditionally, even when the file held no keys.
        return 1;
    }

    static int removeKey(Context context, ContentValues values) {
        SharedPreferences preferences = openPrefs(context, values);

        String key = values.getAsString("key");
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
        return 1;
    }

    /* package */static SharedPreferences openPrefs(Context context, ContentValues values) {
        String name = values.getAsString("filename");
        Integer mode = values.getAsInteger("filemode");

        // Unlike "type", "filemode" is optional and falls back to MODE_PRIVATE.
        return context.getSharedPreferences(name, mode != null ? mode.intValue()
                        : Context.MODE_PRIVATE);
    }
}

/*
 * Serves shared-preference reads and writes described by a Bundle and answers with a Bundle. Each
 * operation opens the preferences file named by "filename" through openPrefs and reads "key".
 * Typed reads and writes switch on an int "type" code: 1 int, 2 long, 3 boolean, 4 float, 5
 * String. For a read, "value" carries the default; for a write, it carries the new value. Replies
 * put true under "result" and any read value under "value"; a reply without "result" means the
 * type code matched nothing.
 */
package com.daldato.c.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

final class BundlePrefsOps {
    /* package */static Bundle getValue(Context context, Bundle extras) {
        String key = extras.getString("key");
        int type = extras.getInt("type");

        SharedPreferences preferences = openPrefs(context, extras);

        Bundle result = new Bundle();

        // An absent "type" reads as 0 and matches no case, so the returned Bundle is empty and a
        // caller's getBoolean("result") yields false. If the stored entry has a different type
        // than the one requested, the SharedPreferences getter throws ClassCastException.
        switch (type) {
            case 1: {
                // A missing "value" gives the Bundle getter's own default, so a read of an absent
                // int key with no supplied default returns 0.
                int defValue = extras.getInt("value");
                result.putBoolean("result", true);
                result.putInt("value", preferences.getInt(key, defValue));
                break;
            }

            case 2: {
                long defValue = extras.getLong("value");
                result.putBoolean("result", true);
                result.putLong("value", preferences.getLong(key, defValue));
                break;
            }

            case 3: {
                boolean defValue = extras.getBoolean("value");
                result.putBoolean("result", true);
                result.putBoolean("value", preferences.getBoolean(key, defValue));
                break;
            }

            case 4: {
                float defValue = extras.getFloat("value");
                result.putBoolean("result", true);
                result.putFloat("value", preferences.getFloat(key, defValue));
                break;
            }

            case 5: {
                String defValue = extras.getString("value");
                result.putBoolean("result", true);
                result.putString("value", preferences.getString(key, defValue));
                break;
            }
        }

        return result;
    }

    /* package */static Bundle putValue(Context context, Bundle extras) {
        String key = extras.getString("key");
        int type = extras.getInt("type");

        SharedPreferences preferences = openPrefs(context, extras);

        SharedPreferences.Editor editor = preferences.edit();

        Bundle result = new Bundle();

        // For an unknown type the editor is never applied and nothing is stored.
        switch (type) {
            case 1:
                editor.putInt(key, extras.getInt("value"));
                // apply() updates the in-memory copy at once and writes to disk in the background,
                // so "result" true means the change is visible, not that it is on disk.
                editor.apply();
                result.putBoolean("result", true);
                break;

            case 2:
                editor.putLong(key, extras.getLong("value"));
                editor.apply();
                result.putBoolean("result", true);
                break;
            case 3:
                editor.putBoolean(key, extras.getBoolean("value"));
                editor.apply();
                result.putBoolean("result", true);
                break;
            case 4:
                editor.putFloat(key, extras.getFloat("value"));
                editor.apply();
                result.putBoolean("result", true);
                break;
            case 5:
                editor.putString(key, extras.getString("value"));
                editor.apply();
                result.putBoolean("result", true);
                break;
        }

        return result;
    }

    /* package */static Bundle containsKey(Context context, Bundle extras) {
        String key = extras.getString("key");
        SharedPreferences preferences = openPrefs(context, extras);

        Bundle result = new Bundle();
        result.putBoolean("result", true);
        result.putBoolean("value", preferences.contains(key));

        return result;
    }

    /* package */static Bundle removeKey(Context context, Bundle extras) {
        String key = extras.getString("key");
        SharedPreferences preferences = openPrefs(context, extras);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();

        Bundle result = new Bundle();
        result.putBoolean("result", true);
        return result;
    }

    /* package */static Bundle clearPrefs(Context context, Bundle extras) {
        SharedPreferences preferences = openPrefs(context, extras);
        SharedPreferences.Editor editor = preferences.edit();
        // clear() empties every key in the named file, not just one.
        editor.clear();
        editor.apply();

        Bundle result = new Bundle();
        result.putBoolean("result", true);
        return result;
    }

    /* package */static SharedPreferences openPrefs(Context context, Bundle extras) {
        String name = extras.getString("filename");
        // The mode falls back to MODE_PRIVATE when "filemode" is absent.
        int mode = extras.getInt("filemode", Context.MODE_PRIVATE);

        return context.getSharedPreferences(name, mode);
    }
}

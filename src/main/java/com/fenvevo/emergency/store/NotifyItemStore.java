/*
 * Persists DownloadTask objects as serialized strings in a private SharedPreferences file, keyed
 * by task id, and rebuilds them on lookup. The prefs are opened in the static initializer, so
 * AppContextHolder needs a context before the class is first touched.
 */
package com.fenvevo.emergency.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.daldato.base.core.AppContextHolder;
import com.fenvevo.emergency.download.DownloadTask;

/** 默认使用内部存储 */
public class NotifyItemStore {

    private static SharedPreferences prefs;

    static {
        Context context = AppContextHolder.getContext();
        prefs = context.getSharedPreferences("notify_items_name", Context.MODE_PRIVATE);
    }

    public static boolean saveItem(DownloadTask task) {
        if(task == null) return false;

        String key = task.id;
        String value = task.serialize();
        // commit writes synchronously and returns whether the write succeeded.
        return prefs.edit().putString(key, value).commit();
    }

    public static DownloadTask loadItem(String packageName) {
        String value = prefs.getString(packageName, null);
        // A null or empty stored value yields null without deserializing anything.
        if (!TextUtils.isEmpty(value)) {
            return DownloadTask.deserialize(value);
        } else {
            return null;
        }
    }
}

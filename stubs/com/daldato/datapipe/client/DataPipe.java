/*
 * Stand-in for the maker's DataPipe remote-config client (not in the first commit; it pulls config
 * from the maker's servers). The config of each category is a local setting instead: a string in
 * the SharedPreferences file "datapipe", keyed by category, which setContent (or any other writer of
 * that file) changes. A listener gets the current config when it registers, and each change after.
 * Listeners are called on the main thread.
 */
package com.daldato.datapipe.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.daldato.base.core.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataPipe {

    public static final String PREFS_NAME = "datapipe";

    private static final Map<String, List<ContentListener>> listeners = new HashMap<String, List<ContentListener>>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static SharedPreferences prefs;

    private static final SharedPreferences.OnSharedPreferenceChangeListener prefsListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sp, String category) {
                    List<ContentListener> targets;
                    synchronized (listeners) {
                        List<ContentListener> list = listeners.get(category);
                        if (list == null) {
                            return;
                        }
                        targets = new ArrayList<ContentListener>(list);
                    }
                    for (ContentListener l : targets) {
                        deliver(category, l);
                    }
                }
            };

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    private static synchronized SharedPreferences prefs() {
        SharedPreferences current = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (current != prefs) {
            prefs = current;
            prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        }
        return prefs;
    }

    /** The config the setting holds for the category, or null without one. */
    public static String getContent(String category) {
        return prefs().getString(category, null);
    }

    /** Puts the config of a category into the setting; registered listeners get it. */
    public static void setContent(String category, String content) {
        prefs().edit().putString(category, content).apply();
    }

    public static void registerListener(String category, ContentListener listener) {
        synchronized (listeners) {
            List<ContentListener> list = listeners.get(category);
            if (list == null) {
                list = new ArrayList<ContentListener>();
                listeners.put(category, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
        request(category, listener);
    }

    /** Hands the listener the category's current config, if the setting holds one. */
    public static void request(String category, ContentListener listener) {
        prefs();
        deliver(category, listener);
    }

    private static void deliver(final String category, final ContentListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String content = getContent(category);
                if (!TextUtils.isEmpty(content)) {
                    listener.onContentChanged(category, content);
                }
            }
        });
    }
}

/*
 * Process-wide cache of app labels and icons keyed by package name, backed by PackageManager. init
 * must run once before getInstance, and it keeps the application context. getLabel and getIcon
 * check entries first and, on a miss, query PackageManager and store the result; refreshLabels
 * fills labels for installed packages on a new thread through LoadAppLabelsTask. Icons are held
 * weakly, so a collected icon is loaded again on the next getIcon.
 */
package com.daldato.lazyswipe.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AppCache {

    private static AppCache instance;

    /**
     * Synchronized so the label thread and callers can read and write it concurrently;
     * package-visible for LoadAppLabelsTask.
     */
    Map<String, CacheEntry> entries = Collections.synchronizedMap(new HashMap<String, CacheEntry>());
    PackageManager packageManager;
    private Context context;

    private AppCache(Context context) {
        this.context = context;
        this.packageManager = this.context.getPackageManager();
    }

    public static AppCache init(Context context) {
        // A second init throws instead of replacing the instance.
        if (AppCache.instance != null) throw new RuntimeException("AppCache has already been initialized");
        AppCache.instance = new AppCache(context.getApplicationContext());
        return AppCache.instance;
    }

    public static AppCache getInstance() {
        if (instance == null) throw new RuntimeException("AppCache not initialized");
        return instance;
    }

    public void refreshLabels() {
        new Thread(new LoadAppLabelsTask(this)).start();
    }

    public String getLabel(String pkg) {
        String label = "";
        CacheEntry entry = entries.get(pkg);
        // For an unknown package the NameNotFoundException is swallowed and an empty string is
        // returned without caching anything.
        if (entry != null && entry.label != null) {
            label = entry.label;
        } else {
            ApplicationInfo ai = null;
            try {
                ai = packageManager.getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (ai != null) {
                label = ai.loadLabel(packageManager).toString();
                // Reuses an entry that so far holds only an icon, so adding the label keeps the
                // icon reference.
                entry = (entry == null ? new CacheEntry(this) : entry);
                entry.label = label;
                entries.put(pkg, entry);
            }
        }
        return label;
    }

    public Drawable getIcon(String pkg) {
        Drawable icon = null;

        CacheEntry entry = entries.get(pkg);
        // Both the reference and its referent are checked because the weakly held drawable may
        // have been collected.
        if (entry != null && entry.iconRef != null && entry.iconRef.get() != null) {
            icon = entry.iconRef.get();
        } else {
            try {
                icon = packageManager.getApplicationIcon(pkg);
            } catch (PackageManager.NameNotFoundException e) {
            }

            if (icon != null) {
                entry = (entry == null ? new CacheEntry(this) : entry);
                entry.iconRef = new WeakReference<Drawable>(icon);
                entries.put(pkg, entry);
            }
        }

        return icon;
    }

    public Drawable getIconOrDefault(String pkg) {
        Drawable icon = getIcon(pkg);
        if (icon == null) {
            // Falls back to the platform default app icon when the package is not found.
            icon = context.getResources().getDrawable(
                    android.R.drawable.sym_def_app_icon);
        }
        return icon;
    }

    /**
     * Unlike getIcon it never calls PackageManager and returns null on a miss; AppIconLoader uses
     * this to decide whether to queue a load.
     */
    public Drawable getCachedIcon(String pkg) {
        CacheEntry entry = entries.get(pkg);
        if (entry != null && entry.iconRef != null && entry.iconRef.get() != null) {
            return entry.iconRef.get();
        }

        return null;
    }
}

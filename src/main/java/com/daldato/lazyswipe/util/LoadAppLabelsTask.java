/*
 * Fills AppCache entries with labels for installed packages on the thread started by
 * refreshLabels.
 */
package com.daldato.lazyswipe.util;

import android.content.pm.PackageInfo;

import java.util.List;

class LoadAppLabelsTask implements Runnable {
    final AppCache cache;

    LoadAppLabelsTask(AppCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {

        List<PackageInfo> packages = cache.packageManager.getInstalledPackages(512);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            String piName = packageInfo.packageName;
            CacheEntry entry = cache.entries.get(piName);
            // Packages that already have an entry are skipped, even one holding only an icon and
            // no label; getLabel fills that case on demand.
            if (entry == null) {
                entry = new CacheEntry(cache);
                entry.label = packageInfo.applicationInfo.loadLabel(cache.packageManager).toString();
                cache.entries.put(piName, entry);
            }
        }
    }
}

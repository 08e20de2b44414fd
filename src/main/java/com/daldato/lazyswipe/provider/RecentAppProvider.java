/*
 * Lists recently used apps as panel items, at most nine. When the recent task query worked at
 * construction time, each call queries it again and removes excluded packages; otherwise it falls
 * back to a list cached in preferences, seeding that cache from running packages when it is empty
 * and pruning uninstalled packages from it otherwise. The app's own package fills in when the task
 * query returns null or no running package remains.
 */
package com.daldato.lazyswipe.provider;

import android.content.Context;
import android.content.pm.PackageManager;

import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.provider.item.AppItem;
import com.daldato.lazyswipe.provider.item.Item;
import com.daldato.lazyswipe.util.DeviceUtils;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.SwipeSharedPref;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RecentAppProvider implements ItemProvider {
    private Context context;
    private String ownPackage;
    private SwipeSharedPref prefs;
    private boolean hasPermission;

    public RecentAppProvider() {
        this.context = SwipeManager.getInstance().getContext();
        ownPackage = context.getPackageName();
        prefs = SwipeSharedPref.getInstance();
        Set<String> recentApps = DeviceUtils.getRecentTasks(context);
        // The probe runs once, so hasPermission keeps this result for the object's lifetime; a
        // null or empty result counts as no access.
        hasPermission = recentApps != null && !recentApps.isEmpty();
    }

    @Override
    public List<Item> getItems() {
        // Asks for nine packages and wraps each in an AppItem in the same order.
        List<String> appList = getRecentApps(9);
        List<Item> items = new ArrayList<Item>();
        int count = appList.size();
        for (int i = 0; i < count; ++i) {
            items.add(new AppItem(context, appList.get(i)));
        }
        return items;
    }

    public List<String> getRecentApps(int limitCount) {
        // Get the list of recently run applications.

        List<String> apps;
        if (hasPermission) {
            DuSwipeLog.debug("RecentAppProvider", "have the permission that get recent tasks");
            Set<String> targetSet = DeviceUtils.getRecentTasks(context);
            if (targetSet != null) {
                DuSwipeLog.debug("RecentAppProvider", "get recent tasks success");
                targetSet.removeAll(DeviceUtils.getExcludedPackages(context));
            } else {
                targetSet = new HashSet<String>();
                targetSet.add(ownPackage);
                DuSwipeLog.debug("RecentAppProvider", "get recent tasks failed, add own pkg name");
            }
            // The recent tasks come latest first, so the limit keeps the most recent ones.
            List<String> targetList = new ArrayList<String>(targetSet);
            int count = targetList.size();
            // Keeps at most limitCount entries: with 15 packages and a limit of 9 this is
            // subList(0, 9), with 4 it is subList(0, 4).
            apps = targetList.subList(0, count <= limitCount ? count : limitCount);
        } else {
            DuSwipeLog.debug("RecentAppProvider", "can`t get recent tasks, try to obtain from cache");
            apps = prefs.getRecentPkgList();

            if (apps.isEmpty()) {
                DuSwipeLog.warn("RecentAppProvider", "can`t get recent tasks from cache,filling by running apps");
                Set<String> running_apps = DeviceUtils.getRunningPackages(context);
                running_apps.removeAll(DeviceUtils.getExcludedPackages(context));
                if (running_apps.isEmpty()) {
                    DuSwipeLog.warn("RecentAppProvider", "filling by running apps failed, add own pkg name");
                    running_apps.add(ownPackage);
                }

                apps.addAll(running_apps);
                int count = apps.size();
                // Trimmed before saving so the cache holds at most limitCount packages.
                apps = apps.subList(0, count <= limitCount ? count : limitCount);

                prefs.setRecentPkgList(apps);
            } else {
                // No limit is applied here; the cached list is returned after pruning, and it is
                // written back only when a package was removed.
                boolean updated = false;
                PackageManager pm = context.getPackageManager();

                Iterator<String> it = apps.iterator();
                while (it.hasNext()) {
                    String pkg = it.next();
                    if (!DeviceUtils.isPackageAvailable(pm, pkg)) {
                        it.remove();
                        updated = true;
                    }
                }

                if (updated) {
                    prefs.setRecentPkgList(apps);
                }
            }
        }
        return apps;
    }
}

package com.norroro.memorybooster.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.norroro.memorybooster.MemoryBoosterApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The installed apps, read from the package manager and cached by package name. An instance made
 * by forPackage describes one package.
 */
public class AppConfigManager {

    private static AppConfigManager instance;

    private static final HashMap<String, AppInfo> apps = new HashMap<String, AppInfo>();

    private static boolean loaded = false;

    private final PackageInfo packageInfo;

    private AppConfigManager(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager(null);
        }
        return instance;
    }

    /**
     * Loads the installed apps once.
     */
    public static synchronized void init() {
        if (!loaded) {
            load();
        }
    }

    private static void load() {
        Context context = MemoryBoosterApp.getInstance();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        apps.clear();
        if (packages != null) {
            for (PackageInfo info : packages) {
                apps.put(info.packageName, new AppInfo(context, info));
            }
        }
        loaded = true;
    }

    /**
     * Reloads the installed apps, so labels follow a changed locale and new installs show.
     */
    public void refresh() {
        synchronized (AppConfigManager.class) {
            load();
        }
    }

    /**
     * Null when the package is not installed.
     */
    public static synchronized AppInfo getAppInfo(String packageName) {
        init();
        AppInfo info = apps.get(packageName);
        if (info == null && packageName != null) {
            try {
                Context context = MemoryBoosterApp.getInstance();
                info = new AppInfo(context, context.getPackageManager().getPackageInfo(packageName, 0));
                apps.put(packageName, info);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return info;
    }

    /**
     * The apps installed now (the list is read again, so new installs show).
     */
    public ArrayList<AppInfo> getInstalledApps(boolean includeSystem) {
        synchronized (AppConfigManager.class) {
            load();
            ArrayList<AppInfo> result = new ArrayList<AppInfo>();
            for (AppInfo info : apps.values()) {
                if (includeSystem || !info.isSystem()) {
                    result.add(info);
                }
            }
            return result;
        }
    }

    public static AppConfigManager forPackage(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = MemoryBoosterApp.getInstance().getPackageManager();
        return new AppConfigManager(pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES));
    }

    public String getLabel() {
        PackageManager pm = MemoryBoosterApp.getInstance().getPackageManager();
        return packageInfo.applicationInfo.loadLabel(pm).toString();
    }

    public Signature[] getSignatures() {
        return packageInfo.signatures;
    }
}

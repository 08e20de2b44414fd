package com.norroro.memorybooster.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One installed app: package, uid and whether it is a system app; label and icon are loaded on
 * first use.
 */
public class AppInfo {

    public final String packageName;

    public final int uid;

    private final Context context;

    private final PackageInfo packageInfo;

    private String label;

    private Drawable icon;

    AppInfo(Context context, PackageInfo packageInfo) {
        this.context = context;
        this.packageInfo = packageInfo;
        this.packageName = packageInfo.packageName;
        this.uid = packageInfo.applicationInfo != null ? packageInfo.applicationInfo.uid : 0;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public boolean isSystem() {
        ApplicationInfo app = packageInfo.applicationInfo;
        return app != null && (app.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    public synchronized String getLabel() {
        if (label == null) {
            PackageManager pm = context.getPackageManager();
            CharSequence text = packageInfo.applicationInfo != null ? packageInfo.applicationInfo.loadLabel(pm) : null;
            label = text != null ? text.toString() : packageName;
        }
        return label;
    }

    public String getAppName() {
        return getLabel();
    }

    public synchronized Drawable getIcon() {
        if (icon == null && packageInfo.applicationInfo != null) {
            icon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
        }
        return icon;
    }
}

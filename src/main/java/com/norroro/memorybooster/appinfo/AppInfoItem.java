package com.norroro.memorybooster.appinfo;

import android.graphics.drawable.Drawable;

/**
 * One row of an app list: the app and whether it is checked (protected).
 */
public class AppInfoItem {

    public String packageName;

    public String label;

    public Drawable icon;

    public boolean checked;

    public void bind(AppInfo app) {
        packageName = app.packageName;
        label = app.getLabel();
        icon = app.getIcon();
    }
}

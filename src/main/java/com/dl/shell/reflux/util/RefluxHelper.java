package com.dl.shell.reflux.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dl.shell.reflux.RefluxPrefs;
import com.dl.shell.reflux.silentdownload.ImageDownloader;
import com.dl.shell.reflux.silentdownload.RefluxApkPathResolver;
import com.dl.shell.reflux.silentdownload.SilentDownloadAppInfo;

import java.io.File;

/**
 * Home-screen shortcuts that install a silently downloaded app: one per app, counted.
 */
public class RefluxHelper {
    static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    public static int getTotalCount(Context context) {
        return RefluxPrefs.getShortcutNum(context);
    }

    public static boolean isRecommendCreated(Context context, String pkg) {
        return RefluxPrefs.getShortcutFlag(context, pkg);
    }

    /** Asks the launcher for a shortcut that opens the installer on the app's APK; false without the APK. */
    public static boolean createShortcut(Context context, SilentDownloadAppInfo info) {
        String path = RefluxApkPathResolver.getApkPath(info.packageName, info.fileName);
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT)
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, install)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, info.packageName)
                .putExtra("duplicate", false);
        Bitmap icon = ImageDownloader.loadBitmap(info.iconUrl, 96, 96);
        if (icon != null) {
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        }
        context.sendBroadcast(shortcut);
        return true;
    }
}

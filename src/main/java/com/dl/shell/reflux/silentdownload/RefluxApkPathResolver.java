package com.dl.shell.reflux.silentdownload;

import android.content.Context;

import com.dl.shell.scenerydispatcher.ShellEnvironment;
import com.dl.shell.video.download.DownloadFileUtil;

import java.io.File;

/**
 * Where the silent downloads go, in the app's external files: one folder per package, files named
 * after their URL.
 */
public class RefluxApkPathResolver {
    /** The app's folder for the downloads, or null when external storage can't be written. */
    public static String getCacheDir() {
        Context context = ShellEnvironment.getAppContext();
        File dir = context == null || !DownloadFileUtil.isExternalStorageAvailable() ? null : context.getExternalFilesDir("reflux");
        if (dir == null) {
            return null;
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getPackageDir(String packageName) {
        return getCacheDir() + File.separator + packageName;
    }

    /** The file name of a URL: its MD5. */
    public static String getFileName(String url) {
        return DownloadFileUtil.md5(url);
    }

    /** The APK file of the package's URL, or null without writable storage. */
    public static String getApkPath(String packageName, String url) {
        if (getCacheDir() == null) {
            return null;
        }
        return getPackageDir(packageName) + File.separator + getFileName(url);
    }

    /** Deletes a file, or a folder with what it holds. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteFile(children[i]);
        }
        file.delete();
    }
}

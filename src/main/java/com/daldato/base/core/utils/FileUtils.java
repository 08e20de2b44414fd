package com.daldato.base.core.utils;

import android.os.Process;

import com.daldato.base.core.AppContextHolder;

import java.io.File;

/**
 * Folder names for files an app keeps in shared storage: one folder per app, and inside it one per
 * device user, so two apps or two users never write into the same folder.
 */
public class FileUtils {

    public static String getAppFolderName() {
        return AppContextHolder.getContext().getPackageName();
    }

    public static String getSubFolderName() {
        // Android gives each device user a range of 100000 uids.
        return "u" + Process.myUid() / 100000;
    }

    /** Creates the folder and its parents; true if it exists afterwards. */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}

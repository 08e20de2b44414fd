/*
 * Builds and creates the app's download and cache folders. They go on external storage when it is
 * mounted writable, and otherwise in the internal files directory.
 */
package com.fenvevo.emergency.download;

import android.os.Environment;

import com.daldato.base.core.AppContextHolder;
import com.daldato.base.core.utils.FileUtils;

import java.io.File;

public class StorageDirs {

    /**
     * These roots are fixed when the class loads, so AppContextHolder must already hold a context
     * by then.
     */
    private static final File internalDir = AppContextHolder.getContext().getFilesDir();

    private static final File externalRoot = Environment.getExternalStorageDirectory();
    private static final File sangDir = new File(externalRoot, "sang");
    private final static File appDir = new File(sangDir, FileUtils.getAppFolderName());

    public static File getDownloadDir(boolean cacheable, String subfix) {
        return resolveDir("download", subfix, cacheable);
    }

    public static File getCacheDir(boolean cacheable, String subfix) {
        return resolveDir(".cache", subfix, cacheable);
    }

    /**
     * The path is root/prefix/sub-folder name, plus the trimmed suffix when it is not blank. For
     * example, the suffix " img " adds a folder named img, while null or spaces add nothing. The
     * folders are created before the path is returned.
     */
    private static File resolveDir(String prefix, String subfix, boolean cacheable) {
        // The mount state is checked again on each call, so the root can change from one call to
        // the next.
        File root = isExternalMounted() ? appDir : internalDir;
        File dir = new File(root, prefix);
        dir = new File(dir, FileUtils.getSubFolderName());
        if (subfix != null) {
            String subPath = subfix.trim();
            if (subPath.length() > 0) {
                dir = new File(dir, subPath);
            }
        }

        FileUtils.makeDirs(dir.getPath());
        return dir;
    }

    public static boolean isExternalMounted() {
        String state = Environment.getExternalStorageState();

        return Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}

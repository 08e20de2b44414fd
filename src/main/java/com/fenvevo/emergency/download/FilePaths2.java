package com.fenvevo.emergency.download;

import android.text.TextUtils;

import com.daldato.base.core.utils.HashUtils;

import java.io.File;

public class FilePaths2 {

    /** 根据缓存的URL地址获取缓存文件路径 */
    public static String getCacheFilePath(String url, String type) {
        // A null or empty URL yields null rather than a path.
        if(TextUtils.isEmpty(url)) return null;
        // The file is named by the URL's hash and placed in the download folder of the given type.
        String hash = HashUtils.hash(url);
        File file = new File(StorageDirs.getDownloadDir(false, type), hash);
        return file.getAbsolutePath();
    }

    /** A stored file path: an absolute one as it is, a bare name inside the download folder of the type. */
    public static String resolvePath(String path, String type) {
        if (path == null || new File(path).isAbsolute()) return path;
        return new File(StorageDirs.getDownloadDir(false, type), path).getAbsolutePath();
    }
}

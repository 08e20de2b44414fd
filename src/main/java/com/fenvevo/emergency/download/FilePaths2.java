package com.fenvevo.emergency.download;

import android.text.TextUtils;

import com.daldato.base.core.utils.HashUtils;

import java.io.File;

public class FilePaths2 {

    /** 根据缓存的URL地址获取缓存文件路径 */
    public static String getCacheFilePath(String url, String type) {
        if(TextUtils.isEmpty(url)) return null;
        String hash = HashUtils.hash(url);
        File file = new File(StorageDirs.getDownloadDir(false, type), hash);
        return file.getAbsolutePath();
    }
}

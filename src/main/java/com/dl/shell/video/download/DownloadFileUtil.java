/*
 * Builds cache paths for downloaded files under an external-storage folder named video_gif, with
 * one subfolder per file type and each file named by the MD5 hex of its URL. It also reports the
 * storage state and free space that the download code checks.
 */
package com.dl.shell.video.download;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.dl.shell.scenerydispatcher.log.SceneLog;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DownloadFileUtil {
    public static String getFilePath(String url, String fileType) {
        // Returns null for an empty or null URL, or when external storage is not mounted writable.
        // The fileType subfolder is not created here.
        if (TextUtils.isEmpty(url) || !isExternalStorageAvailable())
            return null;
        return new File(getCacheDir() + File.separator + fileType + File.separator + md5(url)).getPath();
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        // Only the MEDIA_MOUNTED state passes, and that state already excludes read-only media.
        if (Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
            return true;
        return false;
    }

    public static String getCacheDir() {
        File dir = null;
        try {
            dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/video_gif");
            // mkdir creates only the last level of the path. If the external path cannot be built,
            // the fallback uses mkdirs on a fixed /sdcard path.
            dir.mkdir();
        } catch (Exception e) {
            dir = new File("/sdcard/video_gif");
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String md5(String string) {
        // falls back to the input itself when MD5 is unavailable
        String resultString = string;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            // Produces 32 lowercase hex characters from the 16-byte digest; the input is encoded
            // with the default charset.
            resultString = toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            if (SceneLog.isDebug()) {
                e.printStackTrace();
            }
        }
        return resultString;
    }

    private static String toHex(byte[] data) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int k = data[i] & 0xFF;
            // Pads single-digit values: 0x0A becomes "0a", while a byte of -1 masks to 255 and
            // becomes "ff".
            if (k < 0x10)
                sb.append("0" + Integer.toHexString(k));
            else if (k >= 0x10)
                sb.append(Integer.toHexString(k));
        }
        return sb.toString();
    }

    public static long getDataAvailableSize() {
        File directory = Environment.getDataDirectory();
        return getAvailableBytes(directory);
    }

    public static long getSdcardAvailableSize() {
        File directory = Environment.getExternalStorageDirectory();
        return getAvailableBytes(directory);
    }

    private static long getAvailableBytes(File directory) {
        long availableBytes = 0L;
        if (directory.exists()) {
            StatFs stat = new StatFs(directory.getAbsolutePath());
            long availableBlocks = stat.getAvailableBlocks();
            long blockSize = stat.getBlockSize();
            // The multiplication is done in longs, so 1,000,000 free blocks of 4096 bytes gives
            // 4,096,000,000 without int overflow. A missing directory yields 0.
            availableBytes = availableBlocks * blockSize;
        }
        return availableBytes;
    }
}

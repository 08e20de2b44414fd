package com.duapps.ad.video.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads video files one at a time into the SDK's cache folder. A file's cache key is its
 * local path: getCacheKey(url) is non-empty once the url's file is cached.
 */
public class DownloadHelper {
    private static final int TIMEOUT_MS = 15000;
    private static final DownloadHelper sInstance = new DownloadHelper();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private File mDir;

    public interface DownloadCallback {
        void onProgress(String url, int progress);

        /** @param code the file's length in bytes */
        void onCompletion(String url, String localPath, int code);

        void onError(Object data);
    }

    public static DownloadHelper getInstance() {
        return sInstance;
    }

    /**
     * @param dir the cache folder, relative to the app's cache folder
     */
    public synchronized void init(Context context, String dir) {
        mDir = new File(context.getCacheDir(), dir);
        mDir.mkdirs();
        // Downloads that wait for Wi-Fi go on when it comes (event 65288).
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (VideoSDKUtils.getActiveNetworkType(c) == ConnectivityManager.TYPE_WIFI) {
                    SimpleEventBus.instance.post(65288, "CURRENT_WIFI_AVAILABLE", null);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private File fileOf(String url) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return new File(mDir, sb.toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            return new File(mDir, String.valueOf(url.hashCode()));
        }
    }

    /** The cache key of the url's file, or "" while it is not cached. */
    public String getCacheKey(String url) {
        if (mDir == null || TextUtils.isEmpty(url)) {
            return "";
        }
        File file = fileOf(url);
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    /** The file of a cache key, or null for an empty key. */
    public File getCachedFile(String key) {
        return TextUtils.isEmpty(key) ? null : new File(key);
    }

    /** Downloads the url's file on the helper's thread, unless it is cached already. */
    public void enqueueDownload(final String url, final DownloadCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File file = fileOf(url);
                if (file.isFile()) {
                    callback.onCompletion(url, file.getAbsolutePath(), (int) file.length());
                    return;
                }
                File part = new File(file.getPath() + ".part");
                HttpURLConnection conn = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        callback.onError(conn.getResponseCode());
                        return;
                    }
                    long total = conn.getContentLength();
                    in = conn.getInputStream();
                    out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            callback.onProgress(url, (int) (done * 100 / total));
                        }
                    }
                    out.close();
                    out = null;
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot move " + part + " to " + file);
                    }
                    callback.onCompletion(url, file.getAbsolutePath(), (int) file.length());
                } catch (IOException e) {
                    part.delete();
                    callback.onError(e);
                } finally {
                    VideoSDKUtils.closeQuietly(in);
                    VideoSDKUtils.closeQuietly(out);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}

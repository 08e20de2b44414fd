package com.dl.shell.reflux.silentdownload;

import android.content.Context;
import android.os.RemoteException;

import com.dl.shell.scenerydispatcher.log.SceneLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The silent download's file service, in this process: callers reach it through its
 * IDownloadFileService interface; it downloads one file at a time into the package's folder and
 * reports through the callbacks.
 */
public class DownloadService extends IDownloadFileServiceStub {
    /** onStatusChanged's status: the download failed (HTTP error, I/O error or no storage). */
    public static final int STATUS_FAILED = 400;
    private static DownloadService instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

    public static synchronized DownloadService getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadService();
        }
        return instance;
    }

    /** Downloads the APK at url for the package. */
    public void download(String packageName, String url, IDownloadFileCallbacks callbacks) {
        try {
            IDownloadFileServiceStub.asInterface(asBinder()).startDownload(url, packageName, null, 0, 0, callbacks);
        } catch (RemoteException e) {
            SceneLog.verbose("Reflux", "download service: " + e);
        }
    }

    @Override
    public void startDownload(final String url, final String packageName, String md5, long totalBytes, long downloadBytes,
                              final IDownloadFileCallbacks callbacks) {
        if (!downloading.add(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, packageName, callbacks);
                } catch (RemoteException e) {
                    SceneLog.verbose("Reflux", "callback failed: " + e);
                } finally {
                    downloading.remove(url);
                }
            }
        });
    }

    private void fetch(String url, String packageName, IDownloadFileCallbacks callbacks) throws RemoteException {
        String path = RefluxApkPathResolver.getApkPath(packageName, url);
        long done = 0;
        HttpURLConnection connection = null;
        try {
            if (path == null) {
                throw new IOException("no storage");
            }
            File file = new File(path);
            File temp = new File(path + ".tmp");
            temp.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLength();
            callbacks.onSizeKnown(url, total);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    callbacks.onProgress(url, total > 0 ? (int) (done * 100 / total) : 0, done, total);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("can't save " + path);
            }
            callbacks.onFileSaved(url, path, done);
        } catch (IOException e) {
            SceneLog.verbose("Reflux", "download of " + url + " failed: " + e);
            callbacks.onStatusChanged(url, STATUS_FAILED, done);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        callbacks.onComplete(url);
    }

    @Override
    public void stopDownload(String url) {
        downloading.remove(url);
    }

    @Override
    public boolean isDownloading(String url) {
        return downloading.contains(url);
    }
}

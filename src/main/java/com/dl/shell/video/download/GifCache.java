/*
 * Lazily created singleton downloader for GIF files. Downloads go to the "gif" cache folder
 * without resuming partial files, and the instance drops itself once its task map is empty, so the
 * next getInstance builds a fresh one.
 */
package com.dl.shell.video.download;

import com.dl.shell.scenerydispatcher.log.SceneLog;

import java.io.File;

public class GifCache extends BaseDownloader {
    private static GifCache instance;

    private GifCache() {
    }

    public static GifCache getInstance() {
        if (instance == null) {
            // Uses double-checked creation; the lock is the VideoDownloader class object, not this
            // class.
            synchronized (VideoDownloader.class) {
                if (instance == null)
                    instance = new GifCache();
            }
        }
        return instance;
    }

    public void download(String requests, String url, DownloadCallback callback) {
        startDownload(requests, url, "gif", false, callback);
    }

    public boolean isDownloaded(String url) {
        String filePath = getFilePath(url);
        // Checks only for the final file; a temp file still being written does not count.
        if (filePath != null) {
            return new File(filePath).exists();
        }
        return false;
    }

    public String getFilePath(String url) {
        return DownloadFileUtil.getFilePath(url, "gif");
    }

    @Override
    protected void onAllTasksFinished() {
        if (instance != null) {
            instance = null;
            SceneLog.verbose("GifDownloader", "destroyDownloader");
        }
    }
}

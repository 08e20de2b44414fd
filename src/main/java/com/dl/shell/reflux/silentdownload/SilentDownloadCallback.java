package com.dl.shell.reflux.silentdownload;

import com.dl.shell.scenerydispatcher.log.SceneLog;

/**
 * Follows one APK download of the queue: once the file is saved it offers the shortcut, and when
 * the download ends, saved or not, the queue goes on with the next app.
 */
class SilentDownloadCallback extends IDownloadFileCallbacksStub {
    final SilentDownloadManager manager;
    final SilentDownloadAppInfo info;

    SilentDownloadCallback(SilentDownloadManager manager, SilentDownloadAppInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void onProgress(String url, int percent, long downloadedBytes, long totalBytes) {
    }

    @Override
    public void onComplete(String url) {
        if (manager.queue != null) {
            manager.queue.downloadNext();
        }
    }

    @Override
    public void onFileSaved(String url, String filePath, long size) {
        if (SilentDownloadManager.DEBUG) {
            SceneLog.verbose("Reflux", "saved " + info.packageName + " to " + filePath);
        }
        manager.createShortcut(info);
    }

    @Override
    public void onStatusChanged(String url, int status, long downloadedBytes) {
    }

    @Override
    public void onSizeKnown(String url, long totalBytes) {
    }
}

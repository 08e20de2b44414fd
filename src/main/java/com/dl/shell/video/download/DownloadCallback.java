/*
 * Listener for one download's events. DownloadTask delivers onProgress, onComplete, onError and
 * onCancel on the main looper, and onStart from onPreExecute.
 */
package com.dl.shell.video.download;

public interface DownloadCallback {
    void onStart(String url);

    void onComplete(String key, String url, String path, long downloadedSize);

    void onError(String url, int errorCode, long downloadedSize);

    void onProgress(String url, int length, long downloadedSize, long totalSize);

    void onCancel(String url, long downloadedSize);
}

/*
 * Receives the URL of a download task once it finishes, fails or is cancelled.
 */
package com.dl.shell.video.download;

public interface CompletionCallback {
    public void onDownloadComplete(String url);
}

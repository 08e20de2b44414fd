/*
 * Fallback completion callback for a DownloadTask built without one; it ignores every completion.
 */
package com.dl.shell.video.download;

class TaskCompletionCallback implements CompletionCallback {
    final DownloadTask task;

    TaskCompletionCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onDownloadComplete(String url) {

    }
}

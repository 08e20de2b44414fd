package com.dl.shell.reflux.silentdownload;

/**
 * Hands one URL to ImageDownloader.downloadFile on the executor thread.
 */
final class DownloadTask implements Runnable {

    final String url;

    DownloadTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        ImageDownloader.downloadFile(url);
    }
}

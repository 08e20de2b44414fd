/*
 * Pool thread for BaseDownloader. Its run method hands the thread to the owner's runWorker, which
 * processes queued tasks and removes the thread from the pool when none remain.
 */
package com.dl.shell.video.download;

import com.dl.shell.scenerydispatcher.log.SceneLog;

class DownloadWorker extends Thread {
    final BaseDownloader owner;

    DownloadWorker(BaseDownloader downloader) {
        owner = downloader;
    }

    @Override
    public void run() {
        SceneLog.verbose("Downloader", "tread=" + getName() + "start...");
        owner.runWorker(this);
        SceneLog.verbose("Downloader", "tread=" + getName() + "end");
    }
}

/*
 * Queues download tasks keyed by URL and runs them on a pool of at most five worker threads, each
 * of which pulls unclaimed tasks until none remain. Tasks report completion through
 * onDownloadComplete, which drops them from the map and calls onAllTasksFinished once the map is
 * empty. The monitor on this object guards claiming and removal, while the threads list has its
 * own lock.
 */
package com.dl.shell.video.download;

import com.dl.shell.scenerydispatcher.log.SceneLog;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseDownloader implements CompletionCallback {
    private static final boolean debug = SceneLog.isDebug();

    protected BaseDownloader() {
    }

    private final ArrayList<Thread> threads = new ArrayList<Thread>();
    private Map<String, DownloadTask> tasks = new ConcurrentHashMap<String, DownloadTask>();

    protected void startDownload(String key, String url, String fileType, boolean autoResume, DownloadCallback callback) {
        String filePath = DownloadFileUtil.getFilePath(url, fileType);
        if (filePath == null) {
            if (callback != null) {
                // no usable external storage
                callback.onError(url, 200001, 0L);
            }
            return;
        }
        DownloadTask task = new DownloadTask(key, url, filePath, autoResume, 0L, 0L, this, callback, fileType);
        // A second request for a URL that is already queued or running creates no new task. A
        // non-null callback replaces the existing task's listener, and a null callback leaves it
        // untouched.
        synchronized (this) {
            DownloadTask downloadTask = tasks.get(url);
            if (downloadTask != null) {
                if (callback != null) {
                    downloadTask.setListener(callback);
                    if (debug) {
                        SceneLog.verbose("SDKGrid", "Downloader更换下载监听 url=" + url);
                    }
                }
                return;
            }
            tasks.put(url, task);
        }
        synchronized (threads) {
            // With fewer than five workers, a new thread is started for each request. At five, the
            // new task waits until a running worker reaches it through nextTask.
            if (threads.size() < 5) {
                Thread thread = new DownloadWorker(this);
                threads.add(thread);
                thread.start();
            }
        }
    }

    void runWorker(Thread thread) {
        DownloadTask task;
        // The worker exits and leaves the pool as soon as nextTask finds no unclaimed task.
        while ((task = nextTask()) != null) {
            SceneLog.verbose("Downloader", "tread=" + thread.getName() + "start task=" + task.getUrl());
            task.execute();
            SceneLog.verbose("Downloader", "tread=" + thread.getName() + "end task=" + task.getUrl());
        }
        synchronized (threads) {
            threads.remove(thread);
        }
    }

    private synchronized DownloadTask nextTask() {
        for (Map.Entry<String, DownloadTask> downloadTaskEntry : tasks.entrySet()) {
            DownloadTask task = downloadTaskEntry.getValue();
            // The inherited cancelled flag serves only as a claimed marker here, while user
            // cancellation goes through cancel, which sets a separate flag inside the task. A task
            // cancelled before it is claimed is still claimed and run, and it ends as cancelled
            // without opening a connection.
            if (!task.cancelled) {
                task.cancelled = true;
                return task;
            }
        }
        return null;
    }

    public void cancel(String url) {
        DownloadTask task = tasks.get(url);
        if (task != null) {
            task.setCancelled(true);
        }
    }

    public boolean isDownloading(String url) {
        // Returns true from startDownload until the task reports completion, whether the task is
        // queued or running.
        DownloadTask task = tasks.get(url);
        if (task != null) {
            return true;
        }
        return false;
    }

    public void removeListener(String url) {
        DownloadTask task = tasks.get(url);
        if (task != null) {
            task.setListener((DownloadCallback) null);
            if (debug) {
                SceneLog.verbose("SDKGrid", "Downloader取消下载监听 url=" + url);
            }
        }
    }

    @Override
    synchronized public void onDownloadComplete(String url) {
        SceneLog.verbose("Downloader", "ondoInBackgroundComplete url=" + url);
        // Every return path of DownloadTask.publish calls this, so each run removes its task from
        // the map once.
        tasks.remove(url);
        if (tasks.isEmpty()) {
            onAllTasksFinished();
        }
    }

    protected abstract void onAllTasksFinished();
}

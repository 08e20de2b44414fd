/*
 * Keeps one lazily created VideoDownloader that hands video downloads to the inherited
 * startDownload under the "video" category. It answers cache lookups by checking whether the file
 * exists at the path DownloadFileUtil derives for a URL. When the base class reports that all
 * tasks have finished, the shared instance is dropped, so the next nextTask call builds a fresh
 * one.
 */
package com.dl.shell.video.download;

import com.dl.shell.scenerydispatcher.log.SceneLog;

import java.io.File;

/**
 * 负责下载视频，保存到指定的路径
 */
public class VideoDownloader extends BaseDownloader {
    private final static boolean DEBUG_LOG = SceneLog.isDebug();

    private static VideoDownloader instance;

    private VideoDownloader() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once an instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static VideoDownloader nextTask() {
        if (instance == null) {
            synchronized (VideoDownloader.class) {
                if (instance == null) {
                    instance = new VideoDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * 下载由Url指定的远程文件到filePath指定的路径；<br>
     *
     * @param url      下载文件的URL;
     * @param filePath 本地文件的路径；<br>
     */
    public void download(String url, String filePath, DownloadCallback callback) {
        startDownload(url, filePath, "video", true, callback);
    }

    public boolean isCached(final String url) {
        boolean result = false;
        String filePath = getLocalPath(url);
        // A URL with no derivable path counts as not cached.
        if (filePath != null) {
            result = new File(filePath).exists();
        }
        return result;
    }

    public String getLocalPath(final String url) {
        String filePath = null;
        filePath = DownloadFileUtil.getFilePath(url, "video");
        return filePath;
    }

    @Override
    protected void onAllTasksFinished() {
        if (instance != null) {
            // Clearing the field makes the next nextTask call build a new downloader.
            instance = null;
            if (DEBUG_LOG) {
                SceneLog.verbose("SDKGrid", "VideoDownloader" + "destroyDownloader");
            }
        }
    }
}

/*
 * Reacts to VideoDownloader events for a VideoViewWithController. Only completion acts: it hands
 * the file to VideoView.play and, if play accepts it, switches the UI from the cover to a playing,
 * muted video. The other events are only logged.
 */
package com.dl.shell.video.video;

import android.view.View;

import com.dl.shell.scenerydispatcher.log.SceneLog;
import com.dl.shell.video.download.DownloadCallback;
import com.dl.shell.video.report.VideoStatsReporter;

class VideoDownloadCallback implements DownloadCallback {

    final VideoViewWithController controller;

    VideoDownloadCallback(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgress(String url, int type, long downloaded, long fileSize) {
        SceneLog.verbose("VideoViewWithController", "onDownloadProgressUpdate() " + downloaded + "/" + fileSize);
    }

    @Override
    public void onStart(String url) {
        SceneLog.verbose("VideoViewWithController", "onStartDownload()");
    }

    @Override
    public void onComplete(String url, String fileName, String filePath, long fileSize) {
        SceneLog.verbose("VideoViewWithController", "onDownloadSucceed()");
        // play returns false when the path is empty, the surface is not ready yet, or setting the
        // data source throws. In that case only downloadFailed is set and the cover stays.
        if (controller.videoView.play(filePath)) {
            controller.coverView.setVisibility(View.INVISIBLE);
            controller.displayCase = 2;
            controller.playPauseButton.setSelected(true);
            controller.playPauseButton.setVisibility(View.VISIBLE);
            // downloaded is set before setMute because setMute only mutes the stream once
            // downloaded is true.
            controller.downloaded = true;
            controller.seekBar.setEnabled(true);
            controller.setMute(true);

            // started is still false on the first successful play, so the show event is reported
            // once and later completions skip it.
            if (!controller.started) {
                if (controller.adData != null) {
                    VideoStatsReporter.reportVideoShowDetailed(controller.getContext(), controller.adData.pkgName, controller.adData.sid, controller.adData.logId, controller.adData.id, 2, controller.adPosition, "video", false, "video", controller.adData.videoDuration, controller.autoPlay);
                }
            }
            controller.started = true;
            controller.downloadFailed = false;
        } else {
            controller.downloadFailed = true;
        }
    }

    @Override
    public void onError(String url, int errorCode, long totalLen) {
        SceneLog.verbose("VideoViewWithController", "onDownloadFailed()");
    }

    @Override
    public void onCancel(String url, long fileSize) {
        SceneLog.verbose("VideoViewWithController", "onDownloadCanceled()");
    }
}

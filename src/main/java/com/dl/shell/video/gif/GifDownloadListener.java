/*
 * Receives GifCache download events for a GifViewWithController. Progress, start, error and cancel
 * are only logged, so on failure the cover stays in place. A completed download swaps the cover
 * for the GifView, hands it the local file path and reports the GIF as shown.
 */
package com.dl.shell.video.gif;

import android.view.View;

import com.dl.shell.scenerydispatcher.log.SceneLog;
import com.dl.shell.video.download.DownloadCallback;
import com.dl.shell.video.report.GifStatsReporter;

class GifDownloadListener implements DownloadCallback {

    final GifViewWithController controller;

    GifDownloadListener(GifViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgress(String url, int type, long downloaded, long fileSize) {
        SceneLog.verbose("GifViewWithController", "onDownloadProgressUpdate() " + downloaded + "/" + fileSize);
    }

    @Override
    public void onStart(String url) {
        SceneLog.verbose("GifViewWithController", "onStartDownload()");
    }

    @Override
    public void onComplete(String url, String fileName, String filePath, long fileSize) {
        SceneLog.verbose("GifViewWithController", "onDownloadSucceed()");
        // The cover is hidden before the GIF view is shown, so the animation takes the cover's
        // place instead of lying over it.
        controller.coverView.setVisibility(View.GONE);
        controller.gifView.setVisibility(View.VISIBLE);
        controller.gifView.setGifPath(filePath);
        // Once downloaded is set, getDisplayCase answers 2 even after onFinished brings the cover
        // back.
        controller.downloaded = true;

        controller.displayCase = 2;

        // Without ad data there is nothing to report and the show event is skipped, but the GIF
        // still plays.
        if (controller.adData != null) {
            GifStatsReporter.reportGifShowDetailed(controller.getContext(), controller.adData.pkgName, controller.adData.sid, controller.adData.logId, controller.adData.id, 2, controller.adPosition, "gif", false, "gif", controller.adData.gifSize, controller.autoPlay);
        }
    }

    @Override
    public void onError(String url, int errorCode, long totalLen) {
        SceneLog.verbose("GifViewWithController", "onDownloadFailed()");
    }

    @Override
    public void onCancel(String url, long fileSize) {
        SceneLog.verbose("GifViewWithController", "onDownloadCanceled()");
    }
}

package com.dl.shell.video.video;

import android.view.View;

import com.daldato.outerads.video.video.SurfaceCreateCallback;

/**
 * Starts an auto-play video once its surface exists, if playback is waiting for it.
 */
class ViewSurfaceListener implements SurfaceCreateCallback {
    final VideoViewWithController controller;

    ViewSurfaceListener(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onSurfaceCreated() {
        if (controller.playPauseButton != null && controller.playPauseButton.getVisibility() == View.INVISIBLE
                && controller.autoPlay) {
            controller.startPlayback();
        }
    }
}

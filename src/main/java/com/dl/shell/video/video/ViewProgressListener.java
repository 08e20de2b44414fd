package com.dl.shell.video.video;

import com.daldato.outerads.video.video.PlayProgressCallback;

/**
 * Moves the seek bar with the play position.
 */
class ViewProgressListener implements PlayProgressCallback {
    final VideoViewWithController controller;

    ViewProgressListener(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgress(long progress) {
        controller.seekBar.setProgress((int) progress);
    }
}

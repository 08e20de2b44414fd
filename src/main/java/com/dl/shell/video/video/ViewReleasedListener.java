package com.dl.shell.video.video;

import android.view.View;

import com.daldato.outerads.video.video.VideoReleasedCallback;

/**
 * Once the player is released: back to the cover and the play button; the next play loads the
 * file again.
 */
class ViewReleasedListener implements VideoReleasedCallback {
    final VideoViewWithController controller;

    ViewReleasedListener(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onVideoReleased() {
        controller.coverView.setVisibility(View.VISIBLE);
        controller.playPauseButton.setVisibility(View.VISIBLE);
        controller.playPauseButton.setSelected(false);
        controller.seekBar.setProgress(0);
        controller.seekBar.setEnabled(false);
        controller.downloaded = false;
        controller.setMute(false);
    }
}

package com.dl.shell.video.video;

import android.media.MediaPlayer;
import android.view.View;

import com.daldato.outerads.video.video.CompletionCallback;

/**
 * At the end of the video: back to the cover and the play button, player released, sound on.
 */
class ViewCompletionListener implements CompletionCallback {
    final VideoViewWithController controller;

    ViewCompletionListener(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        controller.coverView.setVisibility(View.VISIBLE);
        controller.playPauseButton.setVisibility(View.VISIBLE);
        controller.playPauseButton.setSelected(false);
        controller.seekBar.setProgress(0);
        controller.seekBar.setEnabled(false);
        controller.videoView.release();
        controller.setMute(false);
    }
}

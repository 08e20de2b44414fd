package com.dl.shell.video.video;

import android.widget.SeekBar;

/**
 * Seeks the video where the user lets go of the seek bar.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoViewWithController controller;
    private int progress;

    SeekBarListener(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.videoView.seekTo(progress);
    }
}

/*
 * Remembers the latest seek bar value and seeks the video only when the user lifts their finger,
 * so dragging does not seek on every step.
 */
package com.daldato.outerads.video.video;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoViewWithController vvwc;
    private int progress;

    SeekBarListener(final VideoViewWithController vvwc) {
        this.vvwc = vvwc;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // The value is stored for programmatic progress updates too, not only for user drags.
        this.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        vvwc.videoView.seekTo(this.progress);
    }
}

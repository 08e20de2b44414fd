/*
 * When the player is released, resets the controls to their not-yet-played look: cover and play
 * button shown, seek bar zeroed and disabled, audio unmuted.
 */
package com.daldato.outerads.video.video;

import android.view.View;

class VideoReleasedListener implements VideoReleasedCallback {
    final VideoViewWithController vvwc;

    VideoReleasedListener(final VideoViewWithController vvwc) {
        this.vvwc = vvwc;
    }

    @Override
    public void onVideoReleased() {
        vvwc.coverView.setVisibility(View.VISIBLE);

        vvwc.playPauseButton.setVisibility(View.VISIBLE);

        vvwc.playPauseButton.setSelected(false);

        vvwc.seekBar.setProgress(0);

        vvwc.seekBar.setEnabled(false);

        // Forces the next startPlayback to prepare the video again, because the player no longer
        // exists.
        vvwc.loaded = false;

        vvwc.setMute(false);
    }
}

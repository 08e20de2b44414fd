/*
 * At the end of playback, restores the controller to its pre-play look and frees the player.
 */
package com.daldato.outerads.video.video;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements CompletionCallback {
    final VideoViewWithController vvwc;

    VideoCompletionListener(final VideoViewWithController vvwc) {
        this.vvwc = vvwc;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        vvwc.coverView.setVisibility(View.VISIBLE);

        vvwc.playPauseButton.setVisibility(View.VISIBLE);

        vvwc.playPauseButton.setSelected(false);

        vvwc.seekBar.setProgress(0);

        vvwc.seekBar.setEnabled(false);

        // release also fires VideoReleasedListener, which clears loaded, so the next start
        // prepares the video again from the beginning.
        vvwc.videoView.release();

        vvwc.setMute(false);
    }
}

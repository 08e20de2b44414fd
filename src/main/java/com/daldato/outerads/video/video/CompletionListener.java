/*
 * Forwards MediaPlayer end-of-playback events to the VideoView's completion callback, and does
 * nothing when none is set.
 */
package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoView videoView;

    CompletionListener(final VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // The field is read on each event, so a callback set after the player was created still
        // applies.
        if (videoView.completionListener != null) {
            videoView.completionListener.onCompletion(mp);
        }
    }
}

/*
 * Forwards MediaPlayer seek-complete events to the VideoView's seek callback when one is set;
 * without one, the event is dropped.
 */
package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final VideoView videoView;

    SeekCompleteListener(final VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSeekComplete(final MediaPlayer mp) {
        if (videoView.seekCompleteListener != null) {
            videoView.seekCompleteListener.onSeekComplete(mp);
        }
    }
}

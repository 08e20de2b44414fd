/*
 * Handles the MediaPlayer prepared event for a VideoView: it notifies the external callback, marks
 * the view prepared, applies looping and starts playback.
 */
package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

import com.daldato.outerads.util.Logger;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoView videoView;

    MediaPreparedListener(final VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(final MediaPlayer player) {
        if (videoView.preparedListener != null) {
            videoView.preparedListener.onPrepared(player);
        }

        Logger.debug("VideoView", "setOnPreparedListener onPrepared()");

        // State must leave idle before resume2, which refuses to start an idle player.
        videoView.state = PlayerState.prepare;

        videoView.player.setLooping(videoView.looping);

        videoView.resume2();
    }
}

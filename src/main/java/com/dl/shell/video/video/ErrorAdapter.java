package com.dl.shell.video.video;

import android.media.MediaPlayer;

/**
 * Hands a player error to the registered listener; without one the error is not handled.
 */
class ErrorAdapter implements MediaPlayer.OnErrorListener {
    final VideoView videoView;

    ErrorAdapter(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return videoView.errorListener != null && videoView.errorListener.onError(mp, what, extra);
    }
}

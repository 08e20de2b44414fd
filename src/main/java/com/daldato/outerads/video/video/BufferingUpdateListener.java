/*
 * Receives MediaPlayer buffering progress for a VideoView and only logs the buffered percentage;
 * nothing is passed on to another callback.
 */
package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

import com.daldato.outerads.util.Logger;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final VideoView videoView;

    BufferingUpdateListener(final VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int i) {
        Logger.debug("VideoView", "缓冲：" + i + "%");
    }
}

package com.dl.shell.video.video;

import android.media.MediaPlayer;

import com.dl.shell.scenerydispatcher.log.SceneLog;

/**
 * Logs the buffering progress.
 */
class BufferingAdapter implements MediaPlayer.OnBufferingUpdateListener {
    final VideoView videoView;

    BufferingAdapter(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        SceneLog.verbose("VideoView", "buffering " + percent + "%");
    }
}

package com.dl.shell.video.video;

import android.media.MediaPlayer;

/**
 * Forwards a finished seek to the registered listener.
 */
class SeekCompleteAdapter implements MediaPlayer.OnSeekCompleteListener {
    final VideoView videoView;

    SeekCompleteAdapter(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (videoView.seekCompleteListener != null) {
            videoView.seekCompleteListener.onSeekComplete(mp);
        }
    }
}

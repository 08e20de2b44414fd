package com.dl.shell.video.video;

import android.os.Handler;
import android.os.Message;

import com.daldato.outerads.video.video.PlayerState;

/**
 * Reports the play position to the progress listener every 200 ms while the video plays
 * (message 1).
 */
class ProgressHandler extends Handler {
    final VideoView videoView;

    ProgressHandler(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && videoView.mediaPlayer != null && videoView.mediaPlayer.isPlaying()
                && videoView.state == PlayerState.playing) {
            if (videoView.playProgressListener != null) {
                videoView.playProgressListener.onProgress(videoView.mediaPlayer.getCurrentPosition());
            }
            sendMessageDelayed(obtainMessage(1), 200);
        }
    }
}

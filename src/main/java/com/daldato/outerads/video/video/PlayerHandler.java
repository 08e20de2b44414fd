/*
 * Drives periodic position reports for a VideoView on the thread whose Looper the handler was
 * created on.
 */
package com.daldato.outerads.video.video;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {
    final VideoView videoView;

    PlayerHandler(final VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // Message 1 reports the position in milliseconds and reschedules itself 200 ms
                // later, but only while the player is playing and state is playing; once either
                // check fails, the chain stops until postProgressUpdate starts it again.
                if (videoView.player != null && videoView.player.isPlaying() && videoView.state == PlayerState.playing) {

                    if (videoView.playProgressListener != null) {
                        videoView.playProgressListener.onProgress(videoView.player.getCurrentPosition());
                    }

                    sendMessageDelayed(obtainMessage(1), 200);
                }
                break;
            default:
                break;
        }
    }
}

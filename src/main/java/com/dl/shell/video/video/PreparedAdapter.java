/*
 * When the MediaPlayer finishes preparing, notifies the outer listener, moves the VideoView out of
 * idle, applies its looping flag and starts playback.
 */
package com.dl.shell.video.video;

import com.daldato.outerads.video.video.PlayerState;
import android.media.MediaPlayer;

import com.dl.shell.scenerydispatcher.log.SceneLog;

class PreparedAdapter implements MediaPlayer.OnPreparedListener {

    final VideoView videoView;


    PreparedAdapter(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (videoView.preparedListener != null) {
            videoView.preparedListener.onPrepared(mp);
        }
        SceneLog.verbose("VideoView", "setOnPreparedListener onPrepared()");
        // This must come before resume, which refuses to start while state is idle.
        videoView.state = PlayerState.prepare;
        // looping is read here, so a setLooping call takes effect at the next prepare.
        videoView.mediaPlayer.setLooping(videoView.looping);
        videoView.resume();
    }
}

/*
 * Passes MediaPlayer completion on to the VideoView's completionListener, if one is set; nothing
 * else in this class reacts to completion.
 */
package com.dl.shell.video.video;

import android.media.MediaPlayer;

class CompletionAdapter implements MediaPlayer.OnCompletionListener {

    final VideoView videoView;

    CompletionAdapter(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (videoView.completionListener != null) {
            videoView.completionListener.onCompletion(mp);
        }
    }
}

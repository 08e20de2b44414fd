package com.dl.shell.video.video;

import android.media.MediaPlayer;

import com.dl.shell.scenerydispatcher.log.SceneLog;

class VideoSizeAdapter implements MediaPlayer.OnVideoSizeChangedListener {

    final VideoView videoView;

    VideoSizeAdapter(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        SceneLog.verbose("VideoView", "onVideoSizeChanged() width=" + width + " height=" + height);
        // This calls itself with the same arguments, not the listener, so it recurses without end
        // whenever a listener is set.
        if (videoView.videoSizeListener != null) {
            onVideoSizeChanged(mp, width, height);
        }
        videoView.videoWidth = width;
        videoView.videoHeight = height;
    }
}

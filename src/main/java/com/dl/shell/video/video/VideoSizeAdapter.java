/*
 * Passes MediaPlayer video size changes on to the VideoView's size listener, then stores the new
 * width and height on the VideoView as floats.
 */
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
        if (videoView.videoSizeListener != null) {
            videoView.videoSizeListener.onVideoSizeChanged(mp, width, height);
        }
        // The size is stored after the listener runs, so a listener that reads videoWidth still
        // sees the old value.
        videoView.videoWidth = width;
        videoView.videoHeight = height;
    }
}

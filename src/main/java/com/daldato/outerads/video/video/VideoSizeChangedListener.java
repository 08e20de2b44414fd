/*
 * Forwards size changes reported by MediaPlayer to the VideoView's size callback, then records the
 * width and height on the view.
 */
package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

import com.daldato.outerads.util.Logger;

class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    final VideoView videoView;

    VideoSizeChangedListener(final VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
        Logger.debug("VideoView", "onVideoSizeChanged() width=" + width + " height=" + height);

        if (videoView.videoSizeChangedListener != null) {
            videoView.videoSizeChangedListener.onVideoSizeChanged(mp, width, height);
        }

        // The size is stored after the callback runs, so the callback can still read the previous
        // size from the view.
        videoView.videoWidth = width;
        videoView.videoHeight = height;
    }
}

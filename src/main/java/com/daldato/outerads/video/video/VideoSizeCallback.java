/*
 * Receives the width and height that MediaPlayer reports whenever the video size changes.
 */
package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

/**
 * Callback
 */
public interface VideoSizeCallback {
    void onVideoSizeChanged(MediaPlayer mp, int width, int height);
}

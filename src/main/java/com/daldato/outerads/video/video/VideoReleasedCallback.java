package com.daldato.outerads.video.video;

/**
 * Release video callback.
 */
public interface VideoReleasedCallback {

    /**
     * Call back.
     */
    void onVideoReleased();
}

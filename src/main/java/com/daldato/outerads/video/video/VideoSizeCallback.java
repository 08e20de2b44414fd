package com.daldato.outerads.video.video;

/**
 * Callback
 */
public interface VideoSizeCallback {
}

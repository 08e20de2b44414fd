package com.daldato.outerads.video.video;

/**
 * Interface definition of a callback to be invoked when the buffering updates.
 */
public interface BufferingUpdateCallback {
}

package com.daldato.outerads.video.video;

/**
 * Video view callback.
 */
public interface SurfaceCreateCallback {
    /**
     * Surface view callback.
     */
    void onSurfaceCreated();
}

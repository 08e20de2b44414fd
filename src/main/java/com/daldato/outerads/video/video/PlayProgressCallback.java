package com.daldato.outerads.video.video;

/**
 * Get the play progress callback.
 */
public interface PlayProgressCallback {

    /**
     * The play progress.
     * @param progress the play progress.
     */
    void onProgress(long progress);
}

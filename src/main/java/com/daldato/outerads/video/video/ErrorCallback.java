package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

/**
 * Interface definition of a callback to be invoked when an error occurs during playback.
 */
public interface ErrorCallback {
    /**
     * Called when an error occurs.
     * @param mp the MediaPlayer
     * @param what the type of error
     * @param extra an extra code, specific to the error.
     * @return true if the error was handled.
     */
    boolean onError(MediaPlayer mp, int what, int extra);
}

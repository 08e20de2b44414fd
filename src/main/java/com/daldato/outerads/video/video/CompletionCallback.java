package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

/**
 * Interface definition for a callback to be invoked when the end of a media
 * source has been reached during playback.
 */
public interface CompletionCallback {
    /**
     * the end of a media source.
     *
     * @param mediaPlayer the MediaPlayer
     */
    void onCompletion(MediaPlayer mediaPlayer);
}

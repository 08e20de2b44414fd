package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

/**
 * Interface definition of a callback to be invoked when the media source is ready
 * for playback.
 */
public interface PreparedCallback {
    /**
     * callback
     * @param mediaPlayer the MediaPlayer
     */
    void onPrepared(MediaPlayer mediaPlayer);
}

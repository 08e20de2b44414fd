package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

/**
 * Interface definition of a callback to be invoked when the seek.
 */
public interface SeekCompleteCallback {

    /**
     * callback
     *
     * @param mediaPlayer the MediaPlayer
     */
    void onSeekComplete(MediaPlayer mediaPlayer);
}

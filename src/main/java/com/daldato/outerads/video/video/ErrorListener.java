/*
 * Passes MediaPlayer errors to the VideoView's error callback and returns that callback's answer.
 */
package com.daldato.outerads.video.video;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final VideoView videoView;

    ErrorListener(final VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        // Without a callback the error counts as unhandled, and MediaPlayer then calls its
        // completion listener.
        boolean result =  false;
        if (videoView.errorListener != null) {
            result = videoView.errorListener.onError(mp, what, extra);
        }
        return result;
    }
}

/*
 * Starts a pending playback once the video surface exists.
 */
package com.daldato.outerads.video.video;

import android.view.View;

class SurfaceCreateListener implements SurfaceCreateCallback {
    final VideoViewWithController vvwc;

    SurfaceCreateListener(final VideoViewWithController vvwc) {
        this.vvwc = vvwc;
    }

    @Override
    public void onSurfaceCreated() {
        // A hidden play button plus playWhenReady means an earlier startPlayback failed because
        // there was no surface, so it is retried now.
        if (vvwc.playPauseButton != null && vvwc.playPauseButton.getVisibility() == View.INVISIBLE) {
            if (vvwc.playWhenReady) {
                vvwc.startPlayback();
            }
        }
    }
}

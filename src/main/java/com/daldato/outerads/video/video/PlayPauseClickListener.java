/*
 * Toggles playback on click: a selected button means playing, so it pauses; otherwise it starts or
 * resumes through startPlayback.
 */
package com.daldato.outerads.video.video;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoViewWithController vvwc;

    PlayPauseClickListener(final VideoViewWithController vvwc) {
        this.vvwc = vvwc;
    }

    @Override
    public void onClick(final View v) {
        if (vvwc.playPauseButton.isSelected()) {
            vvwc.pausePlayback();
        } else {
            vvwc.startPlayback();
        }
    }
}

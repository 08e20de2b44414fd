/*
 * Toggles mute on click, using the mute button's selected state as the current muted flag; setMute
 * updates that state.
 */
package com.daldato.outerads.video.video;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
    final VideoViewWithController vvwc;

    MuteClickListener(final VideoViewWithController vvwc) {
        this.vvwc = vvwc;
    }

    @Override
    public void onClick(final View v) {
        if (vvwc.muteButton.isSelected()) {
            vvwc.setMute(false);
        } else {
            vvwc.setMute(true);
        }
    }
}

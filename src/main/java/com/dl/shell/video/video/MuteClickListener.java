package com.dl.shell.video.video;

import android.view.View;

/**
 * Toggles the sound.
 */
class MuteClickListener implements View.OnClickListener {
    final VideoViewWithController controller;

    MuteClickListener(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.setMute(!controller.muteButton.isSelected());
    }
}

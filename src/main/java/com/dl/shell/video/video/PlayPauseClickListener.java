/*
 * Toggles video playback from the play/pause button. A selected button means playing, so a click
 * pauses when the button is selected and starts playback otherwise, after reporting the click when
 * ad data is present.
 */
package com.dl.shell.video.video;

import android.view.View;

import com.dl.shell.video.report.VideoStatsReporter;

class PlayPauseClickListener implements View.OnClickListener {

    final VideoViewWithController controller;

    PlayPauseClickListener(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.adData != null) {
            VideoStatsReporter.reportVideoButtonClick(controller.getContext(), controller.adData.pkgName, controller.adData.sid, 2, "playOrPause");
        }
        // startPlayback selects the button and pausePlayback unselects it, which keeps this check
        // in step with playback.
        if (controller.playPauseButton.isSelected()) {
            controller.pausePlayback();
        } else {
            controller.startPlayback();
        }
    }
}

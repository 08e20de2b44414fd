package com.dl.shell.video.video;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.daldato.outerads.video.video.PreparedCallback;

/**
 * Sets the seek bar to the video's length and fits the video into the controller, keeping its
 * aspect ratio.
 */
class ViewPreparedListener implements PreparedCallback {
    final VideoViewWithController controller;

    ViewPreparedListener(VideoViewWithController controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        controller.seekBar.setMax(mp.getDuration());
        int w = controller.getWidth();
        int h = controller.getHeight();
        int vw = mp.getVideoWidth();
        int vh = mp.getVideoHeight();
        if (vw <= 0 || vh <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = controller.videoView.getLayoutParams();
        if (h < vh * ((float) w / vw)) {
            params.height = h;
            params.width = (int) (vw * ((float) h / vh));
        } else {
            params.width = w;
            params.height = (int) (vh * ((float) w / vw));
        }
        controller.videoView.requestLayout();
    }
}

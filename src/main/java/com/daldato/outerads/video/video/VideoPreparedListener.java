/*
 * Once the video is prepared, sets the seek bar range to its duration in milliseconds and resizes
 * the video view to the largest size that fits the controller while keeping the video's aspect
 * ratio.
 */
package com.daldato.outerads.video.video;

import android.media.MediaPlayer;
import android.view.ViewGroup;

class VideoPreparedListener implements PreparedCallback {
    final VideoViewWithController vvwc;

    VideoPreparedListener(final VideoViewWithController vvwc) {
        this.vvwc = vvwc;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        vvwc.seekBar.setMax(mp.getDuration());

        int w = vvwc.getWidth();
        int h = vvwc.getHeight();
        int vw = mp.getVideoWidth();
        int vh = mp.getVideoHeight();

        // If the width-scaled height would overflow the container, fit by height. For example,
        // w=1080, h=600 and video 1920x1080 give 607.5 > 600, so the view is 1066x600; with
        // h=1920, the else branch gives 1080x607.
        int targetWidth, targetHeight;
        // w/h > vw/vh
        if (h < vh * ((float) w / vw)) {
            targetHeight = h;
            targetWidth = (int) (vw * ((float) h / vh));
        } else {
            targetWidth = w;
            targetHeight = (int) (vh * ((float) w / vw));
        }

        ViewGroup.LayoutParams params = vvwc.videoView.getLayoutParams();
        params.width = targetWidth;
        params.height = targetHeight;
        // The params are changed in place, so requestLayout is needed to apply them.
        vvwc.videoView.requestLayout();
    }
}

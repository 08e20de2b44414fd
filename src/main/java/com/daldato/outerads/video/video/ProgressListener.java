/*
 * Moves the seek bar to each reported playback position; both the positions and the bar's max are
 * in milliseconds.
 */
package com.daldato.outerads.video.video;

class ProgressListener implements PlayProgressCallback {
    final VideoViewWithController vvwc;

    ProgressListener(final VideoViewWithController vvwc) {
        this.vvwc = vvwc;
    }

    @Override
    public void onProgress(final long progress) {
        vvwc.seekBar.setProgress((int) progress);
    }
}

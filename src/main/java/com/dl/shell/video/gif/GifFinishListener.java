/*
 * Callback fired once when a GifView ends its animation.
 */
package com.dl.shell.video.gif;

public interface GifFinishListener {

    void onFinished();
}

/*
 * Callback that GifView calls once when its animation has used up its play count.
 */
package com.daldato.outerads.video.gif;

public interface GifListener {

    void onFinished();
}

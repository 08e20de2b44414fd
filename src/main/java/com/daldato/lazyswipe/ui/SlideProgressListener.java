/*
 * Callback receiving a slide's minimum and maximum distance and its current distance.
 */
package com.daldato.lazyswipe.ui;

public interface SlideProgressListener {
    void onRangeChanged(int minDistance, int maxDistance);
    void onProgress(int distance);
}

/*
 * Receives the progress and the final outcome of a sideways drag.
 */
package com.lemon.sweetcandy.ui;

public interface DrawerListener {
    void onSwipeProgress(float progress);
    void onSwipeRight();
    void onSwipeLeft();
    void onSwipeCancel();
}

/*
 * Declares a listener that receives a dragged position and reports whether a drag is in progress.
 */
package com.daldato.lazyswipe.ui;

public interface FloatHelperCallback {
    void onMove(int newX, int newY);

    boolean isMoving();
}

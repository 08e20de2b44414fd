/*
 * Runnable posted after each bar draw: it adds 10 to the scroll offset, fires any animation
 * callback, then invalidates to redraw.
 */
package com.fenvevo.emergency.ui;

class ProgressTicker implements Runnable {
final DXCommonProgressbar progressBar;
ProgressTicker(DXCommonProgressbar pb) {
    progressBar = pb;
}
@Override
public void run() {
	progressBar.scrollOffset += 10;
    if (progressBar.animationCallback != null) {
    	progressBar.animationCallback.onTick();
    }
    progressBar.invalidate();
}
}

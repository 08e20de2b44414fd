/*
 * Runnable that releases the view's wake lock if it is still held and then clears the field. An
 * exception from release is printed only in debug builds and leaves the field set.
 */
package com.lemon.sweetcandy.ui;

import com.lemon.sweetcandy.util.DebugLog;

class WakeLockReleaser implements Runnable {
    final HealthMakeSlideView view;

    WakeLockReleaser(HealthMakeSlideView view) {
        this.view = view;
    }

    public void run() {
        if (this.view.wakeLock != null && this.view.wakeLock.isHeld()) {
            try {
                this.view.wakeLock.release();
                this.view.wakeLock = null;
            } catch (Exception e) {
                if (DebugLog.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Posted by scheduleDim to run three seconds later; it dims the floating icon through dimIcon.
 */
package com.duapps.search.internal.engine;

class FadeRunnable implements Runnable {
    final FloatWindowController manager;

    FadeRunnable(FloatWindowController manager){
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.dimIcon();
    }
}

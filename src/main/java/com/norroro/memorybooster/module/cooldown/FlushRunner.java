/*
 * Main-thread step that makes the manager push its current temperature fields to callbacks after a
 * flush.
 */
package com.norroro.memorybooster.module.cooldown;

class FlushRunner implements Runnable{


    final PendingAppFlusher flusher;

    FlushRunner(PendingAppFlusher flusher){
        this.flusher = flusher;
    }

    @Override
    public void run() {
        flusher.manager.notifyListeners();
    }
}

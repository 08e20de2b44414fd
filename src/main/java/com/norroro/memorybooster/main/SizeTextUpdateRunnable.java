/*
 * Main-thread step after a size load: it writes the new size text only if the row's tag still
 * equals this app's pids, so a recycled row now showing another app keeps its own text.
 */
package com.norroro.memorybooster.main;

class SizeTextUpdateRunnable implements Runnable {
    final SizeLoadRunnable parent;

    SizeTextUpdateRunnable(SizeLoadRunnable loadRunnable) {
        this.parent = loadRunnable;
    }

    public void run() {
        if ((this.parent.sizeView.getTag() != null) && (this.parent.sizeView.getTag().equals(this.parent.info.pids))) {
            this.parent.sizeView.setText(this.parent.info.memSizeText);
        }
    }
}

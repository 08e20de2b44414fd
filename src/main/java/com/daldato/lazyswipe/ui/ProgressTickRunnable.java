/*
 * Each run shifts the progress bar's offsetX by 10 and invalidates it, so successive runs move its
 * drawing.
 */
package com.daldato.lazyswipe.ui;

class ProgressTickRunnable implements Runnable {
    final CommonProgressbar bar;

    ProgressTickRunnable(CommonProgressbar paramCommonProgressbar) {
        this.bar = paramCommonProgressbar;
    }

    public void run() {
        this.bar.offsetX = (10 + this.bar.offsetX);
        this.bar.invalidate();
    }
}

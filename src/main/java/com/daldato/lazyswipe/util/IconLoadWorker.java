package com.daldato.lazyswipe.util;

/**
 * Runs on the loader's worker thread: takes the pending tasks one by one until the idle task.
 */
class IconLoadWorker implements Runnable {
    private final AppIconLoader loader;

    IconLoadWorker(AppIconLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
            while (loader.pending.take().run()) {
                // next task
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

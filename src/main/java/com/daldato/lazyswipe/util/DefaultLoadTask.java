package com.daldato.lazyswipe.util;

/**
 * The idle task: the worker stops when it takes it.
 */
class DefaultLoadTask extends IconLoadTask {
    DefaultLoadTask(AppIconLoader loader, String pkg, int position) {
        super(loader, pkg, position);
    }

    @Override
    boolean run() {
        loader.workerHandler.getLooper().quit();
        return false;
    }
}

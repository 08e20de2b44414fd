/*
 * Posted by AdCardManager.onLoadError when it runs off the main thread, so that showPlaceholder
 * runs on the main thread.
 */
package com.daldato.lazyswipe.ad;

class PlaceholderRunnable implements Runnable {
    final AdCardManager manager;
    final String type;

    PlaceholderRunnable(AdCardManager manager, String type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void run() {
        manager.showPlaceholder(type);
    }
}

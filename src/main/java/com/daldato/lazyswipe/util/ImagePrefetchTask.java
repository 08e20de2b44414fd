/*
 * Runnable that prefetchImage queues on a cache miss; it makes the same downloadImage call as the
 * download task.
 */
package com.daldato.lazyswipe.util;

class ImagePrefetchTask implements Runnable {

    final ImageCache imageCache;

    final String url;

    ImagePrefetchTask(ImageCache cache, String url) {
        this.imageCache = cache;
        this.url = url;
    }

    @Override
    public void run() {
        imageCache.downloadImage(url);
    }
}

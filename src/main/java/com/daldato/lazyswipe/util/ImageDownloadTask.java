/*
 * Runnable that loadImage queues on a cache miss; running it downloads the URL into the given
 * cache.
 */
package com.daldato.lazyswipe.util;

class ImageDownloadTask implements Runnable {

    final ImageCache imageCache;

    final String url;

    ImageDownloadTask(ImageCache cache, String url) {
        this.imageCache = cache;
        this.url = url;
    }

    public void run() {
        imageCache.downloadImage(url);
    }
}

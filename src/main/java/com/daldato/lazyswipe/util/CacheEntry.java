/*
 * One package's cached data: its label and a weakly held icon, plus the owning cache.
 */
package com.daldato.lazyswipe.util;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

class CacheEntry {
    String label;
    WeakReference<Drawable> iconRef;
    final AppCache cache;

    CacheEntry(AppCache cache) {
        this.cache = cache;
    }
}

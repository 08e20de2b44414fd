/*
 * Keeps OguryWrapper items in a synchronized linked list that acts as a newest-first stack. push
 * adds an item to the front unless an equal item is already present, and poll removes from the
 * front. getValidCount counts entries whose isValid is true and drops the others while it counts.
 * Each compound step locks on the list itself.
 */
package com.duapps.ad.Ogury;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class OguryCache {

    private final List<OguryWrapper> mCache;

    public OguryCache() {
        this.mCache = Collections.synchronizedList(new LinkedList<OguryWrapper>());
    }


    public void push(OguryWrapper wrapper) {
        if (!mCache.contains(wrapper)) {
            synchronized (mCache) {
                mCache.add(0, wrapper);
            }
        }

    }

    public int getSize() {
        synchronized (mCache) {
            return mCache.size();
        }
    }

    public int getValidCount() {
        int count = 0;
        synchronized (mCache) {
            for (Iterator<OguryWrapper> iter = mCache.iterator(); iter.hasNext(); ) {
                OguryWrapper wrapper = iter.next();
                if (wrapper.isValid()) {
                    count++;
                } else {
                    // Removing through the iterator keeps iteration valid while invalid entries
                    // are pruned.
                    iter.remove();
                }
            }
        }

        return count;
    }

    public OguryWrapper poll() {
        synchronized (mCache) {
            if (mCache.isEmpty()) {
                return null;
            } else {
                // Index 0 holds the most recently pushed item, so poll returns the newest item
                // first.
                return mCache.remove(0);
            }
        }
    }

    public void destroy() {
        synchronized (mCache) {
            mCache.clear();
        }
    }



}

/*
 * Holds fetched banner wrappers in a synchronized list that acts as a stack: push inserts at the
 * front, skipping a wrapper the list already contains, and poll takes from the front, so the
 * newest ad is handed out first. Compound steps lock on the list itself, which is the same lock
 * the synchronized list uses for its own calls.
 */
package com.duapps.ad.admobbanner;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AdmobBannerAdCache {
    private final List<AdmobBannerWrapper> mCache;

    public AdmobBannerAdCache() {
        mCache = Collections.synchronizedList(new LinkedList<AdmobBannerWrapper>());
    }

    public void push(AdmobBannerWrapper ad) {
        if (!mCache.contains(ad)) {
            synchronized (mCache) {
                mCache.add(0, ad);
            }
        }

    }

    /**
     * 获取缓存数据个数
     */
    public int getSize() {
        synchronized (mCache) {
            return mCache.size();
        }
    }

    /**
     * 获取缓存有效数据个数
     */
    public int getValidCount() {
        synchronized (mCache) {
            int count = 0;
            Iterator<AdmobBannerWrapper> iterator = mCache.iterator();
            while (iterator.hasNext()) {
                AdmobBannerWrapper next = iterator.next();
                if (next.isValid()) {
                    count++;
                } else {
                    // Expired wrappers are dropped through the iterator, so counting also prunes
                    // the cache and lowers what getSize reports.
                    iterator.remove();
                }
            }
            return count;
        }
    }

    public AdmobBannerWrapper poll() {
        synchronized (mCache) {
            return mCache.isEmpty() ? null : mCache.remove(0);
        }
    }


    public void destroy() {
        synchronized (mCache) {
            // Each cached view is destroyed before the wrappers are cleared.
            for (AdmobBannerWrapper ad : mCache) {
                ad.destroy();
            }
            mCache.clear();
        }
    }
}

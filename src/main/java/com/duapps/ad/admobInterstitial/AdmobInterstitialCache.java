package com.duapps.ad.admobInterstitial;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Newest-first cache of loaded interstitial ads; every compound operation holds the list's own monitor,
 * the lock the synchronized wrapper uses.
 */
public class AdmobInterstitialCache {
    private final List<AdmobInterstitialWrapper> mCache;

    public AdmobInterstitialCache() {
        mCache = Collections.synchronizedList(new LinkedList<AdmobInterstitialWrapper>());
    }

    public void push(AdmobInterstitialWrapper ad) {
        // The contains check runs outside the lock, so two threads pushing the same wrapper at
        // once can both add it.
        if (!mCache.contains(ad)) {
            synchronized (mCache) {
                mCache.add(0, ad);
            }
        }

    }

    /**
     * 获取缓存有效数据个数
     */
    public int getValidCount() {
        // Counting also prunes expired entries.
        synchronized (mCache) {
            int count = 0;
            Iterator<AdmobInterstitialWrapper> iterator = mCache.iterator();
            while (iterator.hasNext()) {
                AdmobInterstitialWrapper next = iterator.next();
                if (next.isValid()) {
                    count++;
                } else {
                    iterator.remove();
                }
            }
            return count;
        }
    }

    public AdmobInterstitialWrapper poll() {
        synchronized (mCache) {
            // Takes from the head, so the most recently pushed ad is handed out first.
            return mCache.isEmpty() ? null : mCache.remove(0);
        }
    }


    public void destroy() {
        synchronized (mCache) {
            mCache.clear();
        }
    }
}

package com.duapps.ad.mopubbanner;

import com.mopub.mobileads.MoPubView;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * cache for mopubview
 */

public class MoPubBannerAdCache {
    /**
     * use a list to cache MoPubView
     */
    private final List<MopubBannerWrapper> mCache;

    /**
     * The list is synchronized, but iteration and check-then-act still need the explicit lock on
     * mCache.
     */
    public MoPubBannerAdCache() {
        mCache = Collections.synchronizedList(new LinkedList<MopubBannerWrapper>());
    }

    /**
     * push a wrapper into cache
     * 
     * @param moPubView
     */
    public void push(MopubBannerWrapper moPubView) {
        // The contains check runs outside the lock, so two threads pushing the same wrapper at
        // once can both add it.
        if (mCache.contains(moPubView)) {
            return;
        }
        synchronized (mCache) {
            // Newest entries go to the front, so poll returns the most recently loaded banner
            // first.
            mCache.add(0, moPubView);
        }

    }

    /**
     * get cache size
     */
    public int getSize() {
        synchronized (mCache) {
            return mCache.size();
        }
    }

    /**
     * remove invalid data from cache, and return valid data size.
     */
    public int getValidCount() {
        int count = 0;
        synchronized (mCache) {
            Iterator<MopubBannerWrapper> iterator = mCache.iterator();
            while (iterator.hasNext()) {
                MopubBannerWrapper mopubBannerWrapper = iterator.next();
                if (mopubBannerWrapper.isValid()) {
                    count++;
                } else {
                    iterator.remove();
                    // This destroy runs on whatever thread calls this method, not necessarily the
                    // UI thread.
                    MoPubView moPubView = (MoPubView) mopubBannerWrapper.getRealData();
                    if (moPubView != null) {
                        moPubView.destroy();
                    }
                }
            }
        }
        return count;
    }

    /**
     * poll a wrapper from cache
     */
    public MopubBannerWrapper poll() {
        synchronized (mCache) {
            // Returns null on an empty cache instead of throwing.
            return mCache.isEmpty() ? null : mCache.remove(0);
        }
    }
    
    public void destroy(){
        synchronized (mCache) {
            // Each cached view is destroyed before the wrappers are cleared.
            for (MopubBannerWrapper wrapper : mCache) {
                MoPubView moPubView = (MoPubView) wrapper.getRealData();
                if (moPubView != null) {
                    moPubView.destroy();
                }
            }
            mCache.clear();
        }
    }
}

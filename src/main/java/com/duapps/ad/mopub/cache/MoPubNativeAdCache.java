/*
 * Keeps a thread-shared list of fetched ads with the newest at the front, so that poll returns the
 * most recently pushed ad first. The list is wrapped with Collections.synchronizedList, and the
 * compound operations below also lock on the list itself.
 */
package com.duapps.ad.mopub.cache;

import com.duapps.ad.mopub.model.MPData;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MoPubNativeAdCache {
	private final List<MPData> mCache = Collections.synchronizedList(new LinkedList<MPData>());

    // 将代表一个ad的Unit对象加入到缓存列表的头部
    public void push(MPData mopub) {
    	// An ad that is already held, judged by MPData.equals, is not added a second time.
    	if(!mCache.contains(mopub)){
	    	synchronized (mCache) {
	    		mCache.add(0, mopub);
			}
    	}
    }

    // 返回缓存列表的大小
    public int getSize() {
    	synchronized (mCache) {
    		return mCache.size();
		}
    }
    
    /**
     * Counting also prunes: each entry whose isValid is false is removed through the iterator, so
     * the size drops to the returned count.
     */
    public int getValidCount(){
    	int count = 0;
    	synchronized (mCache) {
    		for(Iterator<MPData> iters=mCache.iterator();iters.hasNext();){
    			MPData mopub = iters.next();
    			if(mopub.isValid()){
    				count++;
    			}else{
    				iters.remove();
    			}
    		}
    		return count;
    	}
    }
    
    // 弹出缓存列表头部的一个ad对象
    public MPData poll() {
    	synchronized (mCache) {
    		// Returns null on an empty list instead of letting remove(0) throw.
    		return mCache.isEmpty() ? null : mCache.remove(0);
    	}
    }
    
    public void destroy(){
    	synchronized (mCache) {
    		mCache.clear();
    	}
    }
}

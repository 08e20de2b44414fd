/*
 * Keeps fetched ads in one FIFO list per channel name, with a running total. add appends and,
 * while the total is at most two, posts HAS_ADS with the channel name to the handler given at
 * construction. The poll methods remove a head ad and lower the total, peek reads one without
 * removing it, and checkHasAds sends the notification again for the first non-empty list.
 */
package com.duapps.ad.video.base;

import android.os.Handler;

import com.duapps.ad.video.internal.DuVideoAdSDK;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The AdCache to cache ads to speed up the loading speed.
 * 
 */
public class VideoAdCache {
    private static final String TAG = "VideoAdCache";

    // if we have any ads, send this message telling ad manager
    static final int HAS_ADS = 0x0100;
    private final Handler notifyHandler;

    public VideoAdCache(Handler handler) {
        notifyHandler = handler;
    }

    // Ads with each channelName
    private final Map<String, LinkedList<VideoAd>> adsMap = new ConcurrentHashMap<String, LinkedList<VideoAd>>();

    /**
     * Raised by each add and lowered by each poll that finds an ad; hasAds is based on it alone.
     */
    private int totalCount;

    public void add(VideoAd irAd) {
        if (irAd != null) {
            DuVideoAdSDK.log(TAG, "new add arrive in VideoAdCache, channel: " + irAd.getChannelName());
            String channelName = irAd.getChannelName();
            LinkedList<VideoAd> list = adsMap.get(channelName);
            if (list == null) {
                list = new LinkedList<VideoAd>();
                adsMap.put(channelName, list);
            }
            list.add(irAd);
            totalCount++;

            // The first and second ads each post a notice; the third and later ones do not, until
            // polls bring the total back to two or less.
            if (totalCount <= 2) {
                notifiyHasAds(irAd.getChannelName());
            }
        }
    }

    private void notifiyHasAds(String channelName) {
        // Drops any undelivered HAS_ADS, so two quick adds yield one message carrying the later
        // channel name.
        notifyHandler.removeMessages(HAS_ADS);
        AdMessage msg = new AdMessage(channelName);
        notifyHandler.obtainMessage(HAS_ADS, msg).sendToTarget();
    }

    /**
     * Takes the head of the first non-empty list in map iteration order; it returns null when the
     * map is empty or every list is empty.
     */
    public VideoAd poll() {
        if (adsMap.size() > 0) {
            synchronized (adsMap) {
                for (Map.Entry<String, LinkedList<VideoAd>> entry : adsMap.entrySet()) {
                    LinkedList<VideoAd> list = entry.getValue();
                    if (list != null && list.size() > 0) {
                        totalCount--;
                        return list.poll();
                    }
                }
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * ensure priority of each channel
     * 
     * @return
     */
    public VideoAd poll(List<String> priorityArray) {
        // For example, with priority [vungle, download], an empty vungle list and one download ad,
        // this returns that ad and the total drops by one.
        synchronized (adsMap) {
            for (String channelName : priorityArray) {
                LinkedList<VideoAd> list = adsMap.get(channelName);
                if (list != null && list.size() > 0) {
                    totalCount--;
                    return list.poll();
                }
            }
            return null;
        }
    }

    public boolean hasAds() {
        return totalCount > 0;
    }

    /**
     * Takes no lock and leaves the total unchanged.
     */
    public VideoAd peek(List<String> priorityArray) {
        for (String channelName : priorityArray) {
            LinkedList<VideoAd> list = adsMap.get(channelName);
            if (list != null && list.size() > 0) { return list.peek(); }
        }
        return null;
    }

    /**
     * check if contains corresponding ads for a priority list
     * 
     * @param priorityArray
     * @return
     */
    @SuppressWarnings("unused")
    boolean checkHasAds(List<String> priorityArray) {
        // Each channel checked before the first non-empty one is reported to the manager as a load
        // failure; the loop stops at the first hit.
        for (String channelName : priorityArray) {
            LinkedList<VideoAd> list = adsMap.get(channelName);
            if (list != null && list.size() > 0) {
                notifiyHasAds(channelName);
                return true;
            }
            VideoChannelManager.getInstance().reportVideoLoadFail(channelName);
        }
        return false;
    }

    /**
     * Checks every channel in map order and reports no failures.
     */
    boolean checkHasAds() {
        for (Map.Entry<String, LinkedList<VideoAd>> entry : adsMap.entrySet()) {
            LinkedList<VideoAd> list = entry.getValue();
            if (list != null && list.size() > 0) {
                notifiyHasAds(entry.getKey());
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // For example, one download ad gives "VideoAdCache : [download -> size:1\t ,totalCount: 1
        // ]".
        StringBuilder result = new StringBuilder("VideoAdCache : [");
        for (Map.Entry<String, LinkedList<VideoAd>> entry : adsMap.entrySet()) {
            result.append(entry.getKey());
            if (entry.getValue() == null) {
                result.append(" -> null");
            } else {
                result.append(" -> size:" + entry.getValue().size());
            }
            result.append("\t");
        }

        result.append(" ," + "totalCount: " + totalCount);
        result.append(" ]");

        return result.toString();
    }
}

package com.duapps.ad.video.base;

import android.content.Context;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.internal.DuVideoAdSDK;
import com.duapps.ad.video.internal.MobulaVideoListener;
import com.duapps.ad.video.internal.VideoReportHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is mainly for full screen upper sid ads manager. Manages the {@link BaseVideoChannel}
 * 
 * @see VideoAdCache
 * 
 */
public class FullScreenAdController {

    private static final String TAG = "FullScreenAdController";

    private final Context mContext;

    // Priority order of the channels
    private final List<String> priorityArray = Collections.synchronizedList(new ArrayList<String>());

    private long totalWT;

    private final int mSID;

    MobulaVideoListener adListener;

    // If use default backup channel
    private boolean mUsingDefault = false;

    public FullScreenAdController(Context context, int sid) {
        super();
        mContext = context;
        mSID = sid;

        init();
    }

    /**
     * init default channels
     */
    private void init() {
        List<String> priority = DuVideoAdSDK.getPriority(mContext, mSID);
        priorityArray.addAll(VideoChannelFactory.getValidVideoChannels(priority, mContext, mSID));
        DuVideoAdSDK.log(TAG, "" + mSID + " priority is -> " + priorityArray);

        VideoChannelManager.getInstance().init(mContext);

        VideoChannelManager.getInstance().setCurrentSidForAll(priorityArray, mSID);

        // When no configured channel is supported, the download channel is used alone and init
        // runs again on a later load once a priority has supported channels, replacing it.
        if (priorityArray.size() > 0) {
            mUsingDefault = false;
        } else {
            priorityArray.add(VideoChannelFactory.CHANNEL_DEFAULT);
            mUsingDefault = true;
        }

        VideoChannelManager.getInstance().createVideoChannels(priorityArray);

        VideoChannelManager.getInstance().registerChannels(mSID, priorityArray, mChannelListener);

        VideoChannelManager.getInstance().initChannels(mSID, priorityArray);
    }

    /**
     * Load caches and check if need refresh
     */
    public void load() {
        // While in default mode, the default channel is replaced once the priority has supported channels.
        if (mUsingDefault && !VideoChannelFactory.getValidVideoChannels(
                DuVideoAdSDK.getPriority(mContext, mSID), mContext, mSID).isEmpty()) {
            VideoChannelManager.getInstance().unregisterChannels(priorityArray, mChannelListener);
            priorityArray.clear();
            init();
        }

        VideoChannelManager manager = VideoChannelManager.getInstance();

        for (String channel : priorityArray) {
            manager.setCurrentSid(channel, mSID);
        }

        // do check config init
        manager.checkInit(priorityArray, mSID);

        // check if need refresh ads
        boolean hasAds = manager.scanCache(priorityArray, mSID);

        // An empty cache triggers a refresh and is reported as FAIL; a refreshed ad arrives later
        // through onAdPlayable.
        if (!hasAds) {
            DuVideoAdSDK.log(TAG, "no valid ads, need refresh");
            manager.refresh(priorityArray, mSID);
            VideoReportHelper.reportVideoGetResult(mContext, null, "FAIL", mSID);
        } else {
            VideoReportHelper.reportVideoGetResult(mContext, null, "SUCC", mSID);
        }
    }

    public void setAdListener(MobulaVideoListener lis) {
        this.adListener = lis;
    }

    /**
     * request head videoAd in the cache, only returns cache<br>
     * when returned null, need call load to refresh
     * 
     * @return 
     */
    public VideoAd poll() {
        return VideoChannelManager.getInstance().poll(priorityArray);
    }

    public VideoAd peek() {
        return VideoChannelManager.getInstance().peek(priorityArray);
    }

    private MobulaVideoListener mChannelListener = new MobulaVideoListener() {

        @Override
        public void onAdEnd(AdResult result) {
            if (adListener != null) {
                adListener.onAdEnd(result);
            }
        }

        @Override
        public void onAdStart() {
            if (adListener != null) {
                adListener.onAdStart();
            }
        }

        @Override
        public void onAdError(AdError e) {
            if (adListener != null) {
                adListener.onAdError(e);
            }
        }

        @Override
        public void onAdPlayable() {
            if (adListener != null) {
                adListener.onAdPlayable();
            }
        }
    };
}

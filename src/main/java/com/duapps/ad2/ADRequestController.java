package com.duapps.ad2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.IDuAdController;
import com.duapps.ad.Ogury.OguryCacheManager;
import com.duapps.ad.admobInterstitial.AdmobInterstitialCacheManager;
import com.duapps.ad.admobbanner.AdmobBannerCacheManager;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.base.ThreadUtils;
import com.duapps.ad.base.ToolboxDLManager;
import com.duapps.ad.base.Utils;
import com.duapps.ad.buzz.BuzzManager;
import com.duapps.ad.cmbrand.CMBrandCacheManager;
import com.duapps.ad.entity.strategy.BaseChannel;
import com.duapps.ad.entity.strategy.EmptyChannel;
import com.duapps.ad.entity.strategy.InternalNativeCallback;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.mopub.dao.MoPubCacheManager;
import com.duapps.ad.mopubbanner.MopubBannerCacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the native ads of one sid from its channels, in the priority order that
 * SharedPrefsUtils keeps for the sid.
 * <p>
 * load() refreshes every channel that holds no ad, each with its own wait time, and delivers the
 * ad of the first channel (in priority order) that has one once every channel before it has
 * failed or timed out; when all fail, NO_FILL. fill() refreshes them all without delivering.
 * The channels of a sid are shared by all its controllers, so one fills what another takes.
 * Everything runs on the main looper.
 */
public class ADRequestController implements IDuAdController, ChannelCallBack, Handler.Callback {
    private static final String TAG = ADRequestController.class.getSimpleName();
    public static final String DEFAULT_PRIORITY = "dl#admobb#mopubb#mopub#admobis#ogury#cmbrand#buzz";
    private static final int MSG_LOAD = 1;
    private static final int MSG_WAIT_END = 2;
    private static final int MSG_CHANNEL_RESULT = 3;

    private static final int STATE_PENDING = 1;
    private static final int STATE_FAILED = 2;

    private static final SparseArray<Map<String, BaseChannel>> sChannels = new SparseArray<Map<String, BaseChannel>>();
    /** The application the channels were made for: a new one makes them anew. */
    private static Context sChannelsContext;

    /** Read by InternalLoadCallback when a callback is delivered. */
    DuAdDataCallBack mAdListener;
    private final Context mContext;
    private final int mSID;
    private final int mCacheSize;
    private String[] mPriority;
    private final InternalNativeCallback mInternalCallback = new InternalLoadCallback(this);
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /** State of each channel during a load; null while no load runs. */
    private Map<String, Integer> mLoadStates;

    /**
     * @param cacheSize how many ads each channel keeps; 0 or less keeps each channel's own size
     */
    public ADRequestController(Context context, int sid, int cacheSize) {
        mContext = context.getApplicationContext();
        mSID = sid;
        mCacheSize = cacheSize;
        mPriority = SharedPrefsUtils.getInstance(mContext).getPriority(sid, DEFAULT_PRIORITY);
    }

    public void setAdListener(DuAdDataCallBack listener) {
        mAdListener = listener;
    }

    @Override
    public void setPriority(String[] priority) {
        if (priority != null) {
            mPriority = priority;
        }
    }

    /** The channel of each name in the priority, made on first use; unknown names are skipped. */
    private List<BaseChannel> channels() {
        List<BaseChannel> result = new ArrayList<BaseChannel>();
        synchronized (sChannels) {
            if (sChannelsContext != mContext) {
                sChannels.clear();
                sChannelsContext = mContext;
            }
            Map<String, BaseChannel> map = sChannels.get(mSID);
            if (map == null) {
                map = new LinkedHashMap<String, BaseChannel>();
                sChannels.put(mSID, map);
            }
            for (String name : mPriority) {
                BaseChannel channel = map.get(name);
                if (channel == null) {
                    channel = createChannel(name);
                    if (channel == null) {
                        continue;
                    }
                    map.put(name, channel);
                } else if (mCacheSize > 0 && channel.getCacheSize() != mCacheSize) {
                    channel.updateCacheSizeAndWt(mCacheSize);
                }
                channel.setChannelCallBack(this);
                channel.setMobulaCallBack(mInternalCallback);
                result.add(channel);
            }
        }
        return result;
    }

    /** The channel factory: source type to channel, with the sid's wait time for it. */
    private BaseChannel createChannel(String name) {
        SharedPrefsUtils prefs = SharedPrefsUtils.getInstance(mContext);
        int size = mCacheSize > 0 ? mCacheSize : 1;
        if ("dl".equals(name)) {
            return new ToolboxDLManager(mContext, mSID, prefs.getDLWaitTime(mSID), size);
        } else if ("admobb".equals(name)) {
            return new AdmobBannerCacheManager(mContext, mSID, prefs.getAMBWaitTime(mContext, mSID), size);
        } else if ("admobis".equals(name)) {
            return new AdmobInterstitialCacheManager(mContext, mSID, prefs.getAMISWaitTime(mSID), size);
        } else if ("mopubb".equals(name)) {
            return new MopubBannerCacheManager(mContext, mSID, prefs.getMPBWaitTime(mSID), size);
        } else if ("mopub".equals(name)) {
            return new MoPubCacheManager(mContext, mSID, prefs.getMoPubWaitTime(mSID), size);
        } else if ("ogury".equals(name)) {
            return new OguryCacheManager(mContext, mSID, prefs.getOguryWaitTime(mSID), size);
        } else if ("buzz".equals(name)) {
            return new BuzzManager(mContext, mSID, prefs.getBZWaitTime(mSID));
        } else if ("cmbrand".equals(name)) {
            return new CMBrandCacheManager(mContext, mSID, prefs.getCMBWaitTime(mSID), size);
        }
        LogHelper.d(TAG, "no channel for " + name);
        return null;
    }

    private static String nameOf(BaseChannel channel) {
        synchronized (sChannels) {
            Map<String, BaseChannel> map = sChannels.get(channel.mSID);
            if (map != null) {
                for (Map.Entry<String, BaseChannel> e : map.entrySet()) {
                    if (e.getValue() == channel) {
                        return e.getKey();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void load() {
        if (!Utils.checkNetWork(mContext)) {
            mInternalCallback.onAdError(EmptyChannel.INSTANCE, AdError.NETWORK_ERROR);
            return;
        }
        mHandler.sendEmptyMessage(MSG_LOAD);
    }

    @Override
    public void fill() {
        for (BaseChannel channel : channels()) {
            channel.setCurrentAction(true);
            channel.refresh();
        }
    }

    /** A cached ad of the first channel (in priority order) that holds one, or null. */
    public NativeAd getCacheAd() {
        for (BaseChannel channel : channels()) {
            NativeAd ad = take(channel);
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }

    public int getTotal() {
        int total = 0;
        for (BaseChannel channel : channels()) {
            total += channel.getValidCount();
        }
        return total;
    }

    private NativeAd take(BaseChannel channel) {
        if (channel.getValidCount() <= 0) {
            return null;
        }
        NativeAd ad = (NativeAd) channel.poll();
        if (ad != null) {
            // The ad may have been made for another controller of the sid.
            ad.setMobulaAdListener(channel.mDataCallback);
        }
        return ad;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD:
                startLoad();
                break;
            case MSG_WAIT_END:
            case MSG_CHANNEL_RESULT:
                if (mLoadStates != null) {
                    String name = (String) msg.obj;
                    // A success leaves the channel pending; check() takes its ad.
                    if (msg.arg1 == 0 && Integer.valueOf(STATE_PENDING).equals(mLoadStates.get(name))) {
                        mLoadStates.put(name, STATE_FAILED);
                    }
                    check();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    private void startLoad() {
        if (mLoadStates != null) {
            return;
        }
        mLoadStates = new HashMap<String, Integer>();
        for (BaseChannel channel : channels()) {
            if (channel.getValidCount() > 0) {
                continue;
            }
            String name = nameOf(channel);
            mLoadStates.put(name, STATE_PENDING);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_WAIT_END, 0, 0, name),
                    Math.max(channel.wt, 0));
            channel.setCurrentAction(false);
            channel.isError = false;
            channel.refresh();
        }
        check();
    }

    /** Delivers the first channel's ad once no channel before it can still bring one. */
    private void check() {
        if (mLoadStates == null) {
            return;
        }
        for (BaseChannel channel : channels()) {
            NativeAd ad = take(channel);
            if (ad != null) {
                endLoad();
                LogHelper.d(TAG, "ad from " + ad.getSourceType());
                mInternalCallback.onAdLoaded(ad);
                return;
            }
            if (Integer.valueOf(STATE_PENDING).equals(mLoadStates.get(nameOf(channel)))) {
                return;
            }
        }
        endLoad();
        mInternalCallback.onAdError(EmptyChannel.INSTANCE, AdError.NO_FILL);
    }

    private void endLoad() {
        mLoadStates = null;
        mHandler.removeMessages(MSG_WAIT_END);
        mHandler.removeMessages(MSG_CHANNEL_RESULT);
    }

    private void onChannelResult(String name, boolean success) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANNEL_RESULT, success ? 1 : 0, 0, name));
    }

    @Override
    public void loadAdSuccess(String placementId, boolean fillRequest) {
        onChannelResult(placementId, true);
    }

    @Override
    public void loadAdError(String placementId, boolean fillRequest) {
        onChannelResult(placementId, false);
    }

    @Override
    public void loadAdTimeout(String placementId, boolean fillRequest) {
        onChannelResult(placementId, false);
    }

    @Override
    public void clearCache() {
        for (BaseChannel channel : channels()) {
            channel.clearCache();
        }
    }

    /** Stops this controller; the shared channels and their ads stay for the sid. */
    @Override
    public void destroy() {
        mAdListener = null;
        endLoad();
        mHandler.removeMessages(MSG_LOAD);
        synchronized (sChannels) {
            Map<String, BaseChannel> map = sChannels.get(mSID);
            if (map != null) {
                for (BaseChannel channel : map.values()) {
                    if (channel.mChannelCallBack == this) {
                        channel.setChannelCallBack(null);
                    }
                }
            }
        }
    }

    /**
     * Internal callback for loading data or checking if loading finishes.
     */
    static class InternalLoadCallback extends InternalNativeCallback {
        /**
         * The listener is read from this controller when each callback is delivered, so a listener
         * cleared before a posted callback runs receives nothing.
         */
        final ADRequestController controller;

        InternalLoadCallback(ADRequestController controller) {
            this.controller = controller;
        }

        @Override
        public void onAdLoaded(final NativeAd ad) {
            // On the UI thread the listener is called directly; from any other thread the call is
            // posted to the UI thread.
            if (ThreadUtils.isUiThread()) {
                if (null != controller.mAdListener) {
                    controller.mAdListener.onAdLoaded(ad);
                }
            } else {
                ThreadUtils.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (null != controller.mAdListener) {
                            controller.mAdListener.onAdLoaded(ad);
                        } else {
                            // The listener went away before the post ran, so the ad is destroyed
                            // instead of delivered.
                            ad.destroy();
                        }
                    }
                });
            }
        }

        @Override
        public void onAdError(BaseChannel channel, final AdError e) {
            // Only errors tagged with EmptyChannel.INSTANCE reach the listener; errors from other
            // channels are dropped here.
            if (EmptyChannel.INSTANCE.equals(channel)) {
                if (ThreadUtils.isUiThread()) {
                    if (null != controller.mAdListener) {
                        controller.mAdListener.onAdError(e);
                    }
                } else {
                    ThreadUtils.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (null != controller.mAdListener) {
                                controller.mAdListener.onAdError(e);
                            }
                        }
                    });
                }
            }

        }

        @Override
        public void onAdClick(BaseChannel channel) {
            // Click, dismiss and display events are always posted, even from the UI thread, so they
            // never arrive synchronously.
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (null != controller.mAdListener) {
                        controller.mAdListener.onAdClick();
                    }
                }
            });
        }

        @Override
        public void onAdDismissed(BaseChannel channel) {
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (null != controller.mAdListener) {
                        controller.mAdListener.onAdDismissed();
                    }
                }
            });

        }

        @Override
        public void onAdDisplayed(BaseChannel channel) {
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (null != controller.mAdListener) {
                        controller.mAdListener.onAdDisplayed();
                    }
                }
            });

        }

    }
}

/*
 * Keeps a small cache of loaded medium-rectangle banner views topped up for one sid. refresh works
 * out how many valid ads are missing, stores that as the batch size and posts a fetch message to a
 * main-looper handler. The handler then runs doRefresh once per missing ad, rotating through the
 * configured ad unit IDs. Each load reports back through mToolboxRestCallback, which pushes
 * successes into the cache and counts every finished load under mLock. When the count reaches the
 * batch size, the batch resets and refreshing may start again. A delayed timeout message and the
 * channel callback tell the caller how each load ended.
 */
package com.duapps.ad.admobbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.duapps.ad.AdError;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.base.ToolboxLicenseManager;
import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.strategy.BaseChannel;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.StatsReportHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AdmobBannerCacheManager extends BaseChannel {

    static final String TAG = AdmobBannerCacheManager.class.getSimpleName();
    private static final int MSG_REFRESH_TIMEOUT = 3;
    private final static int DEFAULT_CACHE_SIZE = 1;// 默认缓存多少条数据
    /**
     * Target number of valid cached ads. Zero turns refresh off, and updateCacheSizeAndWt can
     * change it later.
     */
    private int mCacheSize;// 缓存多少条数据
    AdmobBannerAdCache mAdCache = null;
    /**
     * Rotating position in the ad unit ID list. It is post-incremented on every load, so with
     * three IDs successive loads use indexes 0, 1, 2, 0 and so on.
     */
    int mIndexAdunitIDs = 0;
    /**
     * Number of loads in the running batch; zero means no batch is active.
     */
    int single_task_num = 0;
    /**
     * Loads of the running batch that have finished, whether they succeeded or failed; it is reset
     * together with single_task_num.
     */
    AtomicInteger count = new AtomicInteger(0);
    /**
     * Overwritten by each doRefresh, so reported durations are measured from the most recent load
     * start.
     */
    long mStartTime;
    private final Lock mLock = new ReentrantLock();

    public AdmobBannerCacheManager(Context context, int sid, long wt) {
        this(context, sid, wt, DEFAULT_CACHE_SIZE);
    }

    public AdmobBannerCacheManager(Context context, int sid, long wt, int cacheSize) {
        super(context, sid, wt);
        mCacheSize = cacheSize;
        mAdCache = new AdmobBannerAdCache();
    }

    @Override
    public int getCacheSize() {
        return mCacheSize;
    }

    @Override
    public void refresh() {
        if (mCacheSize == 0) {
            LogHelper.d(TAG, "refresh: cacheSize is zero");
            return;
        }
        if (isRefreshing || !Utils.checkNetWork(mContext)) {
            LogHelper.d(TAG, "doRefresh: if (isRefreshing || !Utils.checkNetWork(mContext))");
            return;
        }
        // The shared lock guards the batch state between threads.
        Lock lock = mLock;
        try {
            lock.lock();
            // 某一刻 single_task_num==0, count.get() 恰好也为零，正准备执行下边的逻辑，而其它线程已经先进入循环逻辑，并且更新single_task_num ，count
            if (single_task_num != 0 || count.intValue() != 0) {
                return;
            }
            // Shortfall of valid ads; getValidCount also removes expired ones. For example, a
            // cache size of 3 with 1 valid ad gives 2 loads, while a full cache gives 0 and no
            // fetch is posted.
            int a_get_admobb_ad = mCacheSize - mAdCache.getValidCount();
            if (a_get_admobb_ad > 0) {
                single_task_num = a_get_admobb_ad;
                // Posting to the main-looper handler means views are created and loaded on the
                // main thread, whichever thread called refresh.
                Message msg = mHandler.obtainMessage();
                msg.what = AdmobConfig.MSG_FETCH_ADMOB_DATA;
                mHandler.sendMessage(msg);
            }
        } finally {
            lock.unlock();
        }

    }

    @Override
    public NativeAd poll() {
        AdmobBannerWrapper admobBannerWrapper;
        // Expired wrappers at the front are discarded until a valid one or null comes out.
        do {
            admobBannerWrapper = mAdCache.poll();
        } while (admobBannerWrapper != null && !admobBannerWrapper.isValid());
        LogHelper.d(TAG, "上报获取AdmobBanner广告数据结果 SID = " + mSID);
        StatsReportHelper.reportGetAdmobBannerResult(mContext,
                admobBannerWrapper == null ? "FAIL" : "OK", mSID);
        // A poll triggers a refresh only while the stored preference flag is set, and refresh
        // itself returns early while a batch is still running.
        boolean available = SharedPrefsUtils.getInstance(mContext).getIsRefresh();
        if (available) {
            refresh();
        }
        return admobBannerWrapper;

    }

    @Override
    public int getValidCount() {
        return mAdCache.getValidCount();
    }

    @Override
    public void clearCache() {
        mAdCache.destroy();
    }

    /**
     * MSG_FETCH_ADMOB_DATA starts one doRefresh per missing ad; MSG_REFRESH_TIMEOUT only reports a
     * timeout to the channel callback.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AdmobConfig.MSG_FETCH_ADMOB_DATA:
                    isRefreshing = true;
                    // The ID list is fetched again on each pass, so the modulo below always uses
                    // the current list size.
                    for (int i = 0; i < single_task_num; i++) {
                        List<String> adIds = ToolboxLicenseManager.getInstance(mContext)
                                .getAdmobBannerId(mSID);
                        // With no IDs the batch is reset and marked as an error, and this break
                        // leaves only the for loop.
                        if (adIds == null || adIds.size() == 0) {
                            single_task_num = 0;
                            isRefreshing = false;
                            isError = true;
                            count.set(0);
                            LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
                            if (mChannelCallBack != null) {
                                mChannelCallBack.loadAdError("admobb", mCurrentAction);
                                LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
                            }
                            break;
                        }
                        LogHelper.d(TAG, "开始拉取AdmobBanner 广告数据 SID = " + mSID);
                        final String adUnitId ;
                        // Picks an ID round robin: with two IDs and an index of 5, element 5 % 2 =
                        // 1 is used.
                        adUnitId = adIds.get(mIndexAdunitIDs++ % adIds.size());
                        LogHelper.d(TAG, "AdmobBanner DataSource  admobId = " + adUnitId);
                        doRefresh(adUnitId);
                    }

                    break;
                case MSG_REFRESH_TIMEOUT:// 广告超时
                    LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
                    if (mChannelCallBack != null) {
                        mChannelCallBack.loadAdTimeout("admobb", mCurrentAction);
                        LogHelper.d(TAG, "mChannelCallBack: loadAdTimeout ...");
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Success and failure both advance count under mLock, so the batch completes on any mix of
     * results. For example, a batch of 2 with one success and one failure reaches count 2 and
     * resets.
     */
    ToolboxRestCallback<AdmobBannerWrapper> mToolboxRestCallback = new ToolboxRestCallback<AdmobBannerWrapper>() {

        @Override
        public void onSuccess(int status, final AdmobBannerWrapper entity) {
            // A null entity is logged only; it neither advances count nor changes the error flag.
            if (entity == null) {
                LogHelper.d(TAG, "onSuccess status: " + status + ", AdmobBannerWrapper is null!");
            } else {
                LogHelper.d(TAG, "onSuccess status: " + status + ", AdmobBannerWrapper: " + entity);
                mAdCache.push(entity);
                isError = false;//广告是否已经出错
                Lock lock = mLock;
                try {
                    lock.lock();
                    if (count.incrementAndGet() == single_task_num) {
                        isRefreshing = false;
                        single_task_num = 0;
                        count.set(0);
                    }
                } finally {
                    lock.unlock();
                }

            }
        }

        @Override
        public void onStart() {
            LogHelper.d(TAG, "onStart");
        }

        @Override
        public void onFail(int status, final String error) {
            LogHelper.i(TAG, "onFail status:" + status + ", msg: " + error);
            isError = true;//广告是否已经出错
            Lock lock = mLock;
            try {
                lock.lock();
                if (count.incrementAndGet() == single_task_num) {
                    isRefreshing = false;
                    single_task_num = 0;
                    count.set(0);
                }
            } finally {
                lock.unlock();
            }
        }

    };

    /**
     * Starts one banner load. Without a network the load is counted as failed at once, so the
     * batch can still complete.
     */
    final void doRefresh(String adUnitId) {
        mToolboxRestCallback.onStart();
        if (!Utils.checkNetWork(mContext)) {
            mToolboxRestCallback.onFail(1000,
                    AdError.NETWORK_ERROR.getErrorMessage());
            LogHelper.d(TAG, "doRefresh: if (!Utils.checkNetWork(mContext))");
            return;
        }
        LogHelper.d(TAG, "Sid: " + mSID + ",adUnitId_amb:" + adUnitId);
        final AdView adView = new AdView(mContext);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdListener(new AdListener() {
            // Kept so that onAdOpened can report the click on the wrapper built when the ad
            // loaded.
            private AdmobBannerWrapper mAdmobBannerWrapper = null;

            @Override
            public void onAdLoaded() {
                LogHelper.d(TAG, "admobb onAdloaded");
                if (adView == null) {
                    LogHelper.d(TAG, "拉取AdmobBanner广告数据失败, AdmobbView is NULL!, mSID = " + mSID);
                    StatsReportHelper.reportAdmobBannerEnd(mContext, mSID,
                            2001, SystemClock.elapsedRealtime() - mStartTime);
                    mToolboxRestCallback.onFail(3001, AdError.UNKNOW_ERROR.getErrorMessage());
                } else if (adView.getParent() == null) {
                    mAdmobBannerWrapper = new AdmobBannerWrapper(mContext, mSID, adView);
                    mAdmobBannerWrapper.setMobulaAdListener(mDataCallback);
                    // The wrapper is cached and counted before the timeout is cancelled and the
                    // channel is notified.
                    mToolboxRestCallback.onSuccess(200, mAdmobBannerWrapper);
                    LogHelper.d(TAG, "拉取AdmobBanner广告数据成功!, mSID = " + mSID);
                    StatsReportHelper.reportAdmobBannerEnd(mContext, mSID,
                            200, SystemClock.elapsedRealtime() - mStartTime);
                    //取消超时相关
                    mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
                    //通知渠道回调成功
                    LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
                    if (mChannelCallBack != null) {
                        mChannelCallBack.loadAdSuccess("admobb", mCurrentAction);
                        LogHelper.d(TAG, "mChannelCallBack: loadAdSuccess ...");
                    }
                } else {
                    // Counted as a failure so the batch still completes and refreshing resumes.
                    mToolboxRestCallback.onFail(3001, AdError.UNKNOW_ERROR.getErrorMessage());
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogHelper.d(TAG, "admobb onAdFailedToLoad , errorCode:" + String.valueOf(errorCode));
                LogHelper.d(TAG, "拉取AdmobBanner广告数据失败!, mSID = " + mSID);
                StatsReportHelper.reportAdmobBannerEnd(mContext, mSID,
                        errorCode, SystemClock.elapsedRealtime() - mStartTime);
                // This removes every pending timeout message on the handler, including those
                // queued for other loads in the same batch.
                mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
                mToolboxRestCallback.onFail(1001,
                        String.valueOf(errorCode));
                // The failed view is destroyed because no wrapper holds it.
                adView.destroy();
                //通知渠道回调广告错误。
                LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
                if (mChannelCallBack != null) {
                    mChannelCallBack.loadAdError("admobb", mCurrentAction);
                    LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
                }
            }

            @Override
            public void onAdOpened() {
                LogHelper.d(TAG, "admobb onAdOpened");
                if (mAdmobBannerWrapper != null) {
                    // A click is reported only once the ad has loaded and been wrapped.
                    mAdmobBannerWrapper.onClicked();
                }
            }

            @Override
            public void onAdClosed() {
                LogHelper.d(TAG, "admobb onAdClosed");

            }

            @Override
            public void onAdLeftApplication() {
                LogHelper.d(TAG, "onAdLeftApplication");
            }
        });

        //超时计时开始
        Message msg = mHandler.obtainMessage();
        // The timeout fires after wt milliseconds unless a load result removes it first.
        msg.what = MSG_REFRESH_TIMEOUT;
        mHandler.sendMessageDelayed(msg, wt);
        adView.loadAd(new AdRequest.Builder().build());
        mStartTime = SystemClock.elapsedRealtime();
        mToolboxRestCallback.onStart();
    }

    @Override
    public void updateCacheSizeAndWt(int cacheSize) {
        // The new size takes effect at the next refresh; a running batch keeps its count.
        this.mCacheSize = cacheSize;
        // wt 不进行更新
    }

}

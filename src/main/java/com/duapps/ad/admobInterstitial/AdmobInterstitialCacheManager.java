/*
 * Keeps a small cache of AdMob interstitial ads filled for one sid and hands them out as NativeAd
 * objects. refresh works out how many ads the cache lacks and posts a batch-start message to a
 * main-looper handler. The handler starts one doRefresh load per missing ad, rotating through the
 * configured ad unit IDs. Each load's listener wraps the loaded ad and reports through
 * mToolboxRestCallback, which pushes it into mAdCache. Successes and failures both count toward
 * the batch under mLock, and the batch ends when the count reaches single_task_num.
 */
package com.duapps.ad.admobInterstitial;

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
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AdmobInterstitialCacheManager extends BaseChannel<NativeAd> {
    static final String TAG = AdmobInterstitialCacheManager.class.getSimpleName();

    /**
     * Message code for the per-load timeout, distinct from the batch-start code 1001 so the
     * handler can tell the two apart.
     */
    private static final int MSG_REFRESH_TIMEOUT = 3;
    private static final int DEFAULT_CACHE_SIZE = 1;
    /**
     * Target number of valid cached ads; zero disables refresh, and updateCacheSizeAndWt may
     * change it at any time.
     */
    private int mCacheSize;
    AdmobInterstitialCache mAdCache = null;
    InterstitialAd mInterstitialAd;
    long mStartTime;
    /**
     * Running index into the ad unit ID list, taken modulo the list size so successive loads cycle
     * through the IDs.
     */
    int mIndexAdunitIDs = 0;
    /**
     * Size of the batch in progress, zero when idle; it is read and reset together with count
     * under mLock.
     */
    int single_task_num = 0;
    /**
     * Number of loads in the current batch that have reported back, whether by success or by
     * failure.
     */
    AtomicInteger count = new AtomicInteger(0);
    /**
     * Guards the check-and-set of single_task_num and count shared by refresh and the two result
     * callbacks.
     */
    private final Lock mLock = new ReentrantLock();

    /**
     * The cache starts empty, and no load begins until refresh is called.
     */
    public AdmobInterstitialCacheManager(Context context, int sid, long wt, int cacheSize) {
        super(context, sid, wt);
        this.mCacheSize = cacheSize;
        mAdCache = new AdmobInterstitialCache();
    }

    /**
     * Uses a cache size of one.
     */
    public AdmobInterstitialCacheManager(Context context, int sid, long wt) {
        this(context, sid, wt, DEFAULT_CACHE_SIZE);
    }

    @Override
    public int getCacheSize() {
        return mCacheSize;
    }

    @Override
    public void refresh() {
        // A zero target means this channel never loads; a negative target gets past this check but
        // later yields a non-positive needCount, so nothing loads either.
        if (mCacheSize == 0) {
            LogHelper.d(TAG, "refresh: cacheSize is zero");
            return;
        }

        // isRefreshing is set only once the handler starts the batch, so the single_task_num check
        // under the lock below covers the gap between posting and handling.
        if (isRefreshing || !Utils.checkNetWork(mContext)) {
            LogHelper.d(TAG, "doRefresh: if (isRefreshing || !Utils.checkNetWork(mContext))");
            return;
        }

        //finaly 在finaly里面把同步锁释放掉
        Lock lock = mLock;
        try {
            lock.lock();
            // A batch starts only when none is pending: for example, target 3 with 1 valid ad
            // gives needCount 2, so two loads are queued and the batch closes after the second
            // result.
            if (single_task_num == 0 && count.intValue() == 0) {
                int needCount = mCacheSize - mAdCache.getValidCount();
                if (needCount > 0) {
                    single_task_num = needCount;

                    // The loads themselves start on the main thread when the handler receives code
                    // 1001, not on the caller's thread.
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1001;
                    mHandler.sendMessage(msg);

                }
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public NativeAd poll() {
        AdmobInterstitialWrapper data = null;

        // Discards expired wrappers until a valid one or an empty cache is reached, so an expired
        // ad is never returned; null means nothing usable was cached.
        do {
            data = mAdCache.poll();
        } while (data != null && !data.isValid());

        LogHelper.d(TAG, "上报获取admob插屏广告数据结果 SID = " + mSID);
        StatsReportHelper.reportGetAdmobInterstitialResult(mContext, data == null ? "FAIL" : "OK", mSID);

        // Taking an ad may leave the cache short, so it refills here when the stored preference
        // allows.
        if (SharedPrefsUtils.getInstance(mContext).getIsRefresh()) {
            refresh();
        }

        return data;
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
     * Starts one load for the given ad unit; the no-network path and every listener result report
     * through mToolboxRestCallback, which counts them toward the current batch.
     */
    final void doRefresh(final String adUnitId) {
        mToolboxRestCallback.onStart();

        // Without a network the load fails at once with status 1000, and that failure still counts
        // toward the batch so the batch can finish.
        if (!Utils.checkNetWork(mContext)) {
            mToolboxRestCallback.onFail(1000, AdError.NETWORK_ERROR.getErrorMessage());
            LogHelper.d(TAG, "doRefresh: if (!Utils.checkNetWork(mContext))");
        } else {
            LogHelper.d(TAG, "amisId:" + adUnitId);

            final InterstitialAd interstitialAd = new InterstitialAd(mContext);
            mInterstitialAd = interstitialAd;
            mInterstitialAd.setAdUnitId(adUnitId);
            mInterstitialAd.setAdListener(new AdListener() {
                // Set only when this listener's ad loads; the open, close and leave-application
                // callbacks forward through it and do nothing before then.
                private AdmobInterstitialWrapper mAdmobInterstitialWrapper = null;

                @Override
                public void onAdClosed() {
                    LogHelper.d(TAG, "onAdClosed");
                    if (mAdmobInterstitialWrapper != null) {
                        mAdmobInterstitialWrapper.onAdDismissed();
                    }

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    LogHelper.d(TAG, "拉取AdmobInterstitial广告数据失败!, mSID = " + mSID + ",errorCode:" + errorCode);
                    // The reported duration is measured from mStartTime, which holds the start
                    // time of the most recent doRefresh.
                    StatsReportHelper.reportAdmobInterstitialEnd(mContext, mSID, errorCode, SystemClock.elapsedRealtime() - mStartTime);
                    mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
                    // Counted as a failed load of the batch, with the SDK error code used as both
                    // status and message.
                    mToolboxRestCallback.onFail(errorCode, String.valueOf(errorCode));
                    LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
                    if (mChannelCallBack != null) {
                        mChannelCallBack.loadAdError("admobis", mCurrentAction);
                        LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
                    }
                }

                @Override
                public void onAdLoaded() {
                    // mInterstitialAd is a shared field that each doRefresh overwrites. The
                    // wrapper therefore holds the ad this listener was attached to.
                    if (mInterstitialAd == null) {
                        LogHelper.d(TAG, "拉取AdmobInterstitial广告数据失败, mInterstitialAd is NULL!, mSID = " + mSID);
                        StatsReportHelper.reportAdmobInterstitialEnd(mContext, mSID, 2001,
                                SystemClock.elapsedRealtime() - mStartTime);

                        mToolboxRestCallback.onFail(3001, AdError.UNKNOW_ERROR.getErrorMessage());
                    } else {
                        // The wrapper gets mDataCallback so that display, click and dismiss events
                        // are forwarded to it.
                        mAdmobInterstitialWrapper =
                                new AdmobInterstitialWrapper(mContext, mSID, interstitialAd);
                        mAdmobInterstitialWrapper.setMobulaAdListener(mDataCallback);
                        // onSuccess stores the wrapper in mAdCache and counts this load toward the
                        // batch.
                        mToolboxRestCallback.onSuccess(200, mAdmobInterstitialWrapper);
                        LogHelper.d(TAG, "拉取AdmobInterstitial广告数据成功!, mSID = " + mSID);
                        StatsReportHelper.reportAdmobInterstitialEnd(mContext, mSID, 200,
                                SystemClock.elapsedRealtime() - mStartTime);


                        // A load that succeeds in time cancels the pending timeout callback, as a
                        // failed load does.
                        mHandler.removeMessages(MSG_REFRESH_TIMEOUT);

                        LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
                        if (mChannelCallBack != null) {
                            mChannelCallBack.loadAdSuccess("admobis", mCurrentAction);
                            LogHelper.d(TAG, "mChannelCallBack: loadAdSuccess ...");
                        }
                    }
                }

                @Override
                public void onAdOpened() {
                    LogHelper.d(TAG, "onAdmobInterstitialClicked: AdmobInterstitialCacheManager onAdOpened()");
                    if (mAdmobInterstitialWrapper != null) {
                        mAdmobInterstitialWrapper.onAdDisplayed();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    LogHelper.d(TAG, "onAdLeftApplication--click");
                    if (mAdmobInterstitialWrapper != null) {
                        mAdmobInterstitialWrapper.onClicked();
                    }
                }
            });

            // The timeout fires wt ms after it is posted, unless onAdLoaded or onAdFailedToLoad
            // removes it first.
            Message msgA = mHandler.obtainMessage();
            msgA.what = MSG_REFRESH_TIMEOUT;
            mHandler.sendMessageDelayed(msgA, wt);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // The durations reported by this ad's listener are measured from this timestamp.
            mStartTime = SystemClock.elapsedRealtime();
            mToolboxRestCallback.onStart();
        }

    }

    @Override
    public void updateCacheSizeAndWt(int cacheSize) {
        mCacheSize = cacheSize;
    }


    /**
     * Receives every load result; onFail and onSuccess both advance count, and whichever call
     * brings count to single_task_num closes the batch by clearing isRefreshing and zeroing both
     * counters, so refresh can start the next batch.
     */
    ToolboxRestCallback<AdmobInterstitialWrapper> mToolboxRestCallback =
            new ToolboxRestCallback<AdmobInterstitialWrapper>() {
                @Override
                public void onStart() {
                    LogHelper.d(TAG, "onStart");
                }

                @Override
                public void onFail(int status, String errorString) {
                    LogHelper.i(TAG, "onFail status:" + status + ", msg: " + errorString);

                    // isError records the outcome of the latest load and is reset to false on
                    // success.
                    isError = true;
                    Lock lock = mLock;
                    //finaly 在finaly里面把同步锁释放掉
                    try {
                        lock.lock();
                        count.incrementAndGet();
                        if (count.intValue() == single_task_num) {
                            isRefreshing = false;
                            single_task_num = 0;
                            count.set(0);
                        }
                    } finally {
                        lock.unlock();
                    }
                }

                @Override
                public void onSuccess(int status, AdmobInterstitialWrapper admobInterstitialWrapper) {
                    // A null wrapper is only logged.
                    if (admobInterstitialWrapper == null) {
                        LogHelper.d(TAG, "onSuccess status: " + status + ", AdmobInterstitialWrapper is null!");
                    } else {
                        LogHelper.d(TAG, "onSuccess status: " + status + ", AdmobInterstitialWrapper: "
                                + admobInterstitialWrapper);

                        mAdCache.push(admobInterstitialWrapper);//存缓存
                        isError = false;

                        Lock lock = mLock;
                        //finaly 在finaly里面把同步锁释放掉
                        try {
                            lock.lock();
                            count.incrementAndGet();
                            if (count.intValue() == single_task_num) {
                                isRefreshing = false;
                                single_task_num = 0;
                                count.set(0);
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                }
            };


    /**
     * Runs on the main looper, so batch starts and timeouts are handled on the main thread in
     * posting order.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:

                    isRefreshing = true;

                    // single_task_num was fixed by refresh; the ad unit ID list is fetched again
                    // on each iteration.
                    for (int i = 0; i < single_task_num; i++) {
                        List<String> amisIds = ToolboxLicenseManager.getInstance(mContext).getAdmobInterstitialId(mSID);
                        // With no configured ad unit IDs the batch is abandoned: the counters are
                        // reset and isError is set, so a later refresh may try again.
                        if (amisIds == null || amisIds.size() == 0) {
                            single_task_num = 0;
                            isRefreshing = false;
                            isError = true;
                            count.set(0);
                            break;
                        }
                        LogHelper.d(TAG, "开始拉取AdmobInterstitial广告数据 SID = " + mSID);
                        // With three IDs and mIndexAdunitIDs at 4, this uses index 4 % 3 = 1 and
                        // leaves the counter at 5, so the next load uses index 2.
                        String adUnitID = amisIds.get(mIndexAdunitIDs++ % amisIds.size());
                        LogHelper.d(TAG, "AdmobInterstitial  DataSource  AdmobInterstitialId = " + adUnitID);
                        doRefresh(adUnitID);

                    }

                    break;

                // Only notifies the channel callback; the load is not cancelled and may still
                // succeed or fail later.
                case MSG_REFRESH_TIMEOUT:
                    LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
                    if (mChannelCallBack != null) {
                        mChannelCallBack.loadAdTimeout("admobis", mCurrentAction);
                        LogHelper.d(TAG, "mChannelCallBack: loadAdTimeout ...");
                    }
                    break;
            }


        }
    };
}

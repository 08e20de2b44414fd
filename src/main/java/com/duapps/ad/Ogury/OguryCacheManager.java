/*
 * Keeps a cache of loaded Ogury interstitial ads for one slot id and refills it when asked.
 * refresh works out how many ads are missing from the target size, stores that count in
 * single_task_num under mLock, and posts a fetch message to a main-thread Handler, which calls
 * doRefresh that many times. Each doRefresh starts Presage, queues a timeout message and requests
 * a load. The IADHandler load callbacks report statistics, usually cancel the timeout, and forward
 * the result to mToolboxRestCallback. That callback caches successful wrappers and counts each
 * finished load, and clears the batch state once the count reaches single_task_num.
 */
package com.duapps.ad.Ogury;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.duapps.ad.AdError;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.strategy.BaseChannel;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.StatsReportHelper;

import io.presage.IADHandler;
import io.presage.Presage;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * for ogury提供的在线缓存数据的对象
 */
public class OguryCacheManager extends BaseChannel<NativeAd> {
    /**
     * for log接口统一的TAG
     */
    final static String TAG = OguryCacheManager.class.getSimpleName();
    /**
     * 缓存的数据
     */
    OguryCache mAdCache = null;
    /**
     * for 拉取ogury广告数据对象
     */
    Presage mInterstitialAd;

    /**
     * for 单次拉取任务数量
     */
    int single_task_num = 0;

    /**
     * for 异步计数器
     */
    AtomicInteger count = new AtomicInteger(0);
    /**
     * Guards single_task_num together with the reset of count, so refresh cannot start a new batch
     * while a completion callback is halfway through resetting the old one.
     */
    private final Lock mLock = new ReentrantLock();

    /**
     * for 统计拉取请求耗时
     */
    long mStartTime;

    /**
     * for 缓存大小
     */
    private int mCacheSize;

    private static final int MSG_FETCH_OGURYINTERSTITIAL_DATA = 1019;

    /**
     * Posted with a delay of wt in doRefresh; if no load callback removes it first, handleMessage
     * reports a timeout to the channel callback.
     */
    private static final int MSG_REFRESH_TIMEOUT = 3;
    /**
     * for 默认的缓存大小
     */
    private static final int DEFAULT_CACHE_SIZE = 1;
    /**
     * for 统一的errorCode报错基数
     */
    private static final int ERROR_CODE_FROM_ADERROR_BASE = 4;

    /**
     * 构造Ogury缓存管理对象
     *
     * @param context  appctx
     * @param sid      广告id
     * @param waitTime 等待多少ms超时
     */
    public OguryCacheManager(Context context, int sid, long waitTime) {
        // Uses DEFAULT_CACHE_SIZE, so by default only one ad is kept.
        this(context, sid, waitTime, DEFAULT_CACHE_SIZE);
    }

    public OguryCacheManager(Context context, int sid, long waitTime, int cacheSize) {
        super(context, sid, waitTime);
        mCacheSize = cacheSize;
        mAdCache = new OguryCache();
    }

    @Override
    public int getCacheSize() {
        return mCacheSize;
    }

    @Override
    public void updateCacheSizeAndWt(int cacheSize) {
        // The next refresh compares the number of valid cached ads against this new size.
        mCacheSize = cacheSize;
    }

    /**
     * 刷新当前的ogury在线广告数据
     */
    @Override
    public void refresh() {
        // A cache size of zero turns refreshing off completely.
        if (0 == mCacheSize) {
            LogHelper.d(TAG, "refresh: cacheSize is zero");
            return;
        }

        // Nothing is queued when skipped, so another refresh or poll call has to try again later.
        if (isRefreshing || !Utils.checkNetWork(mContext)) {
            LogHelper.d(TAG, "doRefresh: if (isRefreshing || !Utils.checkNetWork(mContext))");
        } else {
            Lock lock = mLock;
            try {
                lock.lock();
                // A new batch starts only when the previous one has been fully counted and reset
                // in the success or failure callback.
                if (0 == single_task_num && count.intValue() == 0) {
                    // Example: mCacheSize 3 with 1 valid ad gives diff 2, so two loads are
                    // requested; a full cache returns early, and the finally block still releases
                    // the lock.
                    int diff = mCacheSize - mAdCache.getValidCount();
                    if (diff <= 0) {
                        return;
                    }
                    single_task_num = diff;
                    //主线程执行
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_FETCH_OGURYINTERSTITIAL_DATA;
                    // The loads are started from the main-thread handler, not from the caller's
                    // thread.
                    mHandler.sendMessage(msg);
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * 获取一个可用的原生开发者在线数据
     *
     * @return 数据封装对象
     */
    @Override
    public NativeAd poll() {

        OguryWrapper wrapper;
        // Wrappers whose Presage can no longer show are taken out and dropped; the loop ends with
        // null once the cache is empty.
        do {
            wrapper = mAdCache.poll();
        } while (wrapper != null && !wrapper.isValid());

        LogHelper.d(TAG, "上报获取Ogury插屏广告数据结果 SID = " + mSID);
        StatsReportHelper.reportGetOguryResult(mContext, wrapper != null ? "OK" : "FAIL", mSID);
        // The cache is refilled after a take only when the shared-preferences refresh flag is set.
        if (SharedPrefsUtils.getInstance(mContext).getIsRefresh()) {
            refresh();
        }
        // May be null, which is also reported as FAIL above.
        return wrapper;
    }

    @Override
    public int getValidCount() {
        return mAdCache.getValidCount();
    }

    @Override
    public void clearCache() {
        mAdCache.destroy();
    }

    final void doRefresh() {
        // A missing network goes through onFail with status 1000, so it still counts as one
        // finished load of the batch.
        if (!Utils.checkNetWork(mContext)) {
            mToolboxRestCallback.onFail(1000, AdError.NETWORK_ERROR.getErrorMessage());
            LogHelper.d(TAG, "doRefresh: if (!Utils.checkNetWork(mContext))");
            return;
        }
        // The context is set on the shared Presage instance before it is stored and started, and
        // every wrapper built from this load holds that same instance.
        Presage.getInstance().setContext(mContext);
        mInterstitialAd = Presage.getInstance();
        mInterstitialAd.start();

        Message msg = mHandler.obtainMessage();
        msg.what = MSG_REFRESH_TIMEOUT;
        // The timeout is queued before load, so a callback that arrives during load can still
        // remove it.
        mHandler.sendMessageDelayed(msg, wt);
        mInterstitialAd.load(mIADHandler);

        // Durations reported by the load callbacks are measured from this point.
        mStartTime = SystemClock.elapsedRealtime();
        mToolboxRestCallback.onStart();
    }

    /**
     * Receives the result of the loads started in doRefresh; its show-related callbacks do nothing
     * here.
     */
    private IADHandler mIADHandler = new IADHandler() {

        @Override
        public void onAdAvailable() {}

        @Override
        public void onAdNotAvailable(int errorCode, String reason) {
            StatsReportHelper.reportOguryEnd(mContext, mSID, errorCode,
                    SystemClock.elapsedRealtime() - mStartTime);
            mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
            mToolboxRestCallback.onFail(errorCode, reason);
            LogHelper.d(TAG, "onAdNotAvailable mChannelCallBack: " + mChannelCallBack);
            if (mChannelCallBack != null) {
                mChannelCallBack.loadAdError("ogury", mCurrentAction);
                LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
            }
        }

        @Override
        public void onAdLoaded() {
            // This branch reports 2001 to statistics and 3001 to the rest callback, and the
            // failure still advances the batch count.
            if (null == mInterstitialAd) {
                LogHelper.d(TAG, "拉取ogury广告数据失败, mInterstitialAd is NULL!, mSID = " + mSID);
                StatsReportHelper.reportOguryEnd(mContext, mSID, 2001,
                        SystemClock.elapsedRealtime() - mStartTime);
                mToolboxRestCallback.onFail(3001, AdError.UNKNOW_ERROR.getErrorMessage());
                return;
            }

            // The wrapper gets mDataCallback, so show, click and close events later reach the same
            // listener.
            OguryWrapper mOguryWrapper = new OguryWrapper(mContext, mSID, mInterstitialAd);
            mOguryWrapper.setMobulaAdListener(mDataCallback);
            mToolboxRestCallback.onSuccess(200, mOguryWrapper);
            LogHelper.d(TAG, "拉取Ogury广告数据成功!, mSID = " + mSID);
            StatsReportHelper.reportOguryEnd(mContext, mSID, 200, SystemClock.elapsedRealtime() - mStartTime);
            mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
            LogHelper.d(TAG, "mChannelCallBack: " + mChannelCallBack);
            if (mChannelCallBack != null) {
                mChannelCallBack.loadAdSuccess("ogury", mCurrentAction);
                LogHelper.d(TAG, "mChannelCallBack: loadAdSuccess ...");
            }
        }

        @Override
        public void onAdClosed() {}

        @Override
        public void onAdClicked() {}

        @Override
        public void onAdError(int errorCode) {
            // Raw Presage codes are shifted into this class's range: raw 0 becomes 4, "User is
            // opt-out", and raw 4 becomes 8, "No campaign available".
            errorCode += ERROR_CODE_FROM_ADERROR_BASE;
            StatsReportHelper.reportOguryEnd(mContext, mSID, errorCode,
                    SystemClock.elapsedRealtime() - mStartTime);
            mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
            mToolboxRestCallback.onFail(errorCode, errorCodeMsg(errorCode));
            LogHelper.d(TAG, "onAdError mChannelCallBack: " + mChannelCallBack);
            if (mChannelCallBack != null) {
                mChannelCallBack.loadAdError("ogury", mCurrentAction);
                LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
            }
        }

        private String errorCodeMsg(int errorCode) {
            String msg = "";
            // Any code outside 4 to 11 gives an empty message.
            switch (errorCode) {
                case 4:
                    msg = "User is opt-out";
                    break;
                case 5:
                case 6:
                case 11:
                    msg = "Other reasons";
                    break;
                case 7:
                    msg = "No campaign targeted because user capping";
                    break;
                case 8:
                    msg = "No campaign available";
                    break;
                case 9:
                    msg = "User Error already locked";
                    break;
                case 10:
                    msg = "No campaign targeted for 'type'";
                    break;
            }
            return msg;
        }

        @Override
        public void onAdDisplayed() {}
    };

    /**
     * 运行在主线程的Handler
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FETCH_OGURYINTERSTITIAL_DATA:
                    // isRefreshing is set only here; until this message runs, the nonzero
                    // single_task_num is what keeps a second refresh from starting.
                    isRefreshing = true;
                    int count = 0;
                    // This local count hides the AtomicInteger field; it only counts the loads
                    // started in this pass.
                    while (count < single_task_num) {
                        LogHelper.d(TAG, "开始拉取Ogury广告数据 SID = " + mSID);
                        doRefresh();
                        count++;
                    }
                    break;

                case MSG_REFRESH_TIMEOUT:
                    LogHelper.d(TAG, "mChannelCallBack: " + mChannelCallBack);
                    if (mChannelCallBack != null) {
                        mChannelCallBack.loadAdTimeout("ogury", mCurrentAction);
                        LogHelper.d(TAG, "mChannelCallBack: loadAdTimeout ...");
                    }
                    break;
            }

        }

    };

    /**
     * Collects every load result, success or failure, into the batch count shared with refresh.
     */
    ToolboxRestCallback<OguryWrapper> mToolboxRestCallback = new ToolboxRestCallback<OguryWrapper>() {

        @Override
        public void onStart() {
            LogHelper.d(TAG, "onStart");
        }

        @Override
        public void onSuccess(int status, OguryWrapper oguryWrapper) {
            if (oguryWrapper != null) {
                LogHelper.d(TAG, "onSuccess status: " + status + ", OguryWrapper: " + oguryWrapper);
                // The wrapper is cached before the count goes up, so a finished batch already has
                // its ads in mAdCache.
                mAdCache.push(oguryWrapper);
                isError = false;

                Lock lock = mLock;
                try {
                    lock.lock();
                    // The batch ends when successes plus failures reach single_task_num. With 2
                    // tasks, the first result sets count to 1 and the second sets it to 2, which
                    // resets all three fields.
                    if (count.incrementAndGet() == single_task_num) {
                        isRefreshing = false;
                        single_task_num = 0;
                        count.set(0);
                    }
                } finally {
                    lock.unlock();
                }
            } else {
                LogHelper.d(TAG, "onSuccess status: " + status + ", OguryWrapper is null!");
            }
        }

        @Override
        public void onFail(int status, String msg) {
            LogHelper.i(TAG, "onFail status:" + status + ", msg: " + msg);
            // Flags the channel as failing until a later success clears it.
            isError = true;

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
}

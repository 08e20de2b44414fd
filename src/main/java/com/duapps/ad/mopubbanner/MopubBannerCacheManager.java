/*
 * Keeps a small pool of preloaded MoPub banner views for one sid, filling it in batches and
 * handing out ready views through poll. refresh works out how many views are missing, stores that
 * as single_task_num under mLock and posts a request to a main-looper handler, which calls
 * doRefresh once per missing view with ad unit ids taken in turn from the license manager. Each
 * finished load ends in an onSuccess or onFail call on mToolboxRestCallback that bumps count, and
 * when count reaches single_task_num the batch state is reset so the next refresh can start.
 * Loaded views go into mAdCache wrapped as MopubBannerWrapper, and expired ones are destroyed by
 * poll, by getValidCount or by a delayed purge message.
 */
package com.duapps.ad.mopubbanner;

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
import com.duapps.ad.base.ThreadUtils;
import com.duapps.ad.stats.StatsReportHelper;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MopubBannerCacheManager extends BaseChannel {
    static final String TAG = MopubBannerCacheManager.class.getSimpleName();
    /**
     * Used when no cache size is given; with 1, each refresh tops the cache up to a single ready
     * view.
     */
    private static final int DEFAULT_CACHE_SIZE = 1; // default Cache Size
    private static final int MSG_REFRESH_TIMEOUT = 3;
    private static final int MSG_MOPUBVIEW_DESTROY = 4;
    private static final int MSG_MOPUBVIEW_RE_REQUEST = 1001;
    MoPubBannerAdCache mAdCache = null;
    /**
     * Round-robin position into the ad unit id list; it only grows, and the modulo in the request
     * loop maps it onto whatever list is current.
     */
    int mIndexAdunitIDs = 0; // load MoPubView Adunitids count
    private int mCacheSize; // data cache size
    /**
     * Zero together with count at zero means no batch is in progress; refresh only starts a batch
     * in that state.
     */
    int single_task_num = 0; // every doRefresh need load mopubview count,
                             // single_task_num = cacheSize - validator count
    AtomicInteger count = new AtomicInteger(0); // Record the number of
                                                // completed tasks
    long mStartTime;
    /**
     * Held both when refresh starts a batch and when onSuccess or onFail counts a finished load,
     * so checking and resetting single_task_num and count happen as one step.
     */
    private final Lock mLock = new ReentrantLock();

    /**
     * cacheSize is the number of ready views refresh aims to keep; 0 turns refreshing off
     * altogether.
     */
    public MopubBannerCacheManager(Context context, int sid, long wt, int cacheSize) {
        super(context, sid, wt);
        mCacheSize = cacheSize;
        mAdCache = new MoPubBannerAdCache();
    }

    public MopubBannerCacheManager(Context context, int sid, long wt) {
        this(context, sid, wt, DEFAULT_CACHE_SIZE);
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
        // isRefreshing is set by the handler once a batch starts loading and cleared when its last
        // load reports back, so a call during a batch only logs.
        if (!isRefreshing && Utils.checkNetWork(mContext)) {
            // The shared lock guards the batch state between threads.
            Lock lock = mLock;
            try {
                lock.lock();
                if (single_task_num == 0 && count.intValue() == 0) {
                    // getValidCount first drops and destroys expired views; e.g. cache size 3 with
                    // one valid view gives index 2, so two loads are queued.
                    int index = mCacheSize - mAdCache.getValidCount();
                    // nothing to load when the cache is already full
                    if (1 > index) {
                        return;
                    }
                    single_task_num = index;

                    // The loads are started from the main-looper handler rather than here, so
                    // MoPubView creation and loadAd run on the main thread.
                    Message message = mHandler.obtainMessage();
                    message.what = MSG_MOPUBVIEW_RE_REQUEST;
                    mHandler.sendMessage(message);
                }
            } finally {
                lock.unlock();
            }
        } else {
            LogHelper.d(TAG, "doRefresh: if (isRefreshing || !Utils.checkNetWork(mContext))");
        }
    }

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Posted by doRefresh with a delay of wt; reaching here means no success or
                // failure removed it in time.
                case MSG_REFRESH_TIMEOUT:
                    LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
                    if (mChannelCallBack != null) {
                        mChannelCallBack.loadAdTimeout("mopubb", mCurrentAction);
                        LogHelper.d(TAG, "mChannelCallBack: loadAdTimeout ...");
                    }
                    break;

                case MSG_MOPUBVIEW_DESTROY:
                    mAdCache.getValidCount();
                    break;

                case MSG_MOPUBVIEW_RE_REQUEST:
                    // isRefreshing is only set here; between posting and handling, a second
                    // refresh is kept out by the single_task_num check instead.
                    isRefreshing = true;
                    for (int i = 0; i < single_task_num; i++) {
                        // The id list is fetched again on every pass; if it is null or empty the
                        // whole batch is abandoned and its state reset so a later refresh can try
                        // again.
                        List<String> moPubAdunitIds = ToolboxLicenseManager.getInstance(mContext).getMoPubBannerId(mSID);
                        if (null == moPubAdunitIds || moPubAdunitIds.size() == 0) {
                            // no ad unit ids: stop refreshing
                            single_task_num = 0;
                            isRefreshing = false;
                            LogHelper.d(TAG, "MoPubBanner  mopubId is NULL.");
                            if (mChannelCallBack != null) {
                                mChannelCallBack.loadAdError("mopubb", mCurrentAction);
                            }
                            isError = true;
                            count.set(0);
                            return;
                        }
                        LogHelper.d(TAG, "开始拉取MoPubBanner 广告数据 SID = " + mSID);
                        // e.g. with ids [a, b] and mIndexAdunitIDs at 3, 3 % 2 picks b and the
                        // counter moves to 4, so the next load uses a.
                        String mopubId = moPubAdunitIds.get((mIndexAdunitIDs++) % moPubAdunitIds.size());
                        LogHelper.d(TAG, "MoPubBanner DataSource  mopubId = " + mopubId);
                        doRefresh(mopubId);
                    }
                    break;

                default:
                    break;
            }
        };
    };

    /**
     * push adds at the front and this takes from the front, so views come out newest first;
     * expired views and views already attached to a parent are destroyed, and the first valid
     * parentless wrapper is returned, or null once the cache runs out.
     */
    @Override
    public NativeAd poll() {
        MopubBannerWrapper mopubBannerWrapper = null;
        while ((mopubBannerWrapper = mAdCache.poll()) != null) {
            if (!mopubBannerWrapper.isValid()) {
                // mopubview over cache time
                MoPubView moPubView = (MoPubView) mopubBannerWrapper.getRealData();
                if (moPubView != null) {
                    // destroy over cache time mopubview
                    destroyMoPubViewOnUi(moPubView);
                }
                continue;
            }
            MoPubView moPubView = (MoPubView) mopubBannerWrapper.getRealData();
            // A destroyed wrapper holds no view any more; it is skipped.
            if (moPubView == null) {
                continue;
            }
            // A view that already has a parent is attached to a view hierarchy, so only parentless
            // views are handed out.
            if (moPubView.getParent() == null) {
                // moPubView has no parent
                break;
            }
            // destroy moPubView has parent
            destroyMoPubViewOnUi(moPubView);
        }

        LogHelper.d(TAG, "上报获取MopubBanner广告数据结果 SID = " + mSID);
        // OK or FAIL depends only on whether a wrapper survived the loop.
        StatsReportHelper.reportGetMoPubBannerResult(mContext, mopubBannerWrapper == null ? "FAIL" : "OK", mSID);

        // When the prefs flag is set, every poll asks for a refresh to top the cache back up;
        // while a batch is running that call only logs.
        if (SharedPrefsUtils.getInstance(mContext).getIsRefresh()) {
            refresh();
        }
        return mopubBannerWrapper;
    }

    /**
     * Destroy is posted to the UI thread because poll and the other callers may run off it.
     */
    private void destroyMoPubViewOnUi(final MoPubView moPubView) {
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                moPubView.destroy();
            }
        });
    }

    /**
     * Also purges expired views from the cache as a side effect.
     */
    @Override
    public int getValidCount() {
        return mAdCache.getValidCount();
    }

    @Override
    public void clearCache() {
        // Destroys every cached view and empties the cache; the batch counters are left as they
        // are.
        mAdCache.destroy();
    }

    /**
     * load a MoPub banner ad
     */
    final void doRefresh(String adUnitId) {
        mToolboxRestCallback.onStart();
        // A missing network counts as a failed load, so the batch counter still reaches
        // single_task_num.
        if (!Utils.checkNetWork(mContext)) {
            // network is issue
            mToolboxRestCallback.onFail(1000, AdError.NETWORK_ERROR.getErrorMessage());
            LogHelper.d(TAG, "doRefresh: if (!Utils.checkNetWork(mContext))");
            return;
        }
        MoPubView moPubView = new MoPubView(mContext);
        // With autorefresh off, the view keeps the single ad loaded here.
        moPubView.setAutorefreshEnabled(false);
        moPubView.setBannerAdListener(new BannerAdListener() {
            // One wrapper per view; set when the load succeeds so clicks on this view reach its
            // own wrapper.
            private MopubBannerWrapper mMopubBannerWrapper = null;

            @Override
            public void onBannerLoaded(MoPubView moPubView) {
                // MopubView is null
                if (moPubView == null) {
                    LogHelper.d(TAG, "拉取MopubBanner广告数据失败, MopubView is NULL!, mSID = " + mSID);
                    StatsReportHelper.reportMoPubBannerEnd(mContext, mSID, 2001, SystemClock.elapsedRealtime() - mStartTime);
                    mToolboxRestCallback.onFail(3001, AdError.UNKNOW_ERROR.getErrorMessage());
                    // moPubView.getParent() != null
                } else if (moPubView.getParent() != null) {
                    // Counted as a failure so the batch still completes and refreshing resumes.
                    mToolboxRestCallback.onFail(3001, AdError.UNKNOW_ERROR.getErrorMessage());
                } else {
                    mMopubBannerWrapper = new MopubBannerWrapper(mContext, mSID, moPubView);
                    mMopubBannerWrapper.setMobulaAdListener(mDataCallback);
                    // onSuccess pushes the wrapper to the front of the cache and counts this load
                    // toward the batch.
                    mToolboxRestCallback.onSuccess(200, mMopubBannerWrapper);
                    LogHelper.d(TAG, "拉取MopubBanner广告数据成功!, mSID = " + mSID);
                    StatsReportHelper.reportMoPubBannerEnd(mContext, mSID, 200, SystemClock.elapsedRealtime() - mStartTime);
                    // removeMessages drops every pending timeout message on the handler, not only
                    // the one posted for this view.
                    mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
                    LogHelper.d(TAG, "mChannelCallBack: " + mChannelCallBack);
                    if (mChannelCallBack != null) {
                        mChannelCallBack.loadAdSuccess("mopubb", mCurrentAction);
                        LogHelper.d(TAG, "mChannelCallBack: loadAdSuccess ...");
                    }
                    // after 5 minutes, drop and destroy expired MoPubViews
                    Message message = mHandler.obtainMessage();
                    message.what = MSG_MOPUBVIEW_DESTROY;
                    // The purge only removes views older than the cache time read from prefs;
                    // newer ones stay cached.
                    mHandler.sendMessageDelayed(message, 300000);
                }
            }

            @Override
            public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
                LogHelper.d(TAG, "拉取MopubBanner广告数据失败!, mSID = " + mSID);
                // The MoPub error name is reported as the hash code of its string, with 2001 when
                // no code is given.
                StatsReportHelper.reportMoPubBannerEnd(mContext, mSID, null == errorCode ? 2001 : errorCode.toString().hashCode(), SystemClock.elapsedRealtime() - mStartTime);
                mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
                mToolboxRestCallback.onFail(1001, null == errorCode ? AdError.UNKNOW_ERROR.getErrorMessage() : errorCode.toString());
                if (view != null) {
                    // A failed view is never cached, so it is destroyed here on the UI thread.
                    destroyMoPubViewOnUi(view);
                }
                LogHelper.d(TAG, "mChannelCallBack: " + mChannelCallBack);
                if (mChannelCallBack != null) {
                    mChannelCallBack.loadAdError("mopubb", mCurrentAction);
                    LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
                }

            }

            @Override
            public void onBannerClicked(MoPubView view) {
                LogHelper.d(TAG, "##### onBannerClicked: MopubBannerCacheManager onBannerClicked()");
                // Null until onBannerLoaded wraps the view, so clicks before that are not
                // forwarded.
                if (null != mMopubBannerWrapper) {
                    mMopubBannerWrapper.onClicked();
                }
            }

            @Override
            public void onBannerExpanded(MoPubView view) {
                LogHelper.d(TAG, "##### onBannerExpanded: MopubBannerCacheManager onBannerExpanded()");
            }

            @Override
            public void onBannerCollapsed(MoPubView view) {
                LogHelper.d(TAG, "##### onBannerExpanded: MopubBannerCacheManager onBannerCollapsed()");
            }
        });
        // send refresh_time_out message
        Message message = message_placeholder_guard(mHandler);
        message.what = MSG_REFRESH_TIMEOUT;
        // The timeout fires after wt ms unless the load's success or failure cancels it.
        mHandler.sendMessageDelayed(message, wt);

        moPubView.setAdUnitId(adUnitId);

        // Load an ad
        moPubView.loadAd();
        // mStartTime is one shared field, so with several loads in a batch each reported duration
        // is measured from the most recent start.
        mStartTime = SystemClock.elapsedRealtime();
        mToolboxRestCallback.onStart();
    };

    /**
     * Returns a Message from the handler's pool; the caller sets what before sending it.
     */
    private static Message message_placeholder_guard(Handler handler) {
        return handler.obtainMessage();
    }

    /**
     * Only the target size changes; it takes effect at the next refresh, and views beyond the new
     * size are not removed here.
     */
    @Override
    public void updateCacheSizeAndWt(int cacheSize) {
        mCacheSize = cacheSize;
    }

    ToolboxRestCallback<MopubBannerWrapper> mToolboxRestCallback = new ToolboxRestCallback<MopubBannerWrapper>() {

        @Override
        public void onStart() {
            LogHelper.d(TAG, "onStart");
        }

        @Override
        public void onSuccess(int status, MopubBannerWrapper result) {
            if (result == null) {
                // MopubBannerWrapper is null
                LogHelper.d(TAG, "onSuccess status: " + status + ", MopubBannerWrapper is null!");
            } else {
                LogHelper.d(TAG, "onSuccess status: " + status + ", MopubBannerWrapper: " + result);
                mAdCache.push(result);
                isError = false;
                Lock lock = mLock;
                try {
                    lock.lock();
                    // e.g. with single_task_num 2, the first result makes count 1 and nothing else
                    // changes; the second makes it 2, which clears isRefreshing and zeroes both
                    // counters so refresh can start a new batch.
                    int valueCount = count.incrementAndGet();
                    if (valueCount == single_task_num) {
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
        public void onFail(int status, String msg) {
            LogHelper.i(TAG, "onFail status:" + status + ", msg: " + msg);
            // Failures count toward the batch the same way successes do, so a batch ends once all
            // its loads report back, whatever their outcome.
            isError = true;
            Lock lock = mLock;
            try {
                lock.lock();
                int valueCount = count.incrementAndGet();
                if (valueCount == single_task_num) {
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

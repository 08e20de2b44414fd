package com.duapps.ad.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.entity.NativeAdDLWrapper;
import com.duapps.ad.entity.strategy.BaseChannel;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.StatsReportHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The download-ad channel ("dl"): keeps up to mCacheSize ads of the ad server for one sid, leaving
 * out apps already installed.
 */
public class ToolboxDLManager extends BaseChannel<NativeAd> {
    private static final String TAG = ToolboxDLManager.class.getSimpleName();
    private static final String NAME = "dl";
    private static final int DEFAULT_CACHE_SIZE = 1;
    private static final int DEFAULT_PN = 1;

    final List<AdData> mDatas = Collections.synchronizedList(new LinkedList<AdData>());
    private int mCacheSize;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            if (mChannelCallBack != null) {
                mChannelCallBack.loadAdTimeout(NAME, mCurrentAction);
            }
        }
    };

    public ToolboxDLManager(Context context, int sid, long wt) {
        this(context, sid, wt, DEFAULT_CACHE_SIZE);
    }

    public ToolboxDLManager(Context context, int sid, long wt, int cacheSize) {
        super(context, sid, wt);
        mCacheSize = cacheSize;
    }

    @Override
    public void refresh() {
        if (!Utils.checkNetWork(mContext)) {
            LogHelper.d(TAG, "no net");
            return;
        }
        int need = mCacheSize - getValidCount();
        if (need <= 0 || isRefreshing) {
            return;
        }
        if (wt > 0) {
            mHandler.postDelayed(mTimeout, wt);
        }
        ToolCacheManager.getInstance(mContext).getNativeOfferWall(mSID, DEFAULT_PN, mCallback, need);
    }

    @Override
    public NativeAd poll() {
        AdData data = null;
        synchronized (mDatas) {
            while (!mDatas.isEmpty()) {
                data = mDatas.remove(0);
                if (data.isValid() && !Utils.isAppInstalled(mContext, data.pkgName)) {
                    break;
                }
                data = null;
            }
        }
        StatsReportHelper.reportGetDLResult(mContext, data == null ? "FAIL" : "OK", mSID);
        if (SharedPrefsUtils.getInstance(mContext).getIsRefresh()) {
            refresh();
        }
        return data == null ? null : new NativeAdDLWrapper(mContext, data, mDataCallback);
    }

    @Override
    public int getValidCount() {
        int count = 0;
        synchronized (mDatas) {
            Iterator<AdData> iter = mDatas.iterator();
            while (iter.hasNext()) {
                AdData data = iter.next();
                if (data.isValid() && !Utils.isAppInstalled(mContext, data.pkgName)) {
                    count++;
                } else {
                    iter.remove();
                }
            }
        }
        return count;
    }

    @Override
    public int getCacheSize() {
        return mCacheSize;
    }

    @Override
    public void clearCache() {
        mDatas.clear();
    }

    @Override
    public void updateCacheSizeAndWt(int cacheSize) {
        if (cacheSize >= 0) {
            mCacheSize = cacheSize;
            wt = SharedPrefsUtils.getInstance(mContext).getDLWaitTime(mSID);
        }
    }

    final ToolboxRestCallback<AdModel> mCallback = new ToolboxRestCallback<AdModel>() {
        @Override
        public void onStart() {
            isRefreshing = true;
            isRequested = true;
        }

        @Override
        public void onSuccess(int code, AdModel result) {
            isRefreshing = false;
            List<AdData> list = new ArrayList<AdData>();
            if (code == 200 && result != null) {
                for (AdData data : result.list) {
                    if (!Utils.isAppInstalled(mContext, data.pkgName)) {
                        list.add(data);
                    }
                }
            }
            mHandler.removeCallbacks(mTimeout);
            if (list.isEmpty()) {
                StatsReportHelper.reportNoDLAd(mContext, mSID);
                isError = true;
                if (mChannelCallBack != null) {
                    mChannelCallBack.loadAdError(NAME, mCurrentAction);
                }
                return;
            }
            isError = false;
            mDatas.addAll(PreClickParser.sortListByResult(mContext, list));
            if (mChannelCallBack != null) {
                mChannelCallBack.loadAdSuccess(NAME, mCurrentAction);
            }
        }

        @Override
        public void onFail(int code, String msg) {
            LogHelper.d(TAG, "fail to get dl ads: " + msg);
            isRefreshing = false;
            isError = true;
            mHandler.removeCallbacks(mTimeout);
            if (mChannelCallBack != null) {
                mChannelCallBack.loadAdError(NAME, mCurrentAction);
            }
        }
    };
}

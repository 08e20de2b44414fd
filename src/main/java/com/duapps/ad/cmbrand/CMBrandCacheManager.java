/*
 * Keeps a cache of brand ad records fetched through ToolCacheManager, filled up to a target size
 * aSize, and turns one record at a time into a NativeAdCMBrandWrapper. refresh works out how many
 * records are missing, posts a timeout on a main-thread handler and requests that many. The
 * callback flags the load as running when it starts. On success it drops records whose app is
 * installed, sorts the rest and appends them to cmDatas; otherwise it reports an error. Success,
 * error and empty results all cancel the timeout and notify mChannelCallBack with the current
 * action. poll takes the first valid record and, when auto-refresh is on, tops the cache up again.
 */
package com.duapps.ad.cmbrand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.PreClickParser;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.base.ToolCacheManager;
import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.AdData;
import com.duapps.ad.entity.AdModel;
import com.duapps.ad.entity.strategy.BaseChannel;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.StatsReportHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 品牌广告缓存管理器
 * 
 */
@SuppressLint("HandlerLeak")
public class CMBrandCacheManager extends BaseChannel<NativeAd> {
	static final String TAG = CMBrandCacheManager.class.getSimpleName();
	/**
	 * The synchronized wrapper guards single calls only, so iteration and multi-step changes still
	 * take the explicit lock on this list, as each method here does.
	 */
	final List<AdData> cmDatas = Collections.synchronizedList(new LinkedList<AdData>());
	private static final int DEFAULT_ASIZE = 1;
	private static final int DEFAULT_PN = 1;
	/**
	 * Target number of cached records: the constructor value (1 by default), later replaced by
	 * updateCacheSizeAndWt.
	 */
	private int aSize;

	private static final int MSG_REFRESH_TIMEOUT = 3;

	public CMBrandCacheManager(Context context, int mChannelType, long loadDataTimeout, int cacheSize) {
		super(context, mChannelType, loadDataTimeout);
		aSize = cacheSize;
	}

	public CMBrandCacheManager(Context context, int mChannelType, long loadDataTimeOut) {
		this(context, mChannelType, loadDataTimeOut, DEFAULT_ASIZE);
	}

	@Override
	public NativeAd poll() {
		AdData cmData = null;
		synchronized (cmDatas) {
			// Null and invalid records at the head are discarded until a valid one is found;
			// unlike getValidCount, this does not check whether the app is installed.
			while (cmDatas.size() > 0) {
				cmData = cmDatas.remove(0);
				if (null == cmData) {
					continue;
				}
				if (cmData.isValid()) {
					break;
				}
				cmData = null;
			}

		}
		LogHelper.d(TAG, " poll title-> " + (cmData != null ? cmData.name : "null"));
		/** 若开启了自动刷新 **/
		if (SharedPrefsUtils.getInstance(mContext).getIsRefresh()) {
			refresh();
		}
		NativeAd ad = null;
		StatsReportHelper.reportGetCMBResult(mContext, cmData == null ? "FAIL" : "OK", mSID);
		if (cmData != null) {
			// The wrapper is built outside the lock and receives mDataCallback from BaseChannel.
			ad = new NativeAdCMBrandWrapper(mContext, cmData, mDataCallback);
		}
		return ad;
	}

	@Override
	public void refresh() {
		/** 检查网络 **/
		if (!Utils.checkNetWork(mContext)) {
			LogHelper.d(TAG, "no net");
			return;
		}

		/** 缓存已足够时无需请求 **/
		int validCount = getValidCount();
		// E.g. aSize 3 with one valid record requests 2; with aSize 0 no request is ever made.
		int needcount = aSize - validCount;
		if (needcount <= 0) {
			LogHelper.d(TAG, " no need refresh");
			return;
		}

		// isRefreshing is set only in callback.onStart, so this guard takes effect once the
		// request has begun.
		if (isRefreshing) {
			LogHelper.d(TAG, "ad is refreshing!");
			return;
		}

		Message message = mHandler.obtainMessage();
		message.what = MSG_REFRESH_TIMEOUT;
		// Posted before the request so that the callback, which removes it, never runs before it
		// exists.
		mHandler.sendMessageDelayed(message, wt);
		ToolCacheManager.getInstance(mContext).getCMBrandNativeWall(mSID, DEFAULT_PN, callback, needcount);
	}

	@Override
	public int getValidCount() {
		int count = 0;
		synchronized (cmDatas) {
			Iterator<AdData> iter = cmDatas.iterator();
			while (iter.hasNext()) {
				AdData cmData = iter.next();
				if (cmData != null && cmData.isValid()) {
					String packageName = cmData.pkgName;
					// A record whose app is already installed is dropped from the cache here
					// rather than counted.
					if (!Utils.isAppInstalled(mContext, packageName)) {
						count++;
					} else {
						// remove the ads
						iter.remove();
					}
				} else {
					iter.remove();
				}
			}
		}
		return count;
	}

	/**
	 * Returns a new list of the records whose package is not installed, in their original order,
	 * and leaves the input list unchanged.
	 */
	final List<AdData> checkDataInvalid(List<AdData> cmList) {
		List<AdData> ret = new ArrayList<AdData>();
		for (AdData cmData : cmList) {
			String packageName = cmData.pkgName;
			if (!Utils.isAppInstalled(mContext, packageName)) {
				ret.add(cmData);
			}
		}
		return ret;
	}

	@Override
	public void clearCache() {
		synchronized (cmDatas) {
			cmDatas.clear();
		}
	}

	@Override
	public void updateCacheSizeAndWt(int size) {
		// A negative size is ignored and keeps both aSize and wt; zero is accepted and makes
		// refresh skip every request.
		if (size >= 0) {
			aSize = size;
			// The wait time is re-read from preferences for mSID rather than taken from the
			// argument.
			wt = SharedPrefsUtils.getInstance(mContext).getCMBWaitTime(mSID);
		}
	}

	@Override
	public int getCacheSize() {
		return aSize;
	}


	// 缓存请求
	ToolboxRestCallback<AdModel> callback = new ToolboxRestCallback<AdModel>() {

		@Override
		public void onStart() {
			LogHelper.i(TAG, "start load cache data--");
			// The running and requested flags are set when the request starts, not in refresh.
			isRefreshing = true;
			isRequested = true;
		}

		@Override
		public void onSuccess(int code, AdModel result) {
			// Cleared before any branch, so every response, good or bad, allows the next refresh.
			isRefreshing = false;

			// A non-200 code or null body reports an error but, unlike onFail, leaves isError
			// unset.
			if (code != 200 || result == null) {
				mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
				LogHelper.d(TAG, "mChannelCallBack: " +String.valueOf(mChannelCallBack));
				if (mChannelCallBack != null) {
					mChannelCallBack.loadAdError("cmbrand", mCurrentAction);
					LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
				}
				return;
			}

			/** 过滤已安装的应用后排序 **/
			List<AdData> resList = PreClickParser.sortListByResult(mContext, checkDataInvalid(result.list));

			synchronized (cmDatas) {
				// An empty list after filtering counts as no ad.
				if (resList.size() <= 0) {
					mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
					/** 请求数据为空时上报无广告 **/
					StatsReportHelper.reportNoCMBAd(mContext, mSID);
					LogHelper.d(TAG, "mChannelCallBack: " +String.valueOf(mChannelCallBack));
					if (mChannelCallBack != null) {
						mChannelCallBack.loadAdError("cmbrand", mCurrentAction);
						LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
					}
					return;
				}

				// Records are appended after any still cached, so older valid records are polled
				// first.
				cmDatas.addAll(resList);
				LogHelper.i(TAG, "store data into cache list -- list.size = " + cmDatas.size());
			}
			mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
			LogHelper.d(TAG, "mChannelCallBack: " +String.valueOf(mChannelCallBack));
			if (mChannelCallBack != null) {
				mChannelCallBack.loadAdSuccess("cmbrand", mCurrentAction);
				LogHelper.d(TAG, "mChannelCallBack: loadAdSuccess ...");
			}
		}

		@Override
		public void onFail(int code, String msg) {
			LogHelper.i(TAG, "fail to get cache -" + msg);
			isError= true;
			isRefreshing = false;
			// Removing the timeout here keeps a failed request from also producing a timeout
			// notification later.
			mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
			LogHelper.d(TAG, "mChannelCallBack: " +String.valueOf(mChannelCallBack));
			if (mChannelCallBack != null) {
				mChannelCallBack.loadAdError("cmbrand", mCurrentAction);
				LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
			}
		}
	};

	/**
	 * Bound to the main looper, so the timeout notification runs on the UI thread. It only
	 * notifies; a late response still updates the cache and sends its own result.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_TIMEOUT:
				LogHelper.d(TAG, "mChannelCallBack: " +String.valueOf(mChannelCallBack));
				if (mChannelCallBack != null) {
					mChannelCallBack.loadAdTimeout("cmbrand", mCurrentAction);
					LogHelper.d(TAG, "mChannelCallBack: loadAdTimeout ...");
				}
				break;
			default:
				break;
			}
		}
	};

}

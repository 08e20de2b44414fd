/*
 * Loads trending search terms from the Yahoo trending view library and keeps them as a one-entry
 * cache for an ad channel. refresh starts a load only when no load is running and the cache holds
 * no fresh entry. It posts a timeout message on a main-thread handler, then builds the load
 * configuration and starts the load. The listener either stores all returned TextViews as a single
 * NativeAdBuzzWrapper or records an error. Success and error both drop the pending timeout, notify
 * mChannelCallBack with the current action, and report the elapsed time to stats. poll hands out
 * the cached entry and may start the next load straight away.
 */
package com.duapps.ad.buzz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.entity.strategy.BaseChannel;
import com.duapps.ad.stats.StatsReportHelper;
import com.daldato.c.res.DimenRes;
import com.yahoo.search.android.trending.settings.Builder;
import com.yahoo.search.android.trending.view.TrendingView;
import com.yahoo.search.android.trending.view.TrendingViewListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class BuzzManager extends BaseChannel{
	static final String TAG = BuzzManager.class.getSimpleName();
	private static final int DEFAULT_CACHE_SIZE = 1;
	private static final int BUZZ_COUNT_DEFAULT = 10;// 单次请求Buzz资讯的个数
	private static final int MSG_REFRESH_TIMEOUT = 3;
	
	/**
	 * Every access in this class locks the list itself, so the listener, poll, getValidCount and
	 * clearCache never see it half-changed.
	 */
	final List<NativeAdBuzzWrapper> mCacheAds = new LinkedList<NativeAdBuzzWrapper>();
	private TrendingView mTrendingView;
	// Yahoo渠道的数据来源标记，用于区分数据来源
	private String mSourceTag = "";
	private static final int SUCCESS_CODE = 1;
	private TrendingViewListener mITrendingViewListener = new TrendingViewListener() {

		@Override
		public void onTrendingViewReady(ArrayList<TextView> views) {
			LogHelper.d(TAG, "onTrendingViewReady size --> " + views.size());
			//将请求到的多条数据先全部清除,仅保存一条即可
			synchronized (mCacheAds) {
				mCacheAds.clear();
				// All returned views go into one wrapper, and this is the only place entries are
				// added, right after a clear, so the cache holds at most this single entry.
				NativeAdBuzzWrapper buzzAd = new NativeAdBuzzWrapper(mContext, views);
				mCacheAds.add(buzzAd);
			}
			// The timeout message is dropped on success and on error.
			mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
			LogHelper.d(TAG, "mChannelCallBack: " +String.valueOf(mChannelCallBack));
			if (mChannelCallBack != null) {
				mChannelCallBack.loadAdSuccess("buzz", mCurrentAction);
				LogHelper.d(TAG, "mChannelCallBack: loadAdSuccess ...");
			}
			result(SUCCESS_CODE);
		}

		@Override
		public void onTrendingViewError(int errorCode, String errorMessage) {
			isError = true;
			mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
			
			LogHelper.d(TAG, "mChannelCallBack: " +String.valueOf(mChannelCallBack));
			if (mChannelCallBack != null) {
				mChannelCallBack.loadAdError("buzz", mCurrentAction);
				LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
			}
			result(errorCode);
		}

		private void result(int errorCode) {
			// Clearing isRefreshing here is what lets the next refresh call start a new load; the
			// timeout handler leaves it unchanged.
			isRefreshing = false;
			// The duration is measured from startTime, which is set just before load in
			// initCustomizedTrendingView; elapsedRealtime is used so wall-clock changes don't skew
			// it.
			StatsReportHelper.reportBZEnd(mContext, mSID, errorCode,
					SystemClock.elapsedRealtime() - startTime);
			LogHelper.d(TAG, "Refresh result: code = " + errorCode);
		}
	};
	long startTime;
	/**
	 * Bound to the main looper, so the timeout notification runs on the UI thread whatever thread
	 * posted it.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_TIMEOUT:
				LogHelper.d(TAG, "mChannelCallBack: " +String.valueOf(mChannelCallBack));
				if (mChannelCallBack != null) {
					// Only notifies the callback; a load that answers after this still fills the
					// cache and sends its own success or error.
					mChannelCallBack.loadAdTimeout("buzz", mCurrentAction);
					LogHelper.d(TAG, "mChannelCallBack: loadAdTimeout ...");
				}
				break;
			}
		}
	};
	/**
	 * Field initializers run after the BaseChannel constructor returns, so this reads mContext as
	 * that constructor left it; the id may be null, as getSearchBuzzAppid shows.
	 */
	private String mSearchBuzzAppId = getSearchBuzzAppid(mContext);
	private int mSearchBuzzCount = BUZZ_COUNT_DEFAULT;
	
	public BuzzManager(Context mContext, int mChannelType, long wt) {
		super(mContext, mChannelType, wt);
		// The tag is the channel type as decimal text, e.g. channel type 6 gives "6", and is
		// passed to the load config as its type tag.
		mSourceTag = mChannelType + "";
	}

	@Override
	public void refresh() {
		// A call while a load is pending is ignored rather than starting a parallel load.
		if(isRefreshing){
			return;
		}
		int acount = getValidCount();
		// Any fresh entry is enough, matching the fixed cache size of one; getValidCount also
		// drops expired entries as it counts.
		if(acount > 0){
			LogHelper.d(TAG, "buzz validAdCount is" + acount);
			return;
		}
		LogHelper.d(TAG, " is refreshing ");
		isRefreshing = true;
		isRequested = true;

		// Each load gets a new TrendingView, and the previous one is simply replaced.
		mTrendingView = new TrendingView();
		
		//加载Buzz资讯数据
		initCustomizedTrendingView(mSearchBuzzCount);
	}
	
	@Override
	public Object poll() {
		NativeAdBuzzWrapper ad = null;
		synchronized (mCacheAds) {
			while (mCacheAds.size() > 0) {
				ad = mCacheAds.remove(0);
				if (null == ad) {
					continue;
				}
				if (ad.isValid()) {
					break;
				} else {
					ad.destroy();
					ad = null;
				}
			}
		}
		StatsReportHelper.reportGetBZResult(mContext, ad == null ? "FAIL" : "OK", mSID);
		if (SharedPrefsUtils.getInstance(mContext).getIsRefresh()) {
			// The entry was just removed, so getValidCount inside refresh usually sees zero and
			// starts the next load at once, unless one is already running.
			refresh();
		}
		return ad;
	}

	@Override
	public int getValidCount() {
		int count = 0;
		synchronized (mCacheAds) {
			Iterator<NativeAdBuzzWrapper> iter = mCacheAds.iterator();
			while (iter.hasNext()) {
				NativeAdBuzzWrapper ad = iter.next();
				if (ad != null && ad.isValid()) {
					count++;
				} else {
					iter.remove();
				}
			}
		}
		return count;
	}

	@Override
	public void updateCacheSizeAndWt(int waitTime) {
	}

	@Override
	public int getCacheSize() {
		return DEFAULT_CACHE_SIZE;
	}

	@Override
	public void clearCache() {
		synchronized (mCacheAds) {
			mCacheAds.clear();
		}
	}

	@Override
	public void onDestroy() {
	}
	
	/**
	 * Reads the app id from the application's manifest meta-data under the key search_buzz_appid.
	 * Returns null when the package lookup fails, when there is no meta-data, or when the key is
	 * absent.
	 */
	public static String getSearchBuzzAppid(Context mContext) {
	      String appid = null;
	      try {
	         ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(
	               mContext.getPackageName(), PackageManager.GET_META_DATA);
	         // Leaves appid null if the manifest has no meta-data at all.
	         if (ai.metaData != null) {
	            appid = ai.metaData.getString(
	                  "search_buzz_appid");
	         }
	      } catch (NameNotFoundException e) {
	      }
	      return appid;
	   }
	
	private void initCustomizedTrendingView(int count) {
		if (mTrendingView != null) {
			
			// The timeout is posted before the load starts so that a listener callback, which
			// removes it, cannot arrive before it exists and leave a stale timeout behind.
			Message message = mHandler.obtainMessage();
			message.what = MSG_REFRESH_TIMEOUT;
			// wt is a delay in milliseconds; e.g. 2000 fires loadAdTimeout two seconds after this
			// point unless success or error removes it first.
			mHandler.sendMessageDelayed(message, wt);
			
			Builder config = new Builder(mSearchBuzzAppId, "default");
			config.setTermCount(count);
			// The icon size comes from a dimension resource as whole pixels and is applied as both
			// width and height.
			int size = mContext.getResources().getDimensionPixelOffset(DimenRes.yahoo_search_buzz_icon_size);
			config.setIconSize(size,size);
			config.setTypeTag(mSourceTag);
			startTime = SystemClock.elapsedRealtime();
			mTrendingView.load(mContext, mITrendingViewListener, config.build());
		}
	}
}

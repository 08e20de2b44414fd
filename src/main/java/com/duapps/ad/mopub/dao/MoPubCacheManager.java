/*
 * Keeps a per-sid cache of MoPub native ads topped up to a target size and hands them out wrapped
 * as NativeAd objects. refresh works out how many valid ads are missing and posts a message to a
 * main-looper Handler. The Handler then issues that many loads, rotating through the configured ad
 * unit ids. Each load runs LoadAdTask, whose results come back through mToolboxRestCallback; that
 * callback pushes ads into the cache and reports to the channel callback. Two counters,
 * single_task_num (requests issued) and count (requests returned), gate refresh so that a new
 * batch starts only after every reply of the previous batch has arrived.
 */
package com.duapps.ad.mopub.dao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duapps.ad.AdError;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.base.ToolboxLicenseManager;
import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.base.Utils;
import com.duapps.ad.entity.strategy.BaseChannel;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.mopub.NativeAdMoPubWrapper;
import com.duapps.ad.mopub.cache.MoPubNativeAdCache;
import com.duapps.ad.mopub.model.MPData;
import com.duapps.ad.mopub.task.LoadAdTask;
import com.duapps.ad.stats.StatsReportHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MoPubCacheManager extends BaseChannel {
	private static final int DEFAULT_CACHE_SIZE = 1;
	static final String TAG = MoPubCacheManager.class.getSimpleName();
	/**
	 * The leading zeros make this an octal literal, whose value is 3.
	 */
	private final static int MSG_REFRESH_TIMEOUT = 00003;
	private final static int MSG_REFRESH_AD_LIST = 1001;

	/** ad缓存队列管理数据对象 */
	MoPubNativeAdCache mAdCache = null;
	/**
	 * Ever-increasing index, taken modulo the id list size, so successive requests cycle through
	 * the ad unit ids.
	 */
	int mIndexAdunitIDs = 0;
	/**
	 * Number of requests in the current batch; zero means no batch is pending.
	 */
	int single_task_num = 0;
	/**
	 * Number of replies received in the current batch; when it reaches single_task_num, both
	 * counters are reset to zero.
	 */
	AtomicInteger count = new AtomicInteger(0);
	private final Lock mLock = new ReentrantLock();
	
	private ToolboxRestCallback<MPData> mToolboxRestCallback = new ToolboxRestCallback<MPData>() {

		@Override
		public void onStart() {
			LogHelper.d(TAG, "onStart");
			// isRefreshing stays true until a success or the last failure of a batch, which blocks
			// refresh calls in the meantime.
			isRefreshing = true;
			isRequested = true;
			LogHelper.d(TAG, "开始拉取MoPub广告数据");
		}

		@Override
		public void onSuccess(int status, MPData obj) {
			isRefreshing = false;
			if (obj == null) {
				LogHelper.d(TAG, "onSuccess status: " + status + ", MPData is null!");
				// A null result still counts as a returned request, but the pending timeout
				// message is not removed.
				if( count.incrementAndGet() == single_task_num ){
					single_task_num = 0;
					count.set(0);
				}
			}else{
				mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
				LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
				if(mChannelCallBack != null){
					mChannelCallBack.loadAdSuccess("mopub", mCurrentAction);
					LogHelper.d(TAG, "mChannelCallBack: loadAdSuccess ...");
				}
				LogHelper.d(TAG, "onSuccess status: " + status + ", MPData:" + obj);
				mAdCache.push(obj);
				isError = false;
				/* 判断下当前请求队列的请求是否已全部返回 */
				Lock lock = mLock;
				try{
					lock.lock();
					if( count.incrementAndGet() == single_task_num ){
						single_task_num = 0;
						count.set(0);
					}
				}finally{
					lock.unlock();
				}
			}
		}

		@Override
		public void onFail(int status, String msg) {
			LogHelper.i(TAG, "onFail status:" + status + ", msg: " + msg);
			isError = true;
			mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
			LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
			if(mChannelCallBack != null){
				mChannelCallBack.loadAdError("mopub", mCurrentAction);
				LogHelper.d(TAG, "mChannelCallBack: loadAdError ...");
			}
			/* 判断下当前请求队列的请求是否已全部返回 */
			Lock lock = mLock;
			try{
				lock.lock();
				// Only the last reply of a failing batch clears isRefreshing; a success clears it
				// at once.
				if( count.incrementAndGet() == single_task_num ){
					isRefreshing = false;
					single_task_num = 0;
					count.set(0);
				}
			}finally{
				lock.unlock();
			}
		}
	};

	private int mCacheSize;

	public MoPubCacheManager(Context context, int sid, long wt, int cacheSize) {
		super(context, sid, wt);
		mCacheSize = cacheSize;
		mAdCache = new MoPubNativeAdCache();
	}

	public MoPubCacheManager(Context context, int sid, long wt) {
		this(context, sid, wt, DEFAULT_CACHE_SIZE);
	}

	@Override
	public void refresh() {
		if (mCacheSize == 0) {
			LogHelper.d(TAG, "refresh: cacheSize is zero");
			return;
		}
		// isRefreshing and isRequested are set only in onStart, so they are inherited from
		// BaseChannel.
		if (isRefreshing || !Utils.checkNetWork(this.mContext)) {
			LogHelper.d(TAG, "doRefresh: if (isRefreshing || !Utils.checkNetWork(mContext))");
			return;
		}
		Lock lock = mLock;
		try{
			/* 同一时间，同时只能有一个任务 */
			lock.lock();
			if (single_task_num == 0 && count.intValue() == 0 ) { /* 当前队列里面没有未完成的请求 */
				// Deficit to fill, for example cacheSize 3 with 1 valid ad gives 2 requests;
				// getValidCount also drops expired ads.
				int size = mCacheSize - mAdCache.getValidCount();
				if (size <= 0) {
		        	return;
		        }
				single_task_num = size;
		        // Request sending is moved onto the main looper, and the actual loop over
		        // single_task_num happens in handleMessage.
		        Message message = mHandler.obtainMessage();
		        message.what = MSG_REFRESH_AD_LIST;
		        mHandler.sendMessage(message);
			}
		}finally{
			lock.unlock();
		}
	}

	@Override
	public NativeAd poll() {
		// Expired ads are discarded until a valid one or null is found.
		MPData weather = mAdCache.poll();
		while(weather != null && !weather.isValid()){
			weather = mAdCache.poll();
		}
		// 上报得到的结果状态
		LogHelper.d(TAG, "上报获取Mopub广告数据结果");
		/* 根据Mopub 补源情况来进行相应的埋点上报 */
		StatsReportHelper.reportGetMoPubResult(mContext, weather == null ? "FAIL" : "OK", mSID);
		/* 配置允许时，每次读取数据后都进行刷新 */
		if( SharedPrefsUtils.getInstance(mContext).getIsRefresh() ){
			refresh();
		}
		if (weather == null) {
			return null;
		}
		NativeAdMoPubWrapper wrapper = new NativeAdMoPubWrapper(mContext, weather);
		// The wrapper reports through mDataCallback, which is inherited from BaseChannel.
		wrapper.setMobulaAdListener(mDataCallback);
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

	final void doRefresh(String key) {
		// Marks the manager as refreshing before the network check, so an offline start goes
		// through onFail and is counted as returned.
		mToolboxRestCallback.onStart();
		if (!Utils.checkNetWork(this.mContext)) {
			mToolboxRestCallback.onFail(1000, AdError.NETWORK_ERROR.getErrorMessage());
			LogHelper.d(TAG, "doRefresh: if (!Utils.checkNetWork(mContext))");
			return;
		}
		
		Message message = mHandler.obtainMessage();
		message.what = MSG_REFRESH_TIMEOUT;
		// The timeout message is removed in onSuccess with a non-null result and in onFail.
		mHandler.sendMessageDelayed(message, wt );
		// run is called directly, so the request setup executes on the Handler's main thread.
		new LoadAdTask(mContext, key, mSID, mToolboxRestCallback).run();
	}
	
	/* 刷新列表：按待补充的数量依次发起请求 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_AD_LIST:
				for (int i = 0 ; i < single_task_num ; i++ ) {
					List<String> mopubIDs = ToolboxLicenseManager.getInstance(mContext).getMoPubId(mSID);
					// With no ids configured, the batch is abandoned: the counters are reset so a
					// later refresh can start again, and the error is reported once.
					if(mopubIDs == null || mopubIDs.size() == 0){
						single_task_num = 0;
						count.set(0);
						LogHelper.d(TAG, "MoPubDataSource  mopubId is NULL.");
						if(mChannelCallBack != null)
							mChannelCallBack.loadAdError("mopub", mCurrentAction);
						break;
					}
					// Example: with ids [A, B] and index 0, a batch of 3 uses A, B, A, and the
					// next batch starts at B.
					String mopubId = mopubIDs.get(mIndexAdunitIDs++ % mopubIDs.size());
					LogHelper.d(TAG, "MoPubDataSource  mopubId = " + mopubId);
					doRefresh(mopubId);
				}
				break;
			case MSG_REFRESH_TIMEOUT:
		        LogHelper.d(TAG, "mChannelCallBack: " + String.valueOf(mChannelCallBack));
				if(mChannelCallBack != null){
					mChannelCallBack.loadAdTimeout("mopub", mCurrentAction);
					LogHelper.d(TAG, "mChannelCallBack: loadAdTimeout ...");
				}
			default:
				break;
			}
		}
	};

	@Override
	public int getCacheSize() {
		return mCacheSize;
	}

	@Override
	public void updateCacheSizeAndWt(int cacheSize) {
		// The new size takes effect at the next refresh, when the deficit is computed again.
		mCacheSize = cacheSize;
	}
}

/*
 * Performs one MoPub native ad request for an ad unit id and converts the JSON reply into an
 * MPData. run builds the request through MoPubNativeEx and sends it only if SharedPrefsUtils
 * allows another pull for this id and sid. The listener later reports the outcome to
 * StatsReportHelper with the elapsed time, resets the pull counter, and passes either an MPData or
 * a failure code to the ToolboxRestCallback.
 */
package com.duapps.ad.mopub.task;

import android.content.Context;
import android.os.SystemClock;

import com.duapps.ad.AdError;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.base.ToolboxLicenseManager;
import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.mopub.MoPubConfig;
import com.duapps.ad.mopub.model.MPData;
import com.duapps.ad.mopub.util.Numbers;
import com.duapps.ad.stats.StatsReportHelper;
import com.mopub.nativeads.MoPubNativeEx;
import com.mopub.network.AdRequest;
import com.mopub.network.AdResponse;
import com.mopub.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.locks.ReentrantLock;

public class LoadAdTask implements Runnable {
	final String TAG = LoadAdTask.class.getName();
	Context mContext = null;
	String mMopubId = null;
	ToolboxRestCallback<MPData> mToolboxRestCallback = null;
	int mSid;
	long mStartTime;

	public LoadAdTask(Context context, String mopubId, int sid, ToolboxRestCallback<MPData> toolboxRestCallback) {
		mContext = context;
		mMopubId = mopubId;
		mSid = sid;
		mToolboxRestCallback = toolboxRestCallback;
	}

	@Override
	public void run() {
		// Start point for the durations sent to reportMoPubEnd; it uses elapsedRealtime, so clock
		// changes do not affect them.
		mStartTime = SystemClock.elapsedRealtime();
		try {
			/* 创建Mopub Native广告请求对象 */
			MoPubNativeEx adLoader = new MoPubNativeEx(mContext, mMopubId, mMopubAdrequestListener);

			// 获取Mopub广告请求URL
			String requestUrl = adLoader.getRequestURL();
			LogHelper.d(TAG, "requestUrl: " + requestUrl);

			/* 限制同一广告位的请求频率 */
			ReentrantLock lock = new ReentrantLock();
			try {
				lock.lock();
				// The throttle key joins id and sid as text, for example "abc" and sid 7 give
				// "abc7".
				if (SharedPrefsUtils.getInstance(mContext).isPullEnable(mMopubId + mSid)) {
					adLoader.requestNativeAd(requestUrl);
				} else {
					mToolboxRestCallback.onFail(1002, "This url is request too frequently.");
					LogHelper.d(TAG, "This url is request too frequently.");
				}
			} finally {
				lock.unlock();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building or sending the request becomes failure 4001, and the
			// end report is sent with status -102.
			mToolboxRestCallback.onFail(4001, e.toString());
			StatsReportHelper.reportMoPubEnd(mContext, mSid, -102, SystemClock.elapsedRealtime() - mStartTime);
		}
	}

	private AdRequest.Listener mMopubAdrequestListener = new AdRequest.Listener() {

		@Override
		public void onErrorResponse(VolleyError volleyError) {
			/* 重置请求次数 */
			SharedPrefsUtils.getInstance(mContext).resetPullTimes(mMopubId + mSid);
			/* 通知请求失败 */
			mToolboxRestCallback.onFail(2001, AdError.INTERNAL_ERROR.getErrorMessage());
			LogHelper.d(TAG, volleyError.toString());
			LogHelper.d(TAG, "拉取Mopub广告数据失败!");
			/* 上报拉取数据状态 */
			StatsReportHelper.reportMoPubEnd(mContext, mSid, 2001, SystemClock.elapsedRealtime() - mStartTime);
		}

		@Override
		public void onSuccess(AdResponse response) {
			try {
				LogHelper.d(TAG, "拉取Mopub广告数据成功!");
				/* 上报拉取数据状态 */
				StatsReportHelper.reportMoPubEnd(mContext, mSid, 200, SystemClock.elapsedRealtime() - mStartTime);
				/* 重置请求次数 */
				SharedPrefsUtils.getInstance(mContext).resetPullTimes(mMopubId + mSid);
				JSONObject dataObject = null;
				// A null response fails with 4001, and a response without JSON fails with 4000.
				if (response == null) {
					mToolboxRestCallback.onFail(4001, "AdResponse is Null.");
					LogHelper.d(TAG, "Mopub 广告数据返回为空!");
					return;
				}
				if (!response.hasJson()) {
					mToolboxRestCallback.onFail(4000, MoPubConfig.INVALID_ADUNIT_ERROR.getErrorMessage());
					LogHelper.d(TAG, "Mopub 无JSON广告数据!");
					return;
				}
				// 构造成统一的广告请求数据对象
				MPData resultObj = new MPData();
				resultObj.ts = System.currentTimeMillis();
				dataObject = response.getJsonBody();
				// imptracker and clktracker are required; if either is missing, a JSONException is
				// thrown and reported through onFail with 4001.
				JSONArray imp_trackers = dataObject.getJSONArray("imptracker");
				resultObj.impressionTrackerUrl = imp_trackers;
				resultObj.clickTrackerUrl = dataObject.getString("clktracker");
				resultObj.adUnitId = mMopubId;
				resultObj.id = -1999;
				// A non-string value in any of these optional fields throws ClassCastException,
				// which is reported through onFail.
				resultObj.iconUrl = (String) dataObject.opt("iconimage");
				resultObj.imageUrl = (String) dataObject.opt("mainimage");
				resultObj.name = (String) dataObject.opt("title");
				resultObj.buttonDes = (String) (dataObject.opt("ctatext"));
				resultObj.pts = Numbers.parseFloat(dataObject.opt("starrating"));
				resultObj.shortDesc = (String) dataObject.opt("text");
				resultObj.playUrl = (String) dataObject.opt("clk");
				resultObj.openType = 1;
				resultObj.license = ToolboxLicenseManager.getInstance(mContext).getLicense();
				resultObj.sid = mSid;
				resultObj.sType = "mopub";
				// The callback receives the ad only after every field is filled in, so a parse
				// error never delivers a partial MPData.
				mToolboxRestCallback.onSuccess(200, resultObj);
				LogHelper.d(TAG, "Mopub 服务器返回结果:" + dataObject.toString());
			} catch (JSONException | ClassCastException e) {
				e.printStackTrace();
				mToolboxRestCallback.onFail(4001, e.toString());
				LogHelper.d(TAG, "MoPub解析广告数据异常: " + e.toString());
			}
		}
	};
}

/*
 * Fallback dependency DuVideoAdSDK holds until init installs another. Reports and ad fetches do
 * nothing, common params are an empty list, priority is just the requested stype, and logging goes
 * to Logcat at info level whatever level is passed. Preferences and the network check come from
 * VideoSDKDependency.
 */
package com.duapps.ad.video.internal;

import android.content.Context;
import android.util.Log;

import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.entity.AdModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

final class DefaultVideoSDKDependency extends VideoSDKDependency {

	@Override
	public void addSids(Context context, int sid) {
		// Writes straight into DuVideoAdSDK's set; DuVideoAdSDK.addSid then adds the same sid
		// again, and the set keeps one copy.
		DuVideoAdSDK.mVideoSids.add(sid);
	}

	@Override
	public List<String> getPriority(Context context, int sid, String stype) {
		// For example, stype "download" yields ["download"].
		List<String> priority = new ArrayList<String>(2);
		priority.add(stype);
		return priority;
	}

	@Override
	public void log(int level, String tag, String msg) {
		Log.i(tag, msg);
	}

	@Override
	public void reportVideoShow(Context context, String type, String data) {
	}

	@Override
	public void reportVideoClick(Context context, String type, String data) {
	}

	@Override
	public void reportNormalEvent(Context context, String data) {
	}

	@Override
	public List<NameValuePair> getCommonParams(Context context) {
		return new ArrayList<NameValuePair>();
	}

	/**
	 * The callback is never invoked by this implementation.
	 */
	@Override
	public void getRewardedVideoAds(Context context, int pageindex, int size, ToolboxRestCallback<AdModel> callback,
			int allRecent) {
	}

}

/*
 * Host-supplied services the video SDK relies on. DuVideoAdSDK keeps one instance in its static
 * dependency field, replaced by init, and forwards preferences, network checks, common params,
 * priorities, ad fetches, sid registration and logging to it. VideoReportHelper sends all its
 * show, click and normal events through the three report methods.
 */
package com.duapps.ad.video.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.duapps.ad.base.ToolboxRestCallback;
import com.duapps.ad.entity.AdModel;

import java.util.List;

import org.apache.http.NameValuePair;

public interface IVideoSDKDependency {

	/**
	 * Called by DuVideoAdSDK.init; the result becomes the store behind VideoSharedPrefs.
	 */
	SharedPreferences provideSharedPrefs(Context context);
	
	boolean checkNetwork(Context context);

	List<NameValuePair> getCommonParams(Context context);
	
	/**
	 * DuVideoAdSDK.getPriority always passes "download" as stype.
	 */
	List<String> getPriority(Context context, int sid, String stype);

	void getRewardedVideoAds(Context context, int pageindex, int size, ToolboxRestCallback<AdModel> callback, int allRecent);

	void reportVideoShow(Context context, String stype, String data);

	void reportVideoClick(Context context, String stype, String data);

	void reportNormalEvent(Context context, String data);
	
	void addSids(Context context, int sid);

	void log(int level, String tag, String msg);
}

/*
 * Partial IVideoSDKDependency that supplies the preferences store and the network check, leaving
 * reporting, params, priorities, ad fetch, sid registration and logging to subclasses such as
 * DefaultVideoSDKDependency.
 */
package com.duapps.ad.video.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.duapps.ad.video.utils.VideoSDKUtils;

public abstract class VideoSDKDependency implements IVideoSDKDependency {

	private SharedPreferences videoPrefs;
	private boolean inited = false;

	/**
	 * The first call opens the private "video_pref_def" file through the given context and caches
	 * it; later calls return the cached instance whatever context they pass.
	 */
	@Override
	public SharedPreferences provideSharedPrefs(Context context) {
		if (!inited) {
			videoPrefs = context.getSharedPreferences("video_pref_def", Context.MODE_PRIVATE);
			inited = true;
		}
		return videoPrefs;
	}

	@Override
	public boolean checkNetwork(Context c) {
		return VideoSDKUtils.checkNetWork(c);
	}

}

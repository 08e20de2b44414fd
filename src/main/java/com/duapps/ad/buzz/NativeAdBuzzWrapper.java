/*
 * Wraps the list of trending TextViews from one load as a NativeAd, so the channel cache can hold
 * and hand it out like other ads. It records its creation time and counts as valid for 30 minutes.
 * getRealData returns the view list, while most other NativeAd accessors return null or 0, or do
 * nothing.
 */
package com.duapps.ad.buzz;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdBuzzWrapper implements NativeAd{

	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes.
	 */
	private static final long TTL_VALID = 30 * 60 * 1000;
	// add updateTime when an object was created
	private long updateTime = 0L;
	private ArrayList<TextView> mBuzzView = null;
	public NativeAdBuzzWrapper(Context context, ArrayList<TextView> trendingView) {
		updateTime = System.currentTimeMillis();
		mBuzzView = trendingView;
	}
	public boolean isValid() {
		// check updateTime and now
		long ttl = System.currentTimeMillis() - updateTime;
		// The lower bound rejects a negative age, which occurs if the system clock is set back
		// after creation; e.g. an age of 1,799,999 ms is valid, and 1,800,000 ms is not.
		return ttl < TTL_VALID && ttl >= 0;
	}

	@Override
	public String getId() {
		return null;
	}

	@Override
	public int getAdChannelType() {
		return 6;
	}

	@Override
	public String getAdCoverImageUrl() {
		return null;
	}

	@Override
	public String getAdIconUrl() {
		return null;
	}

	@Override
	public String getAdSocialContext() {
		return null;
	}

	@Override
	public String getAdCallToAction() {
		return null;
	}

	@Override
	public String getAdBody() {
		return null;
	}

	@Override
	public String getAdTitle() {
		return null;
	}

	@Override
	public float getAdStarRating() {
		return 0;
	}

	@Override
	public String getGifUrl() {
		return null;
	}

	@Override
	public String getPkgName() {
		return null;
	}

	@Override
	public String getBrand() {
		return null;
	}

	@Override
	public void registerViewForInteraction(View view) {

	}
	
	@Override
	public void registerViewForInteraction(View view, List<View> clickViews) {

	}

	@Override
	public void unregisterView() {
	}

	@Override
	public void destroy() {
		// After destroy, getRealData returns null; BuzzManager calls this on expired entries it
		// discards in poll.
		mBuzzView = null;
	}
	
	@Override
	public void setMobulaAdListener(DuAdDataCallBack dataCallback) {
	}
	
	@Override
	public String getSourceType() {
		return "buzz";
	}
	@Override
	public int getAdmobAdType() {
		return 0;
	}
	@Override
	public String getAdSource() {
		return "buzz";
	}

	@Override
	public View getCardView() {
		return null;
	}

	@Override
	public Object getRealData() {
		// Returns the same list object the constructor received.
		return mBuzzView;
	}
}

package com.duapps.ad.mopub.task;

import android.content.Context;

import com.duapps.ad.mopub.action.MopubImpressionReporter;
import com.duapps.ad.mopub.model.MPData;
import com.duapps.ad.mopub.model.RPImpressionData;

/**
 * Copies the tracker fields of a fetched ad into an RPImpressionData and, when run, hands it to
 * MopubImpressionReporter.
 */
public class ImpressionReportTask implements Runnable{

	private Context mContext = null;
	private RPImpressionData mMoPubData = null;
	
	public ImpressionReportTask(Context context, MPData nativeAd) {
		// If either argument is null, both fields stay null, and run then gives the reporter a
		// null context and null data.
		if(nativeAd != null && context != null){
			mContext = context;
			mMoPubData = new RPImpressionData();
			mMoPubData.adUnitId = nativeAd.adUnitId;
			mMoPubData.clickTrackerUrl = nativeAd.clickTrackerUrl;
			mMoPubData.impressionTrackerUrl = nativeAd.impressionTrackerUrl;
			mMoPubData.time = nativeAd.ts;
		}
	}


	@Override
	public void run() {
		MopubImpressionReporter clickReporter = new MopubImpressionReporter(mContext);
		clickReporter.reportData(mMoPubData);
	}
}

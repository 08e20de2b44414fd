/*
 * Copies the click-relevant fields of a fetched ad into an RPClickData and, when run, hands it to
 * MopubClickReporter.
 */
package com.duapps.ad.mopub.task;

import android.content.Context;

import com.duapps.ad.mopub.action.MopubClickReporter;
import com.duapps.ad.mopub.model.MPData;
import com.duapps.ad.mopub.model.RPClickData;

public class ClickReportTask implements Runnable{

	private Context mContext = null;
	private RPClickData mRPData = null;
	
	public ClickReportTask(Context context, MPData nativeAd) {
		// If either argument is null, both fields stay null and run passes null data and context
		// to the reporter.
		if(nativeAd != null && context != null){
			mContext = context;
			mRPData = new RPClickData();
			mRPData.adUnitId = nativeAd.adUnitId;
			mRPData.clickTrackerUrl = nativeAd.clickTrackerUrl;			
			mRPData.time = nativeAd.ts;
		}
	}


	@Override
	public void run() {
		MopubClickReporter clickReporter = new MopubClickReporter(mContext);
		clickReporter.reportData(mRPData);
	}
}

/*
 * Holds one pending impression report with its impression tracker URL array, click tracker URL, ad
 * unit and timestamp.
 */
package com.duapps.ad.mopub.model;

import org.json.JSONArray;

public class RPImpressionData {
	public String adUnitId;
	public String clickTrackerUrl; //点击域名
	public JSONArray impressionTrackerUrl; //曝光域名
	public long time;
	public int failCount = 0;
	
	@Override
	public boolean equals(Object o){
		boolean ret = false;
		if(o != null){
			RPImpressionData data = (RPImpressionData)o;
			if(impressionTrackerUrl.equals(data.impressionTrackerUrl) && clickTrackerUrl.equals(data.clickTrackerUrl))
				ret = true;
		}
		return ret;
	}
}

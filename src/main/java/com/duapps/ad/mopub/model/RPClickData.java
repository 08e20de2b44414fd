/*
 * Holds one pending click report, identified by its click tracker URL together with its ad unit
 * and timestamp.
 */
package com.duapps.ad.mopub.model;

public class RPClickData {
	public String adUnitId;
	public String clickTrackerUrl; //点击域名
	public long time;
	public int failCount = 0;
	
	@Override
	public boolean equals(Object o){
		boolean ret = false;
		if(o != null){
			RPClickData data = (RPClickData)o;
			if(clickTrackerUrl.equals(data.clickTrackerUrl))
				ret = true;
		}
		return ret;
	}
}

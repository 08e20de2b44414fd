/*
 * Callbacks that report, per channel code, whether ads arrived or failed to load.
 */
package com.duapps.ad.offerwall;

public interface AdsArrivalListener {
	public void onAdsArrival(int channel);
	
	public void onAdsError(int channel);
}

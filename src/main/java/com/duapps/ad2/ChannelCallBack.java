/*
 * Contract for reporting a placement's ad-load timeout, success or error.
 */
package com.duapps.ad2;

public interface ChannelCallBack {

	void loadAdTimeout(String placementId, boolean fillRequest);

	void loadAdSuccess(String placementId, boolean fillRequest);

	void loadAdError(String placementId, boolean fillRequest);

}

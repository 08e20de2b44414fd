/*
 * Forwards each ad click to the owning NewResAdView, which reports it as action "cl".
 */
package com.duapps.resultcard.ui;

/**
 * 广告事件监听。
 */
class NewResAdClickListener2 implements com.duapps.resultcard.adbase.ClickListener{
	
	final NewResAdView adView;
	
	NewResAdClickListener2(NewResAdView adView) {
		this.adView = adView;
	}

	@Override
	public void onClick() {
		adView.reportAction("cl");
	}

}

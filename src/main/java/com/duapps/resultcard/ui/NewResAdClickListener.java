/*
 * Forwards an ad-click callback to the owning ad view, which reports it as the action "cl".
 */
package com.duapps.resultcard.ui;

import com.duapps.resultcard.adbase.ClickListener;

class NewResAdClickListener implements ClickListener {
    final NewResAMAdView adView;

    NewResAdClickListener(NewResAMAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick() {
        adView.reportAdAction("cl");
    }
}

/*
 * Releases the layout's native ad when the ad-unlock dialog closes: it is unregistered, destroyed
 * and cleared, so the click listener will not reopen the dialog with it.
 */
package com.duapps.resultcard.ui;

import android.content.DialogInterface;

class AdUnlockDismissListener implements DialogInterface.OnDismissListener {

    AdUnlockDismissListener(AdUnlockClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final AdUnlockClickListener clickListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        clickListener.layout.nativeAd.unregisterView();
        clickListener.layout.nativeAd.destroy();
        clickListener.layout.nativeAd = null;
    }
}

/*
 * Opens the ad-unlock dialog for the layout's native ad when its view is clicked. The dialog is
 * stored on the layout, so clicks while it is showing do nothing. Its dismiss listener releases
 * the ad, so a later click finds no ad until one is set again.
 */
package com.duapps.resultcard.ui;

import android.content.Context;
import android.view.View;

import com.duapps.adunlock.AdUnlockDialog;
import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.adunlock.AdUnlockManager;
import com.duapps.utils.DebugLog;

class AdUnlockClickListener implements View.OnClickListener {

    AdUnlockClickListener(SingleCardResultPageLayout mlayout, Context context) {
        this.layout = mlayout;
        this.context = context;

    }

    final SingleCardResultPageLayout layout;
    final Context context;

    @Override
    public void onClick(View v) {
        // Only a dialog that is still showing blocks the click; a dismissed one falls through and
        // is replaced.
        if (layout.dialog != null && layout.dialog.isShowing()) {
            // dialog is already showing
        } else if (layout.nativeAd == null) {
            if (DebugLog.isEnabled()) {
                DebugLog.info("AdUnlock", "没有有效广告，跳转来自");
            }
            return;
        } else {

            // The click is reported before the dialog is built and shown.
            AdUnlockManager.reportHomeClick(context, AdUnlockFeature.AUTO_KILL_APP, "scard");
            layout.dialog = new AdUnlockDialog(context, layout.nativeAd, AdUnlockFeature.AUTO_KILL_APP, "scard");
            layout.dialog.setOnDismissListener(new AdUnlockDismissListener(this));
            layout.dialog.show();
        }
    }
}

/*
 * Click handler for the call button of CallInfoFullView: it dials the card's number through
 * TelephonyUtils and then closes the card if a close listener is set.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;

import com.renrelix.fsdk.callmonitor.support.TelephonyUtils;

final class CallButtonListener implements android.view.View.OnClickListener {
    CallButtonListener(CallInfoFullView callinfofullview) {
        this.owner = callinfofullview;
    }

    @Override
    public final void onClick(View v) {
        TelephonyUtils.dialNumber(owner.phoneInfo.number);
        if (owner.closeListener != null) {
            owner.closeListener.onClose();
        }
    }

    final CallInfoFullView owner;
}

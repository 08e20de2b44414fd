/*
 * Click handler for the call button of an OnlyNumCard with a known contact: dials the card's
 * number through TelephonyUtils, then closes the card through its close listener when one is set.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;

import com.renrelix.fsdk.callmonitor.support.TelephonyUtils;

final class ContactCallClickListener implements View.OnClickListener {
    final OnlyNumCard owner;

    ContactCallClickListener(OnlyNumCard sizeVideoRingCloseListener) {
        owner = sizeVideoRingCloseListener;
    }

    /**
     * 跳转拨打电话界面
     */
    @Override
    public final void onClick(View view) {
        TelephonyUtils.dialNumber(owner.phoneInfo.number);
        if (owner.closeListener != null) {
            owner.closeListener.onClose();
        }
    }
}

/*
 * Call button handler for FullCallInfoCardView: dials phoneInfo's number through TelephonyUtils,
 * then notifies the card's closeListener, skipping that step when none is set.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;

import com.renrelix.fsdk.callmonitor.support.TelephonyUtils;

final class FullCardCallClickListener implements View.OnClickListener {
    final FullCallInfoCardView cardView;

    FullCardCallClickListener(final FullCallInfoCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onClick(final View v) {
        TelephonyUtils.dialNumber(cardView.phoneInfo.number);
        if (null != cardView.closeListener) {
            cardView.closeListener.onClose();
        }
    }
}

/*
 * Add-contact button handler for OnlyNumCardView when the caller has no name: passes the card's
 * phoneInfo to CallTypeHelper.addContact, then closes the card if a closeListener is set.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;

import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;

final class OnlyNumCardAddContactClickListener implements View.OnClickListener {
    final OnlyNumCardView cardView;

    OnlyNumCardAddContactClickListener(final OnlyNumCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onClick(final View v) {
        CallTypeHelper.addContact(cardView.phoneInfo);
        if (null != cardView.closeListener) {
            cardView.closeListener.onClose();
        }
    }
}

/*
 * Click handler for the full card's add-contact button: passes the card's phone info to
 * CallTypeHelper.addContact, then closes the card through its close listener if one is set.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;

import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;

final class FullCallInfoAddContactListener implements View.OnClickListener {
    final FullCallInfoCard card;

    FullCallInfoAddContactListener(FullCallInfoCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        CallTypeHelper.addContact(this.card.phoneInfo);
        if(this.card.closeListener != null) {
            this.card.closeListener.onClose();
        }

    }
}

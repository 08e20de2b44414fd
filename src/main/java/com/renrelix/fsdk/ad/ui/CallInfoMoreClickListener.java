/*
 * Click handler for the more button: calls the card's more listener if one is set, otherwise asks
 * the AdCardManager singleton to refresh its cards.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;

final class CallInfoMoreClickListener implements View.OnClickListener {
    final CallInfoCard card;

    CallInfoMoreClickListener(CallInfoCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        if(this.card.moreListener != null) {
            this.card.moreListener.onMore();
        } else {
            AdCardManager.getInstance().refreshCards();
        }

    }
}

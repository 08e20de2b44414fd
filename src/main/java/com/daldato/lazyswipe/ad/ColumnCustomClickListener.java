/*
 * Routes the buzz card's custom action to ColumnAdCardManager.notifyClicked, with the callback and
 * native ad that buildColumnCard bound when it wrapped the buzz data.
 */
package com.daldato.lazyswipe.ad;

import com.daldato.lazyswipe.ad.extra.CardActionListener;
import com.duapps.ad.DuNativeAd;

class ColumnCustomClickListener implements CardActionListener {
    final ColumnAdCardManager manager;
    final ColumnAdCallback callback;
    final DuNativeAd ad;

    ColumnCustomClickListener(ColumnAdCardManager manager, ColumnAdCallback callback, DuNativeAd ad) {
        this.manager = manager;
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void onCardAction() {
        manager.notifyClicked(callback, ad);
    }
}

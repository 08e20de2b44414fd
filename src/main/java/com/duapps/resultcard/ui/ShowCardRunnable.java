/*
 * Reveals the card list and plays its show animation together with the header view, passing a
 * ShowCardCallback that forwards events.
 */
package com.duapps.resultcard.ui;

import android.view.View;

import com.duapps.resultcard.anim.AnimUtils;

class ShowCardRunnable implements Runnable {

    final MultiCardResultPageLayout layout;
    final AnimationCallback cardCallback;

    ShowCardRunnable(MultiCardResultPageLayout l, AnimationCallback callback) {
        layout = l;
        cardCallback = callback;
    }

    @Override
    public void run() {
        // The list is made visible first, so it is drawn while the animation plays.
        layout.cardListView.setVisibility(View.VISIBLE);
        AnimUtils.playShowAnim(layout.cardListView, layout.headerView, new ShowCardCallback(this));
    }
}

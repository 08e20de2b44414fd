/*
 * View action for the end of the spring stage: it stops and removes springView, then shows
 * cardArea in its place.
 */
package com.duapps.resultcard.ui;

import android.view.View;

class AnimEndCallback implements ViewCallback {

    final MultiCardResultPageLayout layout;

    AnimEndCallback(MultiCardResultPageLayout l) {
        layout = l;
    }

    @Override
    public void onAction() {
        layout.springView.clearAnimation();
        layout.springView.setVisibility(View.GONE);
        layout.cardArea.setVisibility(View.VISIBLE);
    }
}

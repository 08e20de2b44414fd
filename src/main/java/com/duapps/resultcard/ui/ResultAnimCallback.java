/*
 * Card animation callback that ignores start and step events and, when the show animation reaches
 * its hide stage, makes the layout's fakeHead invisible.
 */
package com.duapps.resultcard.ui;

import android.view.View;

class ResultAnimCallback implements AnimationCallback {

    final MultiCardResultPageLayout layout;

    ResultAnimCallback(MultiCardResultPageLayout l) {
        layout = l;
    }

    @Override
    public void onAnimStart() {
    }

    @Override
    public void onAnimStep() {
    }

    @Override
    public void onAnimHide() {
        layout.fakeHead.setVisibility(View.INVISIBLE);
    }
}

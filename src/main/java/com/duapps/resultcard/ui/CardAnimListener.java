package com.duapps.resultcard.ui;

/**
 * Posts the adapter setup, so it runs on the card area's message queue after the animation
 * callback returns.
 */
class CardAnimListener extends com.e.a.c_2 {
    final MultiCardResultPageLayout layout;

    CardAnimListener(MultiCardResultPageLayout l) {
        layout = l;
    }

    @Override
    public void a(com.e.a.a_2 animation) {
        layout.cardArea.post(new SetAdapterRunnable(this));
    }
}

/*
 * When the animator starts, posts SetAdapterRunnable to cardArea, so the card adapter is set on a
 * later pass of the UI thread's message queue.
 */
package com.duapps.resultcard.ui;

class CardAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final MultiCardResultPageLayout layout;

    CardAnimListener(MultiCardResultPageLayout l) {
        layout = l;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        layout.cardArea.post(new SetAdapterRunnable(this));
    }
}

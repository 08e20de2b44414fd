/*
 * Relays the card show animation's start, progress and finish to the runnable's optional
 * AnimationCallback, skipping the call when it is null.
 */
package com.duapps.resultcard.ui;

import com.duapps.resultcard.anim.ShowAnimListener;

class ShowCardCallback implements ShowAnimListener {

    final ShowCardRunnable owner;

    ShowCardCallback(ShowCardRunnable r) {
        owner = r;
    }

    @Override
    public void onFinish() {
        // On finish, the list's animation is cleared and onAnimHide runs before the header
        // animation starts.
        owner.layout.cardListView.clearAnimation();
        if (owner.cardCallback != null) {
            owner.cardCallback.onAnimHide();
        }
        owner.layout.playHeaderAnimation();
    }

    @Override
    public void onStart() {
        if (owner.cardCallback != null) {
            owner.cardCallback.onAnimStart();
        }
    }

    @Override
    public void onProgress() {
        if (owner.cardCallback != null) {
            owner.cardCallback.onAnimStep();
        }
    }
}

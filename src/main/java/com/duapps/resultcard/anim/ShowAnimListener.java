package com.duapps.resultcard.anim;

/**
 * Follows the card list's show animation.
 */
public interface ShowAnimListener {
    void onStart();

    /** After each card has come in. */
    void onProgress();

    void onFinish();
}

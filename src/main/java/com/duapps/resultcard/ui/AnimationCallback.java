/*
 * Hooks for the start, each step and the hiding of a card show animation.
 */
package com.duapps.resultcard.ui;

public interface AnimationCallback {
    void onAnimStart();

    void onAnimStep();

    void onAnimHide();
}

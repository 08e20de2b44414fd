/*
 * Runnable that rewinds the view's slide hint animation to its first position and then starts it
 * again.
 */
package com.lemon.sweetcandy.ui;

class AnimationRestartTask implements Runnable {
    final HealthMakeSlideView view;

    AnimationRestartTask(HealthMakeSlideView view) {
        this.view = view;
    }

    public void run() {
        view.slideHintView.reset();
        view.slideHintView.start();
    }
}

/*
 * Listener that, when a shimmer pass ends and the hint is still running, queues message 1 on the
 * view's handler with a 1600 ms delay. The null check covers release, which clears the handler.
 */
package com.lemon.sweetcandy.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HintRepeatListener extends AnimatorListenerAdapter {
    final SlideUnSweetHintView view;

    HintRepeatListener(SlideUnSweetHintView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.handler != null && view.running) {
            view.handler.sendEmptyMessageDelayed(1, 1600);
        }
    }
}

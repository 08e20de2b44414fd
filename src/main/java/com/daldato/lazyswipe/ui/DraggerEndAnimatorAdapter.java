/*
 * Animator listener that reports onSettled(true, false) to the dragger's listener when the
 * animation ends or is cancelled, but only when built with notifyOnEnd true; with false it does
 * nothing.
 */
package com.daldato.lazyswipe.ui;

import android.animation.Animator;
import com.daldato.lazyswipe.util.SimpleAnimatorListener;

class DraggerEndAnimatorAdapter extends SimpleAnimatorListener {
    final AdCardDragger dragger;
    final boolean notifyOnEnd;

    DraggerEndAnimatorAdapter(AdCardDragger dragger,
            boolean paramBoolean) {
        this.dragger = dragger;
        this.notifyOnEnd = paramBoolean;
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
        super.onAnimationCancel(paramAnimator);
        // The dragger's listener may be null, so each callback checks it before notifying.
        if ((this.notifyOnEnd) && (this.dragger.listener != null)) {
            this.dragger.listener.onSettled(true, false);
        }
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        super.onAnimationEnd(paramAnimator);
        if ((this.notifyOnEnd) && (this.dragger.listener != null)) {
            this.dragger.listener.onSettled(true, false);
        }
    }
}

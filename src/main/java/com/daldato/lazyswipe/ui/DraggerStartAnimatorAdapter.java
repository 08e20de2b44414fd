/*
 * Marks the dragger as animating when the animation starts, and hands off to finishDrag with the
 * stored show flag when the animation ends or is cancelled.
 */
package com.daldato.lazyswipe.ui;

import android.animation.Animator;
import com.daldato.lazyswipe.util.SimpleAnimatorListener;

class DraggerStartAnimatorAdapter extends SimpleAnimatorListener {
    final AdCardDragger dragger;
    /**
     * Passed unchanged to finishDrag, which receives the same value whether the animation finished
     * or was cancelled.
     */
    final boolean show;

    DraggerStartAnimatorAdapter(AdCardDragger paramAdCardDragger,
            boolean paramBoolean) {
        this.dragger = paramAdCardDragger;
        this.show = paramBoolean;
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
        super.onAnimationCancel(paramAnimator);
        this.dragger.finishDrag(this.show);
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        super.onAnimationEnd(paramAnimator);
        this.dragger.finishDrag(this.show);
    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
        super.onAnimationStart(paramAnimator);
        this.dragger.isAnimating = true;
    }
}

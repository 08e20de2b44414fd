/*
 * Animator listener that keeps the container's lineLocked flag true from the start of an animation
 * until it ends or is cancelled; on end it also restores the dragger icon with
 * setDraggerIcon(true).
 */
package com.daldato.lazyswipe.ui;

import android.animation.Animator;
import com.daldato.lazyswipe.util.SimpleAnimatorListener;

class CardContainerAnimatorAdapter extends SimpleAnimatorListener {
    final AdCardContainer container;

    CardContainerAnimatorAdapter(AdCardContainer paramCardContainer) {
        this.container = paramCardContainer;
    }

    @Override
    public void onAnimationCancel(Animator paramAnimator) {
        super.onAnimationCancel(paramAnimator);
        this.container.lineLocked = false;
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        super.onAnimationEnd(paramAnimator);
        this.container.lineLocked = false;
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation restores the
        // icon too.
        this.container.setDraggerIcon(true);

    }

    @Override
    public void onAnimationStart(Animator paramAnimator) {
        super.onAnimationStart(paramAnimator);
        this.container.lineLocked = true;
    }
}

/*
 * Wraps an optional animator listener, forwarding every callback to it, and after the animation
 * ends records the target index as the owner's selectedIndex.
 */
package com.daldato.lazyswipe.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class GuideAnimAdapter extends AnimatorListenerAdapter {

    final SlideInstructView owner;
    final AnimatorListenerAdapter delegate;
    final int targetIndex;

    GuideAnimAdapter(SlideInstructView o, AnimatorListenerAdapter cb, int idx) {
        owner = o;
        delegate = cb;
        targetIndex = idx;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (delegate != null) {
            delegate.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
        if (delegate != null) {
            delegate.onAnimationCancel(arg0);
        }
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
        if (delegate != null) {
            delegate.onAnimationRepeat(arg0);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (delegate != null) {
            delegate.onAnimationEnd(animation);
        }
        // Set after the delegate runs, so the delegate's end callback still sees the previous
        // index; this animation library also calls onAnimationEnd after a cancel, so a cancelled
        // animation commits the index too.
        owner.selectedIndex = targetIndex;
    }
}

/*
 * Keeps the menu's busy flag set only while the instruction view's swap animation runs.
 */
package com.daldato.lazyswipe.ui;

class SlideMenuInnerAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final SlideMenuAnimListener2 outer;

    SlideMenuInnerAnimListener(SlideMenuAnimListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator anim) {
        // Set at the start and cleared at both cancel and end, so a cancelled swap does not leave
        // the menu busy.
        outer.menu.busy = true;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator anim) {
        outer.menu.busy = false;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator anim) {
        outer.menu.busy = false;
    }
}

/*
 * Forwards each animation frame's progress to the menu, which rotates its grid views about the
 * current one.
 */
package com.daldato.lazyswipe.ui;

class SlideMenuAnimUpdater implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final SlideMenuView menu;
    /**
     * The direction code is fixed for the animation's whole run.
     */
    final int direction;

    SlideMenuAnimUpdater(SlideMenuView menu, int direction) {
        this.menu = menu;
        this.direction = direction;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        menu.rotateGridViews(menu.currentView, progress, direction);
    }
}

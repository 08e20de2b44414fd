/*
 * Fades the menu's ring paint as the alpha animation runs, then asks for a redraw.
 */
package com.daldato.lazyswipe.ui;

class SlideMenuAlphaUpdater implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final SlideMenuView menu;

    SlideMenuAlphaUpdater(SlideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        // Maps the animated 0 to 1 value onto a paint alpha of 0 to 255. For example, 0.5 gives
        // 127.
        menu.ringPaint.setAlpha((int) (alpha * 255.0F));
        menu.postInvalidate();
    }
}

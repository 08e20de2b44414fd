/*
 * Stores each animated value as the menu's scale and redraws.
 */
package com.daldato.lazyswipe.ui;

import com.nineoldandroids.animation.ValueAnimator;

class SlideMenuAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideMenuView view;

    SlideMenuAnimListener(SlideMenuView v) {
        view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scale = (Float) animation.getAnimatedValue();
        // Below full scale, ring alpha follows the cube of the scale, so 0.5 gives 0.125 * 255 =
        // 31; at 1 or above, the alpha is left as it was.
        if (view.scale < 1.0f) {
            view.ringPaint.setAlpha((int) (Math.pow(view.scale, 3) * 255));
        }
        view.postInvalidate();
    }
}

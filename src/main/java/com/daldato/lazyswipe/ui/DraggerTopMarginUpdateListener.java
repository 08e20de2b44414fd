/*
 * Places the dragger vertically on each frame by writing baseMargin plus the animated value,
 * truncated to an int, into its FrameLayout top margin, with no listener calls or limits.
 */
package com.daldato.lazyswipe.ui;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class DraggerTopMarginUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {
    final int baseMargin;
    final AdCardDragger dragger;

    DraggerTopMarginUpdateListener(AdCardDragger dragger,
            int paramInt) {
        this.dragger = dragger;
        this.baseMargin = paramInt;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        int i = (int) ((Float) paramValueAnimator.getAnimatedValue())
                .floatValue();
        FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) this.dragger
                .getLayoutParams();
        // For example, value 12.7 with baseMargin 40 gives topMargin 52.
        localLayoutParams.topMargin = (i + this.baseMargin);
        this.dragger.setLayoutParams(localLayoutParams);
    }
}

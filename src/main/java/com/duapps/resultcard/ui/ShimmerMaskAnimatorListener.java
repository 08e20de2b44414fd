/*
 * Moves the shimmer mask in a straight line between maskTranslation's from and to points as the
 * animator's value runs from 0 to 1, clamped to that range.
 */
package com.duapps.resultcard.ui;

import com.nineoldandroids.animation.ValueAnimator;

class ShimmerMaskAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final ShimmerLJYFrameLayout layout;

    ShimmerMaskAnimatorListener(ShimmerLJYFrameLayout frameLayout) {
        this.layout = frameLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = ((Float) animator.getAnimatedValue()).floatValue();
        fraction = Math.max(0.0f, Math.min(1.0f, fraction));
        // move the mask linearly from its start offset to its end offset
        this.layout.setMaskOffsetX((int) (this.layout.maskTranslation.fromX * (1.0f - fraction) + this.layout.maskTranslation.toX * fraction));
        this.layout.setMaskOffsetY((int) (fraction * this.layout.maskTranslation.toY + this.layout.maskTranslation.fromY * (1.0f - fraction)));
    }

}

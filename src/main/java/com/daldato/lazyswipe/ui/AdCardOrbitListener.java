/*
 * Swings the dragger along a circle each animation frame. The animated angle, in degrees, places
 * the end of a line of lineLength that hangs from lineX.
 */
package com.daldato.lazyswipe.ui;

import android.animation.ValueAnimator;

class AdCardOrbitListener implements ValueAnimator.AnimatorUpdateListener {
    final AdCardContainer container;

    AdCardOrbitListener(AdCardContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float angle = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        double angleRadians = Math.toRadians(angle);
        // Angle 0 gives lineEndX = lineX and lineEndY = lineLength, hanging straight down. Angle
        // 90 gives lineX + lineLength and 0.
        this.container.lineEndX = this.container.lineX + (int) (this.container.lineLength * Math.sin(angleRadians));
        this.container.lineEndY = (int) (this.container.lineLength * Math.cos(angleRadians));
        this.container.dragger.setX(this.container.lineEndX - this.container.draggerHalfWidth);
        this.container.dragger.setY(this.container.lineEndY);
        // The pivot is at the dragger's top centre, so the -angle rotation tilts it about the line
        // end it hangs from.
        this.container.dragger.setPivotX(this.container.draggerHalfWidth);
        this.container.dragger.setPivotY(0.0F);
        this.container.dragger.setRotation(-angle);
        this.container.invalidate();
    }
}

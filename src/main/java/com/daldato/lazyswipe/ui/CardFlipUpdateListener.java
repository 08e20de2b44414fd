/*
 * Animates a Y-axis flip of the container's dragger from angle values in degrees. Below 90 the
 * rotation is the angle itself. On the first frame at or past 90, the new drawable is swapped in,
 * a stat is reported and the icon position is saved. From then on 180 is added to the angle, so
 * the new face shows unmirrored.
 */
package com.daldato.lazyswipe.ui;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import com.daldato.lazyswipe.util.StatsReporter;

class CardFlipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    float lastAngle;
    final AdCardContainer container;
    final Drawable drawable;
    final int index;
    final boolean showFront;

    CardFlipUpdateListener(AdCardContainer paramCardContainer,
            Drawable paramDrawable, boolean paramBoolean, int paramInt) {
        this.container = paramCardContainer;
        this.drawable = paramDrawable;
        this.showFront = paramBoolean;
        this.index = paramInt;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        float angle = ((Float) paramValueAnimator.getAnimatedValue())
                .floatValue();
        if (angle >= 90.0F) {
            // Checking the previous frame makes this block run once per crossing, e.g. 85 then 92.
            if (this.lastAngle < 90.0F) {
                this.container.dragger.setImageDrawable(this.drawable);
                StatsReporter.reportNumber(this.container.getContext(),
                        "ds_dc", "ds_dsisv", Integer.valueOf(1));
                if (this.showFront) {
                    // Positions are stored one-based: index 0 is saved as 1.
                    this.container.settings.setDraggerIconDefaultPos(1 + this.index);
                } else {
                    this.container.settings.setDraggerIconPos(1 + this.index);
                }
            }
            this.container.dragger.setRotationY(180.0F + angle);
        } else {
            this.container.dragger.setRotationY(angle);
        }
        this.lastAngle = angle;
    }
}

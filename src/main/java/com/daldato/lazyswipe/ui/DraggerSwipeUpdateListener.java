/*
 * Moves the dragger vertically by setting its top margin to startMargin plus each animated value,
 * and reports the total offset (value plus dragOffset) to the dragger's listener. The first time
 * the value reverses direction, it is treated as a bounce and the listener gets the end position,
 * 0 or distanceYLimit. A reversal means rising during a swipe out and falling otherwise. After a
 * bounce no further offsets are reported, though the margin keeps following the animation. Totals
 * beyond distanceYLimit are reported as the limit.
 */
package com.daldato.lazyswipe.ui;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class DraggerSwipeUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {
    boolean bounced;
    final AdCardDragger dragger;
    int lastOffset;
    final int startMargin;
    final boolean swipeOut;

    DraggerSwipeUpdateListener(AdCardDragger paramAdCardDragger,
            int paramInt, boolean paramBoolean) {
        this.dragger = paramAdCardDragger;
        this.startMargin = paramInt;
        this.swipeOut = paramBoolean;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        int i = (int) ((Float) paramValueAnimator.getAnimatedValue())
                .floatValue();
        FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) this.dragger
                .getLayoutParams();
        localLayoutParams.topMargin = (i + this.startMargin);
        this.dragger.setLayoutParams(localLayoutParams);
        if (!this.bounced) {
            // With dragOffset 100 and distanceYLimit 400, a value of 350 gives 450, which is past
            // the limit, so 400 is reported instead.
            if (i + this.dragger.dragOffset <= this.dragger.distanceYLimit) {
                if (this.swipeOut) {
                    if (this.lastOffset >= i) {
                        if (this.dragger.listener != null) {
                            this.dragger.listener
                                    .onOffsetChanged(i
                                            + this.dragger.dragOffset);
                        }
                    } else {
                        this.bounced = true;
                        // The clamped value, not the animated one, becomes lastOffset; the margin
                        // was already set from the raw value above.
                        i = -this.dragger.dragOffset;
                        if (this.dragger.listener != null) {
                            this.dragger.listener.onOffsetChanged(0);
                        }
                    }
                } else if (this.lastOffset > i) {
                    this.bounced = true;
                    i = this.dragger.distanceYLimit - this.dragger.dragOffset;
                    if (this.dragger.listener != null) {
                        this.dragger.listener
                                .onOffsetChanged(this.dragger.distanceYLimit);
                    }
                } else {
                    if (this.dragger.listener != null) {
                        this.dragger.listener
                                .onOffsetChanged(i + this.dragger.dragOffset);
                    }
                }
            } else if (this.dragger.listener != null) {
                this.dragger.listener
                        .onOffsetChanged(this.dragger.distanceYLimit);
            }
        }
        this.lastOffset = i;
    }
}

/*
 * Moves two cloud images together on each animation frame.
 */
package com.daldato.outerads.ad.trigger;

import android.animation.ValueAnimator;

class CloudSlideListener implements ValueAnimator.AnimatorUpdateListener {
    final TriggerAdActivity activity;
    final int cloudWidth;
    CloudSlideListener(TriggerAdActivity activity, int cloudWidth) {
        this.activity = activity;
        this.cloudWidth = cloudWidth;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.cloudTranslationX = (Float) animation.getAnimatedValue();
        activity.cloud1Image.setTranslationX(activity.cloudTranslationX);
        // The second cloud trails the first by cloudWidth plus 10 px. With a width of 200, as the
        // first moves from 0 to 210, the second moves from -210 to 0.
        activity.cloud2Image.setTranslationX(activity.cloudTranslationX - cloudWidth - 10);
    }
}

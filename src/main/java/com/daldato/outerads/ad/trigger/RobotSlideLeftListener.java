/*
 * Applies each frame of the robot's first slide, from the middle of the loading area leftward, to
 * the robot image and stores the value in robotTranslationX.
 */
package com.daldato.outerads.ad.trigger;

import android.animation.ValueAnimator;

class RobotSlideLeftListener implements ValueAnimator.AnimatorUpdateListener{
    final TriggerAdActivity activity;

    RobotSlideLeftListener(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.robotTranslationX = (Float) animation.getAnimatedValue();
        activity.robotImage.setTranslationX(activity.robotTranslationX);
    }
}

/*
 * Applies each frame of the robot's repeated crossing, from areaWidth + robotWidth down to
 * -robotWidth, to the robot image and stores the value in robotTranslationX.
 */
package com.daldato.outerads.ad.trigger;

import android.animation.ValueAnimator;

class RobotSlideRightListener implements ValueAnimator.AnimatorUpdateListener{
    final TriggerAdActivity activity;

    RobotSlideRightListener(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.robotTranslationX = (Float) animation.getAnimatedValue();
        activity.robotImage.setTranslationX(activity.robotTranslationX);
    }
}

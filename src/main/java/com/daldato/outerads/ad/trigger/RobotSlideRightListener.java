package com.daldato.outerads.ad.trigger;

import com.animation.core.AdCard;
import com.animation.core.AnimatorUpdateListener2;

/**
 * Moves the robot for the two right-to-left crossings.
 */
class RobotSlideRightListener implements AnimatorUpdateListener2{
    final TriggerAdActivity activity;

    RobotSlideRightListener(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(AdCard animation) {
        // Both robot listeners write the same field; only one animation runs at a time.
        activity.robotTranslationX = (Float) animation.getAnimatedValue();
        activity.robotImage.setTranslationX(activity.robotTranslationX);
    }
}

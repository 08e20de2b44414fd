package com.daldato.outerads.ad.trigger;

import com.animation.core.AdCard;
import com.animation.core.AnimatorUpdateListener2;

/**
 * Moves the robot for the first slide, from the middle out to the left.
 */
class RobotSlideLeftListener implements AnimatorUpdateListener2{
    final TriggerAdActivity activity;

    RobotSlideLeftListener(TriggerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(AdCard animation) {
        // The value is stored on the activity as well as applied to the view.
        activity.robotTranslationX = (Float) animation.getAnimatedValue();
        activity.robotImage.setTranslationX(activity.robotTranslationX);
    }
}

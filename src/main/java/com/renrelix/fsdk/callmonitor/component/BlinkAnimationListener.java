package com.renrelix.fsdk.callmonitor.component;

import android.view.animation.Animation;

import com.renrelix.fsdk.DrawableIds;

/** After the blink the window stays red: the spam background. */
final class BlinkAnimationListener implements Animation.AnimationListener {
    final FloatPhoneView view;

    BlinkAnimationListener(FloatPhoneView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.floatBackground.setBackgroundResource(DrawableIds.du_caller_redfloatview_bg);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

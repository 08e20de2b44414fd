package com.renrelix.fsdk.callmonitor.component;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Opens the location line from height 0 to its line height. */
final class LocationExpandAnimation extends Animation {
    final FloatPhoneView view;

    LocationExpandAnimation(FloatPhoneView view) {
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.locationTextHeight = (int) (view.locationLineHeight * interpolatedTime);
        view.locationText.setHeight(view.locationTextHeight);
    }
}

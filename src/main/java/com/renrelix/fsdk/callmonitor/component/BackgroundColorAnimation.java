package com.renrelix.fsdk.callmonitor.component;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the window's gradient background from one pair of colours to another: the gradient's
 * start colour goes from from[0] to from[1], its end colour from to[0] to to[1].
 */
final class BackgroundColorAnimation extends Animation {
    final FloatPhoneView view;
    final ArgbEvaluator evaluator;
    final int[] from;
    final int[] to;

    BackgroundColorAnimation(FloatPhoneView view, ArgbEvaluator evaluator, int[] from, int[] to) {
        this.view = view;
        this.evaluator = evaluator;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int start = (Integer) evaluator.evaluate(interpolatedTime, from[0], from[1]);
        int end = (Integer) evaluator.evaluate(interpolatedTime, to[0], to[1]);
        view.floatBackground.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{start, end}));
    }
}

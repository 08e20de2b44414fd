/*
 * Maps animation progress to an elastic curve: the value overshoots 1 and settles back along a
 * decaying sine wave, timed by the duration given in milliseconds.
 */
package com.daldato.lazyswipe.util;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    public static float TWO_PI;

    private float mDurationSeconds;

    public ElasticInterpolator(float durationMillis) {
        if (durationMillis < 0) {
            throw new IllegalArgumentException("Animation duration is negative");
        }

        mDurationSeconds = durationMillis / 1000;
    }

    public float getInterpolation(float progress) {
        if (progress == 0f) {
            return 0f;
        } else if (progress == 1f) {
            return 1f;
        }

        float amplitude = 0f;

        float period = 0f;
        if (period == 0) {
            // The oscillation period is a fifth of the duration. With 500 ms the duration is 0.5
            // s, the period 0.1 s and s 0.025, so progress 0.5 gives 0.25 * 2^-5 * sin(about π/2)
            // + 1, roughly 1.0078.
            period = mDurationSeconds * 0.2f;
        }

        float s;
        if (amplitude < 1) {
            amplitude = 0.25f;
            s = period / 4;
        } else {
            s = (float) (period / TWO_PI * Math.asin(1 / amplitude));
        }

        double value = amplitude * Math.pow(2, -10 * progress) *
                Math.sin((mDurationSeconds * progress - s) * TWO_PI / period) + 1;
        return (float) value;
    }

    static {
        TWO_PI = 6.2831855f;
    }
}

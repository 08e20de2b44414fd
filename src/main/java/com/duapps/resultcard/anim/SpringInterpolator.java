package com.duapps.resultcard.anim;

import android.view.animation.Interpolator;

/**
 * A damped spring: overshoots and settles at 1. The factor sets how many swings it makes.
 */
public class SpringInterpolator implements Interpolator {
    private float factor = (float) Math.PI;

    public void setFactor(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (1 - Math.exp(-5 * input) * Math.cos(factor * input));
    }
}

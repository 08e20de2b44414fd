package com.lemon.sweetcandy.ui;

import com.e.a.an;
import com.e.a.au;

class GradientUpdateListener implements au {
    final SlideUnSweetHintView view;

    GradientUpdateListener(SlideUnSweetHintView view) {
        this.view = view;
    }

    @Override
    public void a(an animation) {
        if (view.shader != null) {
            float progress = (Float) animation.m();
            view.setGradientPositionByProgress(progress);
            view.invalidate();
        }
    }
}

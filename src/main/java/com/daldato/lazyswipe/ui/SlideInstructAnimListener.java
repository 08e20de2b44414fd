package com.daldato.lazyswipe.ui;

import com.e.a.an;
import com.e.a.au;

class SlideInstructAnimListener implements au {

    final SlideInstructView view;

    SlideInstructAnimListener(SlideInstructView v) {
        view = v;
    }

    /**
     * Animates the arc radius and redraws.
     */
    @Override
    public void a(an animation) {
        view.arcRadius = (Float) animation.m();
        view.postInvalidate();
    }
}

package com.daldato.lazyswipe.ui;

import com.e.a.an;
import com.e.a.au;
import com.e.c.a_2;

class GuideAnimListener implements au {

    final GuideView view;

    GuideAnimListener(GuideView v) {
        view = v;
    }

    /**
     * Moves the circle and hand together by progress p, up and right, while the light view scales
     * from its bottom edge.
     */
    @Override
    public void a(an animation) {
        float p = (Float) animation.m();
        float dx = view.lightWidth * p;
        float dy = -view.lightHeight * p;
        a_2.g(view.circleView, dx);
        a_2.h(view.circleView, dy);
        a_2.g(view.handView, dx);
        a_2.h(view.handView, dy);
        a_2.a(view.lightView, p);
        a_2.b(view.lightView, 0.0f);
        a_2.c(view.lightView, view.lightView.getMeasuredHeight());
        a_2.e(view.lightView, p);
        a_2.f(view.lightView, p);
    }
}

/*
 * Plays the guide gesture from a progress value p. The circle and hand move right by lightWidth
 * times p and up by lightHeight times p, while the light fades in and grows from its bottom-left
 * corner. For example, with p at 0.5 and a light of 200 by 100, both move by (100, -50) and the
 * light has alpha and scale 0.5.
 */
package com.daldato.lazyswipe.ui;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class GuideAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final GuideView view;

    GuideAnimListener(GuideView v) {
        view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float p = (Float) animation.getAnimatedValue();
        float dx = view.lightWidth * p;
        float dy = -view.lightHeight * p;
        ViewHelper.setTranslationX(view.circleView, dx);
        ViewHelper.setTranslationY(view.circleView, dy);
        ViewHelper.setTranslationX(view.handView, dx);
        ViewHelper.setTranslationY(view.handView, dy);
        ViewHelper.setAlpha(view.lightView, p);
        // Pivot at the bottom-left, so scaling grows the light toward the top-right, in step with
        // the hand.
        ViewHelper.setPivotX(view.lightView, 0.0f);
        ViewHelper.setPivotY(view.lightView, view.lightView.getMeasuredHeight());
        ViewHelper.setScaleX(view.lightView, p);
        ViewHelper.setScaleY(view.lightView, p);
    }
}

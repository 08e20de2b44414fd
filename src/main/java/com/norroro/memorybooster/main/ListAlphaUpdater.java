/*
 * Applies each animated Float value as the alpha of every view in the fragment's countViews, so
 * the whole group fades together; an empty collection makes each update do nothing.
 */
package com.norroro.memorybooster.main;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Iterator;

class ListAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final BoostMainFragment fragment;

    ListAlphaUpdater(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        Iterator iterator = fragment.countViews.iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).setAlpha(((Float) animation.getAnimatedValue()).floatValue());
        }
    }
}

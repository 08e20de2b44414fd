/*
 * Animation listener that defers to the base end handler and adds no behavior of its own.
 */
package com.duapps.resultcard.ui;

import android.view.animation.Animation;

import com.duapps.resultcard.anim.SimpleAnimationListener;

class NoopAnimationListener extends SimpleAnimationListener {

    NoopAnimationListener(SingleCardResultPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
    }

    SingleCardResultPageFragment fragment;
}

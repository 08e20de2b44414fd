/*
 * After a rotation animator ends, resets BoostMainFragment's groupView to zero Y rotation, makes
 * it visible and starts playBladeAnimation, so the blade animation follows the rotation.
 */
package com.norroro.memorybooster.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RotateEndListener extends AnimatorListenerAdapter {

    final BoostMainFragment fragment;

    RotateEndListener(BoostMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.groupView.setRotationY(0);
        fragment.groupView.setVisibility(View.VISIBLE);
        fragment.playBladeAnimation();
    }
}

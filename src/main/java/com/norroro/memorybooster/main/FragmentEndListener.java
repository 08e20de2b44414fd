/*
 * Same behaviour as ActionEndListener: when the animator it listens to ends, it calls the
 * fragment's playCupReveal.
 */
package com.norroro.memorybooster.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FragmentEndListener extends AnimatorListenerAdapter {
    final BoostMainFragment fragment;

    FragmentEndListener(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationEnd(Animator animation) {
        fragment.playCupReveal();
    }
}

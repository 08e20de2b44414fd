/*
 * When the animator it listens to ends, this asks the owning main fragment to play its cup reveal;
 * start and repeat callbacks are left to the empty adapter defaults.
 */
package com.norroro.memorybooster.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画监听
 */
class ActionEndListener extends AnimatorListenerAdapter {
    final BoostMainFragment fragment;

    ActionEndListener(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationEnd(Animator animation) {
        fragment.playCupReveal();
    }
}

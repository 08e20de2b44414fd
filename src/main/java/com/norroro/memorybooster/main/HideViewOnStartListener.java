/*
 * Makes the given view INVISIBLE as soon as the animator starts, so the view keeps its layout
 * space while it is hidden, unlike GONE.
 */
package com.norroro.memorybooster.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 动画开始时隐藏视图
 */
class HideViewOnStartListener extends AnimatorListenerAdapter {
    final View view;
    final BoostItemsController owner;

    HideViewOnStartListener(BoostItemsController controller, View view) {
        super();
        this.owner = controller;
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
        this.view.setVisibility(View.INVISIBLE);
    }
}

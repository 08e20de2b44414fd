/*
 * Shows the hint text when its animator starts; when the animator ends, every view in countViews
 * becomes INVISIBLE, keeping its layout space.
 */
package com.norroro.memorybooster.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.Iterator;

/**
 * 列表显示监听
 */
class ListVisibilityListener extends AnimatorListenerAdapter {
    final BoostMainFragment fragment;

    ListVisibilityListener(BoostMainFragment boostMainFragment) {
        this.fragment = boostMainFragment;
    }

    public void onAnimationStart(Animator animation) {
        fragment.hintText.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Iterator iterator = fragment.countViews.iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).setVisibility(View.INVISIBLE);
        }
        // Set again at the end, so the hint text is visible after the list views are hidden.
        fragment.hintText.setVisibility(View.VISIBLE);
    }
}

/*
 * Waits for the ad panel's entrance animation to end, then asks the fragment's layout to run the
 * ad-unlock check two seconds later.
 */
package com.duapps.resultcard.ui;

import android.view.animation.Animation;

import com.duapps.resultcard.anim.SimpleAnimationListener;

class AdAnimationEndListener extends SimpleAnimationListener {

    AdAnimationEndListener(SingleCardResultPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // 2 * 1000 ms is the two-second delay; the task holds the fragment weakly and checks its
        // activity before running.
        fragment.layout.postDelayed(new DelayedUnlockTask(fragment), 2 * 1000);
    }

    SingleCardResultPageFragment fragment;
}

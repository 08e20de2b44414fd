/*
 * When the head animation ends, shows the ad-unlock content, marks the layout initialized and sets
 * the auto-kill unlock status.
 */
package com.duapps.resultcard.ui;

import android.view.View;
import android.view.animation.Animation;

import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.resultcard.anim.SimpleAnimationListener;

class HeadShowListener extends SimpleAnimationListener {

    HeadShowListener(SingleCardResultPageLayout mlayout) {
        layout = mlayout;
    }

    final SingleCardResultPageLayout layout;

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        layout.adUnlockContent.setVisibility(View.VISIBLE);
        // Once this is set, the fragment's onResume also refreshes the unlock status.
        layout.initialized = true;
        layout.setAdUnlockStatus(AdUnlockFeature.AUTO_KILL_APP);
    }
}

/*
 * Runnable that makes the landing page's back arrow visible; the view must exist in the activity's
 * current layout.
 */
package com.duapps.scene;

import android.view.View;

class ShowBackArrowTask implements Runnable {
    final LandingPageActivity activity;

    ShowBackArrowTask(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View v = activity.findViewById(IdRes.back_arrow);
        v.setVisibility(View.VISIBLE);
    }
}

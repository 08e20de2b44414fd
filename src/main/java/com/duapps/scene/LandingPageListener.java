/*
 * Landing-page view callback: when the view reports it has finished, the activity switches to its
 * empty-result display.
 */
package com.duapps.scene;

import com.duapps.view.landingpage.LandingPageCallback;

class LandingPageListener implements LandingPageCallback {
    final LandingPageActivity activity;

    LandingPageListener(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.showEmptyResult();
    }
}

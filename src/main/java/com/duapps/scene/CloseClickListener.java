/*
 * Click handler that closes the landing page by finishing the activity it was built with.
 */
package com.duapps.scene;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LandingPageActivity activity;

    CloseClickListener(LandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click handler that finishes the settings activity it was built with, closing that screen.
 */
package com.duapps.search.ui.act;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FloatSearchSettingsActivity activity;

    CloseClickListener(FloatSearchSettingsActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}

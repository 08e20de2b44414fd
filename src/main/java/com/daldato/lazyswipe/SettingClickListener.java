/*
 * Click listener that hides the guide on its setting activity, whichever view was clicked.
 */
package com.daldato.lazyswipe;

import android.view.View;

class SettingClickListener implements View.OnClickListener {

    final DuSwipeSettingActivity mActivity;

    SettingClickListener(DuSwipeSettingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.hideGuide();
    }
}

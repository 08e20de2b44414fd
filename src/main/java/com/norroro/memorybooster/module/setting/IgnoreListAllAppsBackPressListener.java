/*
 * Routes the title bar's left button to the all-apps activity's onBackPressed, so it acts like the
 * back key.
 */
package com.norroro.memorybooster.module.setting;

import com.norroro.memorybooster.common.TitleBarCallback;

class IgnoreListAllAppsBackPressListener implements TitleBarCallback {
    final IgnoreListAllAppsActivity activity;

    IgnoreListAllAppsBackPressListener(IgnoreListAllAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }
}

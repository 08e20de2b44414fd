/*
 * Routes the title bar's left button to the ignore list activity's onBackPressed, so it acts like
 * the back key.
 */
package com.norroro.memorybooster.module.setting;

import com.norroro.memorybooster.common.TitleBarCallback;

class IgnoreListBackPressListener implements TitleBarCallback {
    final IgnoreListActivity activity;

    IgnoreListBackPressListener(IgnoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }
}

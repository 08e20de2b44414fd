/*
 * Title-bar callback for the About screen whose left click simply runs the activity's back
 * handling.
 */
package com.norroro.memorybooster.module.setting;

import com.norroro.memorybooster.common.TitleBarCallback;

class AboutBackListener implements TitleBarCallback {
    final AboutActivity activity;

    AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.onBackPressed();
    }
}

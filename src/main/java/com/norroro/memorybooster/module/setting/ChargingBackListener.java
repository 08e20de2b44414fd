/*
 * Title-bar callback for the charging settings screen; a left click runs the activity's
 * onBackPressed, which may also open the main screen.
 */
package com.norroro.memorybooster.module.setting;

import com.norroro.memorybooster.common.TitleBarCallback;

class ChargingBackListener implements TitleBarCallback {
    final ChargingSettingsActivity activity;

    ChargingBackListener(ChargingSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.onBackPressed();
    }
}

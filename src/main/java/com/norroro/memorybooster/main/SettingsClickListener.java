/*
 * Opens the settings popup anchored on the activity's settings button, subject to
 * showSettingsMenu's 350 ms debounce and already-showing check.
 */
package com.norroro.memorybooster.main;

import android.view.View;

/**
 * 设置按钮点击,显示设置菜单
 */
class SettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showSettingsMenu(activity.settingsButton);
    }
}

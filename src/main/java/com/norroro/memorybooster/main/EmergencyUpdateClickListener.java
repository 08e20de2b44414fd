/*
 * Emergency update menu entry: it reports the click to EmergencyManager and then closes the
 * options popup, starting no screen itself.
 */
package com.norroro.memorybooster.main;

import android.view.View;

import com.fenvevo.emergency.EmergencyManager;

/**
 * 紧急版本更新菜单点击
 */
class EmergencyUpdateClickListener implements View.OnClickListener {
    final MainActivity activity;

    EmergencyUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EmergencyManager.getInstance().reportSettingClicked();
        activity.optionsMenu.dismiss();
    }
}

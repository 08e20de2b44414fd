/*
 * Menu entry for the charging lock-screen settings: it dismisses the activity's options popup
 * first, then starts ChargingSettingsActivity with the activity as context; unlike several other
 * entries it reports no stats event.
 */
package com.norroro.memorybooster.main;

import android.content.Intent;
import android.view.View;

import com.norroro.memorybooster.module.setting.ChargingSettingsActivity;

/**
 * 充电锁屏设置点击
 */
class ChargingSettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    ChargingSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.optionsMenu.dismiss();

        activity.startActivity(new Intent(activity, ChargingSettingsActivity.class));
    }
}

/*
 * Handles the About entry of the settings popup: it closes the popup, reports a
 * "main_setting"/"about_cl" event, then starts AboutActivity with the owning activity as context.
 */
package com.norroro.memorybooster.main;

import android.content.Intent;
import android.view.View;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.module.setting.AboutActivity;
import com.norroro.memorybooster.util.StatsReporter;

/**
 * 跳转到关于界面并记录统计
 *
 */
class AboutClickListener implements View.OnClickListener {
    final MainActivity activity;

    AboutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // optionsMenu is set by MainActivity.showSettingsMenu, which builds the popup holding this
        // listener, so it is already assigned when a click arrives.
        activity.optionsMenu.dismiss();

        //记录跳转到关于界面
        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent("main_setting", "about_cl", 1);
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Ignore list menu entry: it closes the options popup, reports a "main_setting"/"ignore_cl" event
 * with count 1, then starts IgnoreListActivity.
 */
package com.norroro.memorybooster.main;

import android.content.Intent;
import android.view.View;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.module.setting.IgnoreListActivity;
import com.norroro.memorybooster.util.StatsReporter;

/**
 * 跳转到忽略界面
 *
 */
class IgnoreListClickListener implements View.OnClickListener {
    final MainActivity activity;

    IgnoreListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // optionsMenu is assigned by showSettingsMenu, which created the popup holding this
        // listener, so it is set by the time of the click.
        activity.optionsMenu.dismiss();

        //记录跳转到忽略界面
        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent("main_setting", "ignore_cl", 1);
        Intent intent = new Intent(activity, IgnoreListActivity.class);
        activity.startActivity(intent);
    }
}

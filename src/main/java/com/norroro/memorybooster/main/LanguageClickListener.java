/*
 * Language menu entry: it closes the options popup, reports a "main_setting" event with key
 * "launage_cl", then starts LanguageSettingsActivity.
 */
package com.norroro.memorybooster.main;

import android.content.Intent;
import android.view.View;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.settings.LanguageSettingsActivity;
import com.norroro.memorybooster.util.StatsReporter;

/**
 * 跳转到语言设置
 */
class LanguageClickListener implements View.OnClickListener {
    final MainActivity activity;

    LanguageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click sends exactly one event with count 1 before the new screen is started.
     */
    public void onClick(View v) {
        activity.optionsMenu.dismiss();

        //记录跳转到语言切换界面
        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent("main_setting", "launage_cl", 1);
        Intent intent = new Intent(activity, LanguageSettingsActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Handles the add-apps button on the ignore list screen by opening the all-apps picker for a
 * result, with request code 1, from the ignore list activity. After the picker is started, it logs
 * a click event through the shared stats reporter.
 */
package com.norroro.memorybooster.module.setting;

import android.content.Intent;
import android.view.View;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.util.StatsReporter;

class IgnoreListAddAppsClickListener implements View.OnClickListener {
    final IgnoreListActivity activity;

    IgnoreListAddAppsClickListener(IgnoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, IgnoreListAllAppsActivity.class);
        activity.startActivityForResult(intent, 1);

        StatsReporter reporter = StatsReporter.getInstance(MemoryBoosterApp.getInstance());
        reporter.logEvent("main_setting", "ignore_a_cl", Integer.valueOf(1));
    }
}

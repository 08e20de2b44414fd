/*
 * Stop button of the stop-cleaning dialog: it reports a "main_home"/"stop_dialog_stop" event,
 * dismisses the dialog, then makes the main fragment show its trigger result at once.
 */
package com.norroro.memorybooster.main;

import android.view.View;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.util.StatsReporter;

/**
 * 停止界面监听
 *
 */
class StopDialogStopListener implements View.OnClickListener {
    final MainActivity activity;

    StopDialogStopListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        //记录停止按钮点击
        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent("main_home", "stop_dialog_stop", 1);

        activity.stopDialog.dismiss();
        activity.mainFragment.showTriggerResult();
    }
}

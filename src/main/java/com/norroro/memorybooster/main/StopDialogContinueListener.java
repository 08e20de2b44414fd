/*
 * Continue button of the stop-cleaning dialog: it reports a "main_home"/"stop_dialog_continue"
 * event and only dismisses the dialog, without calling the main fragment.
 */
package com.norroro.memorybooster.main;

import android.view.View;

import com.norroro.memorybooster.MemoryBoosterApp;
import com.norroro.memorybooster.util.StatsReporter;

/**
 * 继续界面监听
 *
 */
class StopDialogContinueListener implements View.OnClickListener {
    final MainActivity activity;

    StopDialogContinueListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        //记录继续按钮点击
        StatsReporter.getInstance(MemoryBoosterApp.getInstance()).reportEvent("main_home", "stop_dialog_continue", 1);

        // stopDialog is assigned in showStopDialog before this listener is attached, so it is set
        // when the button is clicked.
        activity.stopDialog.dismiss();
    }
}

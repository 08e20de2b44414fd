/*
 * Float search settings menu entry: it closes the activity's options popup, then opens
 * FloatSearchSettingsActivity; MainActivity adds this entry only when
 * FloatSearchHelper.isAvailable returns true.
 */
package com.norroro.memorybooster.main;

import android.content.Intent;
import android.view.View;

import com.duapps.search.ui.act.FloatSearchSettingsActivity;

/**
 * 悬浮搜索设置点击
 */
class FloatSearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    FloatSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.optionsMenu.dismiss();

        Intent intent = new Intent(activity, FloatSearchSettingsActivity.class);
        activity.startActivity(intent);
    }
}

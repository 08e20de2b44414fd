/*
 * Handles a click on the custom card built by createColumnView: it opens the click URL from shared
 * preferences in DuWebActivity, calls stopTrigger(true) and counts the click statistic.
 */
package com.daldato.lazyswipe.ad;

import android.view.View;

import com.daldato.lazyswipe.DuWebActivity;
import com.daldato.lazyswipe.SwipeManager;
import com.daldato.lazyswipe.util.SwipeSharedPref;
import com.daldato.lazyswipe.util.StatsReporter;

class ColumnCardClickListener implements View.OnClickListener {
    final ColumnAdCardManager manager;

    ColumnCardClickListener(ColumnAdCardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        DuWebActivity.open(manager.context, SwipeSharedPref.getInstance().getOpCardClickUrl());
        // 收起边边
        SwipeManager.getInstance().stopTrigger(true);
        // 发送点击自定义卡片统计
        StatsReporter.reportNumber(manager.context, "ds_ock", "ds_occv", 1);

    }
}

/*
 * Lazy swipe menu entry: it closes the options popup and asks SwipeManager to show its settings
 * window over this activity; the entry is added only when SwipeManager reports support.
 */
package com.norroro.memorybooster.main;

import android.view.View;

import com.daldato.lazyswipe.SwipeManager;

/**
 * 打开快速滑动设置
 */
class LazySwipeClickListener implements View.OnClickListener {
    final MainActivity activity;

    LazySwipeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.optionsMenu.dismiss();
        SwipeManager.getInstance().showSettingsWindow(activity);
    }
}

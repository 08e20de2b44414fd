package com.daldato.lazyswipe.coop;

import com.daldato.lazyswipe.ui.FloatHelperManager;

/**
 * Update floating helper when the show occasion changes.
 * 当显示时机修改时，更新悬浮窗。
 */
class OccasionChangedTask implements Runnable {
    /**
     * Posted through SwipeManager.postTask, so the floating helper refresh runs there, not in the
     * caller.
     */
    final SwipeCoopServiceMgr mgr;

    OccasionChangedTask(SwipeCoopServiceMgr swipeCoopServiceMgr) {
        mgr = swipeCoopServiceMgr;
    }

    @Override
    public void run() {
        FloatHelperManager.getInstance(mgr.context).onSettingsChanged();
    }
}

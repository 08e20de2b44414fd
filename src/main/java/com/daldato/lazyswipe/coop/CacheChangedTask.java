/*
 * Runnable posted through SwipeManager after the cached package list changes; when run, it tells
 * the floating helper that settings changed.
 */
package com.daldato.lazyswipe.coop;

import com.daldato.lazyswipe.ui.FloatHelperManager;

/**
 * Update floating helper when cache changes.
 * 当缓存修改时，更新悬浮窗。
 */
class CacheChangedTask implements Runnable {
    final SwipeCoopServiceMgr mgr;

    CacheChangedTask(SwipeCoopServiceMgr swipeCoopServiceMgr) {
        mgr = swipeCoopServiceMgr;
    }

    @Override
    public void run() {
        FloatHelperManager.getInstance(mgr.context).onSettingsChanged();
    }
}

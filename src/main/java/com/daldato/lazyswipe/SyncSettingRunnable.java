/*
 * Runnable posted by SwipeManager.postSetEnabledSetting that enables or disables swipe on the main
 * thread.
 */
package com.daldato.lazyswipe;

import com.daldato.lazyswipe.coop.SwipeCoopServiceMgr;

class SyncSettingRunnable implements Runnable {
    final SwipeManager mManager;
    final boolean mEnable;

    SyncSettingRunnable(SwipeManager ctrl, boolean enable) {
        mManager = ctrl;
        mEnable = enable;
    }

    @Override
    public void run() {
        // Does nothing once the user has set swipe through applyMode, so an automatic change never
        // overrides the user's choice.
        if (!mManager.mSettings.hasUserControlled()) {
            mManager.mSettings.setNeedShowSettingGuide(false);

            SwipeCoopServiceMgr.getInstance().enableSwipe(mEnable);
        }
    }
}

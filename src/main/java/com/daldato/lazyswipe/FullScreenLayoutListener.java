/*
 * Decides on each global layout of the manager's trigger root view whether the screen counts as
 * full screen, and shows or hides the floating helper to match. A height equal to either captured
 * screen dimension sets owner.fullScreen. Trigger mode 1 or 2 then hides the helper when that
 * height equals the width or show occasion is 1. Any other height clears the flag and refreshes
 * the helper.
 */
package com.daldato.lazyswipe;

import android.view.ViewTreeObserver;

import com.daldato.lazyswipe.ui.FloatHelperManager;
import com.daldato.lazyswipe.util.DuSwipeLog;
import com.daldato.lazyswipe.util.SwipeSharedPref;

class FullScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FullScreenWindowManager owner;

    FullScreenLayoutListener(FullScreenWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        int triggerHeight = owner.triggerRootView.getHeight();
        // The screen sizes are captured once in the owner's constructor, so matching the width as
        // well covers a display rotated since then.
        if (triggerHeight == owner.screenHeight || triggerHeight == owner.screenWidth) {
            owner.fullScreen = true;
            SwipeSharedPref pref = SwipeSharedPref.getInstance();
            int triggerMode = pref.getTriggerMode();
            if ((triggerMode == 2 || triggerMode == 1)
                    && (owner.triggerRootView.getHeight() == owner.screenWidth
                    || pref.getShowOccasion() == 1)) {
                FloatHelperManager.getInstance(owner.context).hide();
            }
        } else {
            owner.fullScreen = false;
            FloatHelperManager.getInstance(owner.context).refresh();
        }
        DuSwipeLog.debug(FullScreenWindowManager.TAG,
                "onGlobalLayout, is full screen:" + owner.fullScreen);
    }

}

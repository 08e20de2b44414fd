/*
 * Finishes FullScreenWindowManager.removeView once the exit animation ends: detaches the menu
 * window, closes EmptyActivity, re-adds the trigger windows when removeTriggers (the showTriggers
 * argument) is true, and, if the guide is shown, posts its removal through a Handler on the
 * current thread's looper.
 */
package com.daldato.lazyswipe;

import android.os.Handler;
import android.view.animation.Animation;

import com.daldato.lazyswipe.util.AnimationListenerBase;

class RemoveViewAnimationListener extends AnimationListenerBase {

    final FullScreenWindowManager fullScreenWindowManager;
    final boolean removeTriggers;

    RemoveViewAnimationListener(FullScreenWindowManager fullScreenWindowManager,
                                boolean removeTriggers) {
        this.fullScreenWindowManager = fullScreenWindowManager;
        this.removeTriggers = removeTriggers;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fullScreenWindowManager.windowManager.removeView(fullScreenWindowManager.mainLayout);
        EmptyActivity.close(fullScreenWindowManager.context);
        if (removeTriggers) {
            fullScreenWindowManager.showTriggerView(false);
        }
        if (fullScreenWindowManager.guideShown) {
            new Handler().post(new RemoveGuideRunnable(this));
        }
    }
}

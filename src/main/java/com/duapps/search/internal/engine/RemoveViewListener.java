/*
 * Removes the circle's window once its fade-out finishes, ending the sequence that showCircleView
 * started.
 */
package com.duapps.search.internal.engine;

import android.view.WindowManager;
import android.view.animation.Animation;

import com.duapps.search.internal.anim.BaseAnimationListener;

class RemoveViewListener extends BaseAnimationListener {
    final FadeOutRunnable owner;

    RemoveViewListener(FadeOutRunnable owner){
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // releaseViews may have nulled windowManager during the grow and fade, so it is fetched
        // again before the removal.
        if (owner.owner.manager.windowManager == null) {
            owner.owner.manager.windowManager = (WindowManager) owner.owner.manager.appContext.getSystemService("window");
        }
        owner.owner.manager.windowManager.removeView(owner.owner.manager.circleContainer);
    }
}

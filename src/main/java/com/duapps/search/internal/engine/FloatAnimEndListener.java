/*
 * Finishes the circle's grow animation: it builds a SearchWindow carrying the stored source tag,
 * then waits 300 ms before fading the circle out.
 */
package com.duapps.search.internal.engine;

import android.animation.Animator;
import android.os.Bundle;

import com.duapps.search.internal.utils.SearchPrefs;
import com.duapps.search.ui.SearchWindow;
import com.duapps.search.internal.anim.BaseAnimatorListener;

class FloatAnimEndListener extends BaseAnimatorListener {
    final FloatWindowController manager;

    FloatAnimEndListener(FloatWindowController manager){
        super();
        this.manager = manager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Bundle bundle = new Bundle();
        // The tag is the one setSearchSource stored through SearchPrefs.setFTag.
        bundle.putString("searchSourceTagKey", SearchPrefs.getFTag(manager.appContext));
        new SearchWindow(manager.appContext, bundle);
        // The fade is posted on the shared main-thread handler, so the later window removal also
        // runs on the main thread.
        FloatWindowController.mainHandler.postDelayed(new FadeOutRunnable(this), 300L);
    }
}

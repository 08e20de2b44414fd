/*
 * Activity lifecycle callback that keeps Utils2.pageCount equal to resumed minus paused
 * activities. Each resume adds one, each pause subtracts one, and the new count is logged.
 * Utils2.isInForeground reads a count above zero as this app being in front.
 */
package com.daldato.outerads.util;

import android.app.Activity;

import com.daldato.outerads.ad.factory.ActivityLifecycleCallbacksAdapter;
import com.duapps.ad.base.LogHelper;

final class PageCounter extends ActivityLifecycleCallbacksAdapter {
    private static final String TAG = "Utils";

    public void onActivityResumed(Activity activity) {
        Utils2.pageCount.incrementAndGet();
        LogHelper.d(TAG, "mPageCount : " + Utils2.pageCount.get());
    }

    public void onActivityPaused(Activity activity) {
        Utils2.pageCount.decrementAndGet();
        LogHelper.d(TAG, "mPageCount : " + Utils2.pageCount.get());
    }
}

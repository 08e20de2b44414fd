/*
 * Runs the fragment's ad-unlock check after a delay, holding the fragment only weakly so it can
 * still be collected in the meantime.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

class DelayedUnlockTask implements Runnable {

    public DelayedUnlockTask(SingleCardResultPageFragment fragment) {
        ref = new WeakReference<SingleCardResultPageFragment>(fragment);
    }

    WeakReference<SingleCardResultPageFragment> ref;

    @Override
    public void run() {
        SingleCardResultPageFragment fragment = ref.get();
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            // The check is skipped when the fragment has no activity or its activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                fragment.checkAdUnlock();
            }
        }
    }
}

/*
 * More-button listener for the card activity that stores the app context on the activity. When
 * that context is non-null, it posts CardViewAddRunnable to the activity's main handler;
 * exceptions are printed, not thrown.
 */
package com.renrelix.fsdk.ad.ui;

import com.renrelix.fsdk.init.AppContext;

final class CardLoadCallback implements MoreListener {
    final BaseCallCardActivity activity;

    CardLoadCallback(BaseCallCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMore() {
        try {
            activity.appContext = AppContext.getContext();
            if(activity.appContext != null) {
                activity.mainHandler.post(new CardViewAddRunnable(activity));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}

/*
 * Second attempt of a ShowAdViewTask, posted when a card was already on screen. It builds a new
 * card from the same parameters and shows it with showFloatView rather than addFloatView.
 */
package com.renrelix.fsdk.ad.ui;

import com.renrelix.fsdk.callmonitor.support.SdkConfig;

final class RetryShowAdTask implements Runnable {
    final ShowAdViewTask task;

    RetryShowAdTask(ShowAdViewTask showAdViewTask) {
        this.task = showAdViewTask;
    }

    @Override
    public final void run() {
        this.task.manager.floatView = this.task.manager.buildCardView(this.task.info, this.task.viewType, this.task.layoutType, this.task.expanded, this.task.callTime, this.task.duration, this.task.dismissable);
        // A null build leaves nothing shown, and the privacy check runs only after a card appears.
        if (this.task.manager.floatView != null) {
            this.task.manager.showFloatView();
            SdkConfig.getInstance();
            if (SdkConfig.shouldShowPrivacyPolicy()) {
                AdCardManager.getInstance().dismissCard(12);
            }
        }
    }
}

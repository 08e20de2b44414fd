/*
 * Shows a post-call card using the parameters captured at construction. If the manager's current
 * card is on screen, the request is deferred to a RetryShowAdTask through postTask. Otherwise a
 * card is built and added as a float view, and when the privacy policy should be shown,
 * dismissCard is called on the singleton with 12. The screen receiver is then registered, except
 * when the build returns null.
 */
package com.renrelix.fsdk.ad.ui;

import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.BaseFloatView;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;

final class ShowAdViewTask implements Runnable {
    final AdCardManager manager;
    final PhoneNumberInfo info;
    final String label;
    final int viewType;
    final int layoutType;
    final boolean expanded;
    final long callTime;
    final long duration;
    final boolean dismissable;

    ShowAdViewTask(AdCardManager adCardManager, PhoneNumberInfo phoneNumberInfo, String label, int viewType, int layoutType, boolean expanded, long callTime, long duration, boolean dismissable) {
        this.manager = adCardManager;
        this.info = phoneNumberInfo;
        this.label = label;
        this.viewType = viewType;
        this.layoutType = layoutType;
        this.expanded = expanded;
        this.callTime = callTime;
        this.duration = duration;
        this.dismissable = dismissable;
    }

    @Override
    public final void run() {
        if (this.manager.floatView != null && this.manager.floatView.isShown()) {
            String tag = BaseFloatView.TAG;
            this.manager.postTask(new RetryShowAdTask(this));
        } else {
            this.manager.floatView = this.manager.buildCardView(this.info, this.viewType, this.layoutType, this.expanded, this.callTime, this.duration, this.dismissable);
            // A null card ends the task early, before the screen receiver is registered.
            if (this.manager.floatView == null) {
                return;
            }
            this.manager.addFloatView();
            SdkConfig.getInstance();
            if (SdkConfig.shouldShowPrivacyPolicy()) {
                AdCardManager.getInstance().dismissCard(12);
            }
        }
        ScreenStateReceiver.register(this.manager.context);
    }
}

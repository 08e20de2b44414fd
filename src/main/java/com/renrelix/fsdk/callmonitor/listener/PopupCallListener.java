/*
 * Shows a FloatViewController popup with the CallMessage on record start and stop, for non-contact
 * numbers, when SdkConfig allows it and no guide was shown. It hides the popup on disconnect or
 * session end. Hide requests are posted to a Handler on the main looper, so they run there
 * whatever thread delivers the event.
 */
package com.renrelix.fsdk.callmonitor.listener;

import android.os.Handler;
import android.os.Looper;

import com.renrelix.fsdk.ad.guide.GuidePolicy;
import com.renrelix.fsdk.callmonitor.component.FloatViewController;
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;

public final class PopupCallListener implements ExtendedCallStateListener {
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    public GuidePolicy adPolicy;
    FloatViewController popupController = new FloatViewController();

    public final void onCallDisconnected(CallMessage callMessage) {
        // Hiding is deferred to the main looper; the view work happens in PopupCheckOnEndTask.
        this.mainHandler.post(new PopupCheckOnEndTask(this));
    }

    private boolean shouldShowPopup(String str) {
        if (CallMessage.isContact()) {
            return false;
        }
        SdkConfig.getInstance();
        if (SdkConfig.isFloatViewDisabled()) {
            return false;
        }
        SdkConfig.getInstance();
        // canShowGuide is asked only when the scene for this number is not yet shown; a shown
        // guide suppresses the popup.
        if (SdkConfig.isSceneShown(str) ||
                (this.adPolicy != null &&
                        this.adPolicy.canShowGuide())) {
            return false;
        }
        SdkConfig.getInstance();
        if (SdkConfig.getFloatViewSwitch()) {
            return true;
        }
        return false;
    }

    public final void onCallRecordStart(CallMessage callMessage) {
        if (shouldShowPopup(callMessage.rawPhoneNumber)) {
            this.popupController.showCallMessage(callMessage);
        }
    }

    public final void onCallRecordStop(CallMessage callMessage) {
        if (shouldShowPopup(callMessage.rawPhoneNumber)) {
            FloatViewController floatViewController = this.popupController;
            floatViewController.showCallMessage(callMessage);
            // dismissTask is cleared, and removeCallbacks before postDelayed keeps a single
            // pending showTask, rescheduled 6000 after each record stop.
            floatViewController.dismissTask = null;
            floatViewController.handler.removeCallbacks(floatViewController.showTask);
            floatViewController.handler.postDelayed(floatViewController.showTask, 6000L);
        }
    }

    public final void onSessionEnd() {
        this.mainHandler.post(new PopupCheckOnStartTask(this));
    }

    public final void onRinging(CallMessage callMessage) {
    }

    public final void onCallEnded(CallMessage callMessage) {
    }

    public final void onOutgoingCall(CallMessage callMessage) {
    }

    public final void onCallAnswered(CallMessage callMessage) {
    }
}

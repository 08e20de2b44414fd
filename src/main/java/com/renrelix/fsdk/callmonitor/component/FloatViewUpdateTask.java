/*
 * Runnable posted by FloatViewController.showCallMessage that puts a new call onto the floating
 * card. It first calls owner.dismissFloatView(1), which passes mode 1 to BaseFloatView.show. Then,
 * if a card exists, it resets the card's loading state, app label, number and title, and applies
 * the local spam check for incoming calls. Finally it starts NumberInfoTask for the number and
 * stores it on the card.
 */
package com.renrelix.fsdk.callmonitor.component;

import android.text.TextUtils;
import android.view.View;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.callmonitor.widget.AVLoadingIndicatorView;

final class FloatViewUpdateTask implements Runnable {
    final FloatViewController owner;
    final CallMessage message;

    FloatViewUpdateTask(FloatViewController floatviewcontroller, CallMessage callmessage) {
        owner = floatviewcontroller;
        message = callmessage;
    }

    public final void run() {
        owner.dismissFloatView(1);
        // floatView stays null when no context was available, and then nothing is filled.
        if (owner.floatView != null) {
            owner.floatView.setWindowManager(owner.windowManager);

            FloatPhoneView floatPhoneView = owner.floatView;
            CallMessage callMessage = message;
            // Without Wi-Fi, the loading indicator and tip replace the info layout until
            // showNumberInfo swaps them back.
            if (!SystemUtils.isWifiConnected()) {
                floatPhoneView.loadingView.setVisibility(View.VISIBLE);
                final AVLoadingIndicatorView loadingIndicatorView = floatPhoneView.loadingView;
                // Resets the indicator's timing and cancels any pending hide. postedShow keeps
                // showRunnable from being posted twice; it runs after 500 ms.
                loadingIndicatorView.startTime = -1;
                loadingIndicatorView.dismissed = false;
                loadingIndicatorView.removeCallbacks(loadingIndicatorView.hideRunnable);
                if (!loadingIndicatorView.postedShow) {
                    loadingIndicatorView.postDelayed(loadingIndicatorView.showRunnable, 500);
                    loadingIndicatorView.postedShow = true;
                }
                floatPhoneView.numberInfoLayout.setVisibility(View.GONE);
                floatPhoneView.loadingTipText.setVisibility(View.VISIBLE);
            }

            String appLabel = SdkConfig.getInstance().getAppLabel();
            if (!TextUtils.isEmpty(appLabel)) {
                floatPhoneView.appNameText.setVisibility(View.VISIBLE);
                floatPhoneView.appNameText.setText(appLabel);
            } else {
                floatPhoneView.appNameText.setVisibility(View.GONE);
            }

            floatPhoneView.numberText.setText(callMessage.rawPhoneNumber);
            // The title is reset on every call so the previous caller's title does not carry over.
            floatPhoneView.titleText.setText(StringIds.unknown_numbers);
            if (!callMessage.outgoing) {
                floatPhoneView.isSpam = SystemUtils.isSpamNumber(callMessage.rawPhoneNumber);
                new StringBuilder(" showCallDetailInfo isSpam ").append(floatPhoneView.isSpam);
                if (floatPhoneView.isSpam) {
                    floatPhoneView.titleText.setText(StringIds.du_caller_call_spam);
                    // Uses the icon for type 14, one of the two types showNumberInfo also treats
                    // as spam.
                    floatPhoneView.headIcon.setImageResource(CallTypeHelper.getIconResId(14));
                    floatPhoneView.startBlinkAnimation();
                } else {
                    floatPhoneView.floatBackground.setBackgroundDrawable(floatPhoneView.owner.context.getResources().getDrawable(DrawableIds.du_caller_bluefloatview_bg));
                }
            }

            floatPhoneView.showTime = System.currentTimeMillis();
            // Stored on the card so onDetachedFromWindow can cancel it.
            floatPhoneView.loadTask = new NumberInfoTask(floatPhoneView).executeOnExecutor(SystemUtils.executor, callMessage.rawPhoneNumber);
        }
    }
}

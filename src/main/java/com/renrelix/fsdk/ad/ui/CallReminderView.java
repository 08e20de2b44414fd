/*
 * Reminder settings screen with four switches (float view, spam caller, identify caller, unknown
 * caller), each mirrored from and written back to SdkConfig. createView hides the row of any
 * feature that config does not allow and sets each visible switch from its stored value. In
 * onClick, turning float, spam or identify on saves the setting and enables the call monitor;
 * turning spam or identify off first shows a confirmation dialog posted on the main thread, whose
 * callback makes the change; float and unknown flip directly. When the screen is dismissed with
 * all four switches off, the SDK is disabled.
 */
package com.renrelix.fsdk.ad.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.renrelix.fsdk.DimenIds;
import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.ad.dialog.DialogManager;
import com.renrelix.fsdk.callmonitor.handler.CallEventHandler;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SdkStateManager;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.init.AppContext;

public final class CallReminderView extends BaseCallView implements View.OnClickListener {
    /**
     * Bound to the main looper; the dialog runnables are posted here, so they run on a later pass
     * of the UI thread's message loop.
     */
    private Handler mainHandler;
    /**
     * Package-visible so IdentifyDialogListener can update its selected state after the dialog.
     */
    View identifySwitch;
    /**
     * Package-visible so SpamDialogListener can update its selected state after the dialog.
     */
    View spamCallerSwitch;
    private View floatViewSwitch;
    private View unknownSwitch;
    private View rootView;

    public CallReminderView() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected final void createView() {
        if (contextRef != null) {
            rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_callreminder_layout, null);
            rootView.findViewById(ViewIds.title_back).setOnClickListener(this);
            rootView.findViewById(ViewIds.bottom).setOnClickListener(this);
            View titleView = rootView.findViewById(ViewIds.title);
            int titleHeight = contextRef.get().getResources().getDimensionPixelOffset(DimenIds.reminder_setting_title_height);
            // Width -1 is MATCH_PARENT; the height comes from the title-height dimension.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, titleHeight);
            // Push the title below the status bar
            params.topMargin = SystemUtils.getStatusBarHeight();
            titleView.setLayoutParams(params);
            floatViewSwitch = rootView.findViewById(ViewIds.float_view_switch_iv);
            floatViewSwitch.setOnClickListener(this);
            View floatLinearView = rootView.findViewById(ViewIds.float_view_linear);
            SdkConfig config = SdkConfig.getInstance();
            // A disabled float view also has its stored switch set to false, so the stored value
            // agrees with the unselected switch.
            if (config.isFloatViewDisabled()) {
                floatLinearView.setVisibility(View.GONE);
                floatViewSwitch.setSelected(false);
                config = SdkConfig.getInstance();
                config.setFloatViewSwitch(false);
            } else {
                floatLinearView.setVisibility(View.VISIBLE);
                floatViewSwitch.setSelected(SdkConfig.getInstance().getFloatViewSwitch());
            }
            spamCallerSwitch = rootView.findViewById(ViewIds.spam_caller_switch_iv);
            spamCallerSwitch.setOnClickListener(this);
            View spamLinearView = rootView.findViewById(ViewIds.spam_caller_linear);
            config = SdkConfig.getInstance();
            // The spam, identify and unknown rows are shown only when config allows that number
            // type; a visible row takes its switch state from the stored setting.
            if (config.isSpamNumAllowed()) {
                spamLinearView.setVisibility(View.VISIBLE);
                spamCallerSwitch.setSelected(SdkConfig.getInstance().getSpamSwitch());
            } else {
                spamLinearView.setVisibility(View.GONE);
                spamLinearView.setSelected(false);
            }
            identifySwitch = rootView.findViewById(ViewIds.identifi_switch_iv);
            identifySwitch.setOnClickListener(this);
            View identLinearView = rootView.findViewById(ViewIds.identifi_caller_linear);
            config = SdkConfig.getInstance();
            if (config.isStrangeNumAllowed()) {
                identLinearView.setVisibility(View.VISIBLE);
                identifySwitch.setSelected(SdkConfig.getInstance().getIdentifySwitch());
            } else {
                identLinearView.setVisibility(View.GONE);
                identLinearView.setSelected(false);
            }
            unknownSwitch = rootView.findViewById(ViewIds.unknown_switch_iv);
            unknownSwitch.setOnClickListener(this);
            View unknownLinearView = rootView.findViewById(ViewIds.unknown_caller_linear);
            config = SdkConfig.getInstance();
            if (config.isUnknownNumAllowed()) {
                unknownLinearView.setVisibility(View.VISIBLE);
                unknownSwitch.setSelected(SdkConfig.getInstance().getUnknownSwitch());
            } else {
                unknownLinearView.setVisibility(View.GONE);
                unknownSwitch.setSelected(false);
            }

        }
    }

    @Override
    protected final void bindData() {
    }

    @Override
    protected final void setBackgroundRes(int resId) {
    }

    @Override
    public final void onClick(View v) {
        SdkConfig config;
        if (v.getId() == ViewIds.float_view_switch_iv) {
            config = SdkConfig.getInstance();
            // The float view toggles without a dialog; only turning it on enables the call
            // monitor.
            if (config.getFloatViewSwitch()) {
                config = SdkConfig.getInstance();
                config.setFloatViewSwitch(false);
                floatViewSwitch.setSelected(false);
            } else {
                config = SdkConfig.getInstance();
                config.setFloatViewSwitch(true);
                floatViewSwitch.setSelected(true);
                SdkStateManager.getInstance().enableCallMonitor();
            }
        } else if (v.getId() == ViewIds.spam_caller_switch_iv) {
            config = SdkConfig.getInstance();
            // Off to on is immediate; on to off goes through the spam dialog, whose listener is
            // installed on DialogManager before the dialog is posted.
            if (!config.getSpamSwitch()) {
                config = SdkConfig.getInstance();
                config.setSpamSwitch(true);
                spamCallerSwitch.setSelected(true);
                SdkStateManager.getInstance().enableCallMonitor();
            } else {
                DialogManager.getInstance().callback = new SpamDialogListener(this);
                mainHandler.post(new SpamDialogRunnable(this));
            }
        } else if (v.getId() == ViewIds.identifi_switch_iv) {
            config = SdkConfig.getInstance();
            // Same pattern as the spam switch, using the identify dialog and listener.
            if (!config.getIdentifySwitch()) {
                config = SdkConfig.getInstance();
                config.setIdentifySwitch(true);
                identifySwitch.setSelected(true);
                SdkStateManager.getInstance().enableCallMonitor();
            } else {
                DialogManager.getInstance().callback = new IdentifyDialogListener(this);
                mainHandler.post(new IdentifyDialogRunnable(this));
            }
        } else if (v.getId() == ViewIds.unknown_switch_iv) {
            config = SdkConfig.getInstance();
            // The unknown switch toggles directly in both directions and does not enable the call
            // monitor here.
            if (config.getUnknownSwitch()) {
                config = SdkConfig.getInstance();
                config.setUnknownSwitch(false);
                unknownSwitch.setSelected(false);
            } else {
                config = SdkConfig.getInstance();
                config.setUnknownSwitch(true);
                unknownSwitch.setSelected(true);
            }
        } else if (v.getId() == ViewIds.title_back && closeListener != null) {
            closeListener.onClose();
        }

    }

    @Override
    protected final void onDismissed(int reason) {
        // Reads all four switch fields, so createView must have run; the check uses the views'
        // selected states, not a fresh read of SdkConfig.
        super.onDismissed(reason);
        // Every switch is off
        if (!unknownSwitch.isSelected() && !identifySwitch.isSelected() && !spamCallerSwitch.isSelected() && !floatViewSwitch.isSelected()) {
            // Example: float, spam, identify and unknown all unselected disables the SDK and
            // flushes pending calls; any one selected leaves both untouched.
            AppContext.disableSdk();
            CallEventHandler.flushPendingCalls();
        }
    }

    @Override
    protected final View getView() {
        return rootView;
    }
}

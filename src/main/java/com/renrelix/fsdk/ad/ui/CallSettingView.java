/*
 * Settings card with three rows (report, set up, privacy policy) and an outside-touch close
 * handler. createView wires each row to onClick and installs CallSettingTouchListener, which reads
 * contentView and hitRect. onClick performs the tapped row's action and then closes the card.
 */
package com.renrelix.fsdk.ad.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.handler.CallEventHandler;
import com.renrelix.fsdk.callmonitor.support.MonitorSwitch;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.init.AppContext;

public final class CallSettingView extends BaseCallView implements View.OnClickListener {
    /**
     * Package-visible so CallSettingTouchListener can measure it; set only by createView.
     */
    View contentView;
    Rect hitRect;
    private View rootView;

    /**
     * Built with the no-arg constructor, so phoneInfo stays null; the number used here comes from
     * the static phoneNumber.
     */
    public CallSettingView() {
        hitRect = new Rect();
    }

    @Override
    protected final void createView() {
        if (contextRef != null) {
            rootView = View.inflate(contextRef.get(), LayoutIds.call_setting_layout, null);
            rootView.findViewById(ViewIds.being_given_linear).setOnClickListener(this);
            rootView.findViewById(ViewIds.set_up_linear).setOnClickListener(this);
            rootView.findViewById(ViewIds.privacy_policy_linear).setOnClickListener(this);
            contentView = rootView.findViewById(ViewIds.content);
            rootView.setOnTouchListener(new CallSettingTouchListener(this));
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
        if (v.getId() == ViewIds.being_given_linear) {
            Toast.makeText(contentView.getContext(), contentView.getContext().getString(StringIds.report_tips), Toast.LENGTH_SHORT).show();
            new StringBuilder(" onClick sPhoneNumber:: ").append(phoneNumber);
            // Uses the static phoneNumber, the number of the most recently constructed card.
            SdkConfig.getInstance().markSceneShown(phoneNumber);
        } else if (v.getId() == ViewIds.set_up_linear) {
            // When monitoring should not start, the card is dismissed with reason 13 instead of
            // opening SettingActivity.
            if (MonitorSwitch.getInstance().shouldStartMonitor()) {
                SettingActivity.start(AppContext.getContext());
            } else {
                AdCardManager.getInstance().dismissCard(13);
            }
        } else if (v.getId() == ViewIds.privacy_policy_linear) {
            SystemUtils.openPolicyPage();
            CallEventHandler.flushPendingCalls();
        }

        // Runs after each row's action, so every tap also closes the card.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    protected final View getView() {
        return rootView;
    }
}

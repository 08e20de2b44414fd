/*
 * Full-screen call card showing an icon, name, number, a tip and one action button, plus an ad
 * container that the owner fills. createView inflates the layout under the current theme and looks
 * up the views; bindData fills those views from phoneInfo, so it has to run after createView.
 * Unknown numbers get an add-contact action when contacts permission is held, known contacts a
 * call action. Both actions go through click listeners that close the card after acting.
 */
package com.renrelix.fsdk.ad.ui;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;
import com.renrelix.fsdk.callmonitor.support.PermissionChecker;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.theme.ThemeHelper;

public final class OnlyNumCard extends BaseCallView {


    /**
     * 根布局
     */
    private View rootView;

    private ImageView iconView;
    private TextView nameView;
    private TextView tipsView;
    private TextView numView;
    private Button actionButton;

    /**
     * Null until createView runs; the owner puts the ad view here.
     */
    private LinearLayout adContainer;



    @Override
    protected final void setBackgroundRes( int colorRes) {
        // Does nothing before createView has set rootView.
        if(rootView != null) {
            rootView.setBackgroundResource(colorRes);
        }
    }

    @Override
    protected final void createView() {
        // With no context reference nothing is built, and getView then returns null.
        if(contextRef != null) {
            ThemeHelper.applyCurrentTheme(contextRef.get());
            //初始化满屏布局
            rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_onlynumcard_full_layout, null);
            iconView = (ImageView) rootView.findViewById( ViewIds.renrelix_icon);
            nameView = (TextView) rootView.findViewById( ViewIds.renrelix_name);
            tipsView = (TextView) rootView.findViewById( ViewIds.renrelix_tips);
            numView = (TextView) rootView.findViewById( ViewIds.renrelix_num);
            actionButton = (Button) rootView.findViewById( ViewIds.renrelix_btn);
            adContainer = (LinearLayout) rootView.findViewById( ViewIds.renrelix_ad_container);

            ImageView callStateIcon = (ImageView) rootView
                    .findViewById( ViewIds.call_state_iv);
            // Call-state icon chosen from showCallButton and showCallerState.
            SystemUtils.setCallIcon(callStateIcon, showCallButton, showCallerState);
        }
    }

    @Override
    protected final View getView() {
        return rootView;
    }

    @Override
    protected final void bindData() {
        // Needs both a context reference and phone info; the shared views get the call time
        // formatted by DurationFormatter.
        if(contextRef != null && phoneInfo != null) {
            String durationStr = DurationFormatter.formatDuration(callTime);

            bindCommonViews(rootView, durationStr);

            String cname = phoneInfo.name;
            // A null or empty name counts as an unknown number: the number takes the name line and
            // the separate number line is hidden.
            if (cname == null || TextUtils.isEmpty(cname)) {
                iconView.setImageResource(DrawableIds.dc_icon_unknow);
                nameView.setText(phoneInfo.number);

                numView.setVisibility(View.GONE);
                // The add-contact action needs READ_CONTACTS; without it the button is hidden and
                // the tip is left unset.
                if (PermissionChecker.hasPermission(Manifest.permission.READ_CONTACTS)) {
                    tipsView.setText(StringIds.du_caller_nocont_tip);
                    actionButton.setText(StringIds.du_caller_add_contact);
                    actionButton.setOnClickListener(new AddContactClickListener(this));
                } else {
                    actionButton.setVisibility(View.GONE);
                }
            } else {

                iconView.setImageResource(DrawableIds.dc_icon_contact);
                nameView.setText(phoneInfo.name);
                numView.setText(phoneInfo.number);

                // Visibility is set explicitly so the tip and button show even if hidden before.
                tipsView.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);

                // showCallerState true gives the "call again" wording, false the "call back"
                // wording; both dial through ContactCallClickListener.
                if (showCallerState) {
                    tipsView.setText(StringIds.du_caller_cont_out_tip);
                    actionButton.setText(StringIds.du_caller_call_again);
                } else {
                    tipsView.setText(StringIds.du_caller_cont_in_tip);
                    actionButton.setText(StringIds.du_caller_call_back);
                }

                actionButton.setOnClickListener(new ContactCallClickListener(this));
            }

            // Set for both branches; in the unknown case the line stays hidden.
            numView.setText(phoneInfo.number);
        }
    }

    @Override
    protected final LinearLayout getAdContainer() {
        // Null before createView runs.
        return adContainer;
    }

    public OnlyNumCard(PhoneNumberInfo info, int pid, int scene,
                       boolean showCallButton, long duration, long ring, boolean callState) {
        super(info, pid, scene, showCallButton, duration, ring, callState);
    }
}

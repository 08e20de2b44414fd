/*
 * Full call-info card showing an icon, a tag line, the number with server info, location, a
 * duration line and an optional call button, plus an ad container. createView applies the current
 * theme, inflates the layout and caches its child views; bindData fills them from phoneInfo and
 * callTime, so it must follow createView. The shared back, label, info and setting views are wired
 * through bindCommonViews.
 */
package com.renrelix.fsdk.ad.ui;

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
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.theme.ThemeHelper;

public final class CallInfoFullView extends BaseCallView {
    private Button callButton;
    private ImageView iconView;
    private TextView locationView;
    private View rootView;
    private TextView tagView;
    private TextView numberServerView;
    private LinearLayout adContainer;

    public CallInfoFullView(PhoneNumberInfo phonenumberinfo, int style, int callType, boolean showCallButton, long startTime, long callTime, boolean showCallerState) {
        super(phonenumberinfo, style, callType, showCallButton, startTime, callTime, showCallerState);
    }

    @Override
    protected final void createView() {
        if (contextRef != null) {
            ThemeHelper.applyCurrentTheme(contextRef.get());
            rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_callinfo_full_layout, null);
            iconView = (ImageView)rootView.findViewById(ViewIds.renrelix_icon);
            tagView = (TextView)rootView.findViewById(ViewIds.renrelix_tag);
            numberServerView = (TextView)rootView.findViewById(ViewIds.renrelix_numb_server);
            locationView = (TextView)rootView.findViewById(ViewIds.renrelix_loc);
            callButton = (Button)rootView.findViewById(ViewIds.renrelix_btn);
            adContainer = (LinearLayout)rootView.findViewById(ViewIds.renrelix_ad_container);
            ImageView callStateIv = (ImageView)rootView.findViewById(ViewIds.call_state_iv);
            SystemUtils.setCallIcon(callStateIv, showCallButton, showCallerState);
        }
    }

    @Override
    protected final void bindData() {
        // Skips all binding when phoneInfo is null.
        if (contextRef != null && phoneInfo != null) {
            // Stays empty when callTime is 0 or negative, which makes bindCommonViews hide the
            // info line.
            StringBuilder shortNumber = new StringBuilder();
            if (callTime > 0L) {
                String durationText = DurationFormatter.formatDuration(callTime);
                shortNumber.append(durationText);
            }
            bindCommonViews(rootView, shortNumber.toString());
            iconView.setImageResource(DrawableIds.dc_icon_contact);
            // Example: number "12345" and serverInfo "abc" give "12345  abc", joined by two
            // spaces.
            StringBuilder serverNum = new StringBuilder(phoneInfo.number).append("  ").append(phoneInfo.serverInfo);
            // The tag falls back to the number when the label is null or empty.
            if (!TextUtils.isEmpty(phoneInfo.label)) {
                tagView.setText(phoneInfo.label);
            } else {
                tagView.setText(phoneInfo.number);
            }
            numberServerView.setText(serverNum.toString());
            locationView.setText(phoneInfo.location);
            // callType 8 or showCallButton false hides the button; otherwise a tap dials and
            // closes through CallButtonListener.
            if (callType == 8 || !showCallButton) {
                callButton.setVisibility(View.GONE);
            } else {
                callButton.setText(StringIds.du_caller_call);
                callButton.setOnClickListener(new CallButtonListener(this));
            }
        }
    }

    @Override
    protected final void setBackgroundRes(int resId) {
        // Ignored until createView has inflated the root.
        if (rootView != null) {
            rootView.setBackgroundResource(resId);
        }
    }

    @Override
    protected final View getView() {
        return rootView;
    }

    @Override
    protected final LinearLayout getAdContainer() {
        return adContainer;
    }
}

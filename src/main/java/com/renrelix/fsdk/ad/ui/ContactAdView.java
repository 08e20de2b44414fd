/*
 * Call card showing the caller label, number, duration, location, server info and app name, with
 * an ad container and a more button. createView inflates the layout and caches its views; bindData
 * then fills them from phoneInfo and callTime, so createView must run first. Touches outside
 * contentView close the card through ContactAdTouchListener, and the more button goes to
 * moreListener or, when that is null, to refreshCards.
 */
package com.renrelix.fsdk.ad.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.init.AppContext;

public final class ContactAdView extends BaseCallView implements View.OnClickListener
{
    /**
     * Package-visible for ContactAdTouchListener; also the view that setBackgroundRes changes.
     */
    View contentView;
    /**
     * Reused by ContactAdTouchListener on every touch instead of allocating a new Rect.
     */
    Rect globalRect;
    private View rootView;
    private TextView timeView;
    private TextView titleView;
    private TextView numberView;
    private LinearLayout adContainer;
    private TextView locationView;
    private TextView serverView;
    private ImageView moreButton;

    public ContactAdView(PhoneNumberInfo phoneInfo, int style, int callType, boolean showCallButton, long startTime, long callTime, boolean showCallerState) {
        super(phoneInfo, style, callType, showCallButton, startTime, callTime, showCallerState);
        globalRect = new Rect();
    }

    @Override
    protected final void createView() {
        if (contextRef != null) {
            // Inflates with the application context from AppContext; contextRef only gates this
            // block.
            rootView = View.inflate(AppContext.getContext(), LayoutIds.renrelix_adcontact_layout, null);
            adContainer = (LinearLayout)rootView.findViewById(ViewIds.renrelix_ad_container);
            titleView = (TextView)rootView.findViewById(ViewIds.du_caller_call_title);
            numberView = (TextView)rootView.findViewById(ViewIds.du_caller_call_info_number);
            timeView = (TextView)rootView.findViewById(ViewIds.du_caller_call_info_time);
            locationView = (TextView)rootView.findViewById(ViewIds.du_caller_call_loc);
            serverView = (TextView)rootView.findViewById(ViewIds.du_caller_call_info_server);
            moreButton = (ImageView)rootView.findViewById(ViewIds.more_iv);
            moreButton.setOnClickListener(this);
            ImageView callStateIv = (ImageView)rootView.findViewById(ViewIds.call_state_iv);
            SystemUtils.setMissedCallIcon(callStateIv, showCallButton, showCallerState);
            contentView = rootView.findViewById(ViewIds.content);
            rootView.setOnTouchListener(new ContactAdTouchListener(this));
            TextView appName = (TextView)rootView.findViewById(ViewIds.app_name_tv);
            SdkConfig config = SdkConfig.getInstance();
            String label = config.getAppLabel();
            // A null or empty app label hides the app name view.
            if (!TextUtils.isEmpty(label)) {
                appName.setVisibility(View.VISIBLE);
                appName.setText(label);
            } else {
                appName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final void bindData() {
        // Does nothing when the card was built without phoneInfo.
        if (contextRef != null && phoneInfo != null) {
            // With no label, the title keeps the layout's own text.
            if (!TextUtils.isEmpty(phoneInfo.label)) {
                titleView.setText(phoneInfo.label);
            }
            // Example: callTime 0 hides the time view; a positive value is shown as formatted by
            // DurationFormatter.
            if (callTime > 0L) {
                timeView.setText(DurationFormatter.formatDuration(callTime));
            } else {
                timeView.setVisibility(View.GONE);
            }
            numberView.setText(phoneInfo.number);
            locationView.setText(phoneInfo.location);
            serverView.setText(phoneInfo.serverInfo);
        }
    }

    @Override
    protected final View getView() {
        return rootView;
    }

    @Override
    protected final void setBackgroundRes(int resId) {
        // A resId of 0 or less is ignored, leaving the layout's own background; only contentView
        // changes, not the root.
        if (contentView != null && resId > 0) {
            contentView.setBackgroundResource(resId);
        }
    }

    @Override
    protected final LinearLayout getAdContainer() {
        return adContainer;
    }

    @Override
    public final void onClick(View v) {
        // Only the more button is registered with this listener.
        if (v == moreButton) {
            if (moreListener != null) {
                moreListener.onMore();
            } else {
                AdCardManager.getInstance().refreshCards();
            }
        }
    }
}

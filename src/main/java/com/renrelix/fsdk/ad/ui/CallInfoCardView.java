/*
 * Builds and fills a call-information card that also hosts an ad container. createView inflates
 * one of two layouts: a reminder layout when the number has no name, no label and a type of 0 or
 * below, or when CallMessage.isContact() is true, and a call-info layout otherwise; both fill the
 * same view fields. bindData repeats that test to choose texts and icons and uses those fields
 * unchecked, so createView must run first. A touch outside the content panel or a tap on the call
 * button closes the card via closeListener.
 */
package com.renrelix.fsdk.ad.ui;

import android.graphics.Rect;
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
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;

public final class CallInfoCardView extends BaseCallView implements View.OnClickListener{
    private TextView nameView;
    private Button actionButton;
    private ImageView headView;
    private ImageView moreView;
    private LinearLayout adContainer;
    private TextView numberView;
    private TextView timeView;
    private TextView locationView;
    private TextView serverView;
    private View rootView;

    /**
     * Package-visible so CallInfoCardTouchListener can hit-test touches against the panel; the one
     * Rect is refilled on each touch.
     */
    View contentView;
    Rect visibleRect = new Rect();

    public CallInfoCardView(final PhoneNumberInfo info, final int coord, final int callType, final boolean showCallView, final long dur, final long start, final boolean b) {
        super(info, coord, callType, showCallView, dur, start, b);
    }

    @Override
    protected final void createView() {
        // With no context holder nothing is inflated, rootView stays null and getView returns
        // null.
        if(null == contextRef) {
            return;
        }
        // Example: empty name and label with type 0 picks the reminder layout; the same with type
        // 3 picks the call-info layout, as does any non-empty name unless isContact() is true.
        if((TextUtils.isEmpty(phoneInfo.name) && TextUtils.isEmpty(phoneInfo.label) && phoneInfo.type <= 0) || CallMessage.isContact()) {
            rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_remind_layout, null);
            nameView = (TextView) rootView.findViewById(ViewIds.du_caller_remind_name);
            numberView = (TextView) rootView.findViewById(ViewIds.du_caller_remind_number);
            timeView = (TextView) rootView.findViewById(ViewIds.du_caller_remind_time);
            locationView = (TextView) rootView.findViewById(ViewIds.du_caller_remind_loc);
            serverView = (TextView) rootView.findViewById(ViewIds.du_caller_remind_server);
            actionButton = (Button) rootView.findViewById(ViewIds.du_caller_phone_call);
        } else {
            rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_call_info_layout, null);
            nameView = (TextView) rootView.findViewById(ViewIds.du_caller_call_title);
            numberView = (TextView) rootView.findViewById(ViewIds.du_caller_call_info_number);
            timeView = (TextView) rootView.findViewById(ViewIds.du_caller_call_info_time);
            locationView = (TextView)rootView.findViewById(ViewIds.du_caller_call_loc);
            serverView = (TextView) rootView.findViewById(ViewIds.du_caller_call_info_server);
            actionButton = (Button) rootView.findViewById(ViewIds.du_caller_call_info_act);
            // Only the call-info layout gets 40dp of left and right button padding, converted to
            // pixels for the current density.
            actionButton.setPadding(SystemUtils.dp2px(AppContext.getContext(), 40.0F), 0, SystemUtils.dp2px(AppContext.getContext(),40.0F),0);
        }

        // Looked up after the branch, so both layouts must contain these ids.
        contentView = rootView.findViewById(ViewIds.content);
        adContainer = (LinearLayout) rootView.findViewById(ViewIds.renrelix_ad_container);
        headView = (ImageView)rootView.findViewById(ViewIds.head_iv);
        moreView = (ImageView) rootView.findViewById(ViewIds.more_iv);
        moreView.setOnClickListener(this);
        SystemUtils.setMissedCallIcon((ImageView) rootView.findViewById(ViewIds.call_state_iv), showCallButton, showCallerState);

        // Touches anywhere on the root reach the outside-panel hit test, which closes the card.
        rootView.setOnTouchListener(new CallInfoCardTouchListener(this));

        final TextView appNameView = (TextView) rootView.findViewById(ViewIds.app_name_tv);
        final String appLabel = SdkConfig.getInstance().getAppLabel();
        // The app name row shows only for a non-empty configured label; otherwise GONE removes it
        // from layout.
        if(!TextUtils.isEmpty(appLabel)) {
            appNameView.setVisibility(View.VISIBLE);
            appNameView.setText(appLabel);
        } else {
            appNameView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final View getView() {
        return rootView;
    }

    @Override
    protected final void setBackgroundRes(final int layoutId) {

        // Skips ids of 0 or below and calls made before createView has found contentView.
        if (contentView != null && layoutId > 0) {
            contentView.setBackgroundResource(layoutId);
        }

    }

    @Override
    protected final void bindData() {
        if (contextRef == null || this.phoneInfo == null) {
            return;
        }
        // The tip is the formatted duration when callTime is positive, then two spaces and a
        // status string; with callTime 0 it starts with the two spaces.
        StringBuilder tipBuilder = new StringBuilder();
        if (this.callTime > 0) {
            tipBuilder.append(DurationFormatter.format(this.callTime));
        }
        if ((TextUtils.isEmpty(phoneInfo.name) && TextUtils.isEmpty(phoneInfo.label) && phoneInfo.type <= 0) || CallMessage.isContact()) {
            tipBuilder.append("  ").append(contextRef.get().getString(StringIds.du_caller_call_miss));
            // A contact shows its name and contact icon; an unknown number shows itself as the
            // name with the unknown icon.
            if (CallMessage.isContact()) {
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(phoneInfo.name);
                headView.setImageResource(DrawableIds.dc_icon_contact);
            } else {
                nameView.setText(phoneInfo.number);
                headView.setImageResource(DrawableIds.dc_icon_unknow);
            }

        } else {
            tipBuilder.append("  ").append(contextRef.get().getString(StringIds.du_caller_identity_tips));
            final int call_icon = CallTypeHelper.getTypeIcon(this.phoneInfo.type);
            headView.setImageResource(call_icon);
            // Precedence: name, then the type's label if CallTypeHelper returns a positive id
            // (else the layout text stays), then the number. The number case needs a label but no
            // name and no positive type, and it replaces the type icon just set.
            if (!TextUtils.isEmpty(this.phoneInfo.name)) {
                nameView.setText(this.phoneInfo.name);
            } else if (this.phoneInfo.type > 0 && this.phoneInfo.type != 0) {
                final int id = CallTypeHelper.getTypeLabel(this.phoneInfo.type);
                if(id > 0) {
                    nameView.setText(id);
                }
            } else {
                nameView.setText(this.phoneInfo.number);
                headView.setImageResource(DrawableIds.dc_icon_unknow);
            }
        }

        // Both layouts get the call label and a listener that dials phoneInfo.number and then
        // closes the card.
        actionButton.setText(StringIds.du_caller_call);
        actionButton.setOnClickListener(new CallInfoCardCallClickListener(this));

        // An empty server string hides its view instead of showing a blank line.
        if(!TextUtils.isEmpty(phoneInfo.serverInfo)) {
            serverView.setText(phoneInfo.serverInfo);
        } else {
            serverView.setVisibility(View.GONE);
        }

        locationView.setText(phoneInfo.location);
        numberView.setText(phoneInfo.number);
        timeView.setText(tipBuilder.toString());
    }

    @Override
    protected final LinearLayout getAdContainer() {
        return adContainer;
    }

    @Override
    public final void onClick(final View view) {
        // Only the more icon is handled; without a moreListener the shared AdCardManager refreshes
        // its cards.
        if (view == moreView) {
            if (null != moreListener) {
                moreListener.onMore();
            } else {
                AdCardManager.getInstance().refreshCards();
            }
        }
    }
}

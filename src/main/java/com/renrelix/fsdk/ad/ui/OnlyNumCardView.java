/*
 * Builds and fills a number-centred call card with an ad container. createView inflates one
 * layout, wires the more icon and outside-touch closing, and picks the avatar from
 * CallMessage.isContact(); bindData uses those views unchecked, so it runs after, and sets name,
 * tip, button, duration and number. With no name the button adds the number as a contact; with a
 * name it dials, and showCallerState chooses between the cont_out and cont_in wording. Either
 * action closes the card through closeListener when one is set.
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
import com.renrelix.fsdk.callmonitor.model.CallMessage;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;

/**
 * 来电号码信息卡片
 * */
public final class OnlyNumCardView extends BaseCallView implements View.OnClickListener {
    private TextView nameView;
    private TextView tipView;
    private Button actionButton;
    private ImageView avatarView;
    private ImageView moreView;
    private LinearLayout adContainer;
    private TextView numberView;
    private TextView timeView;

    private View rootView;

    /**
     * Package-visible for OnlyNumCardTouchListener's hit test; the Rect is refilled on every
     * touch.
     */
    View contentView;
    Rect visibleRect = new Rect();

    public OnlyNumCardView(final PhoneNumberInfo info, final int coord, final int callType, final boolean showCallView, final long dur, final long start, final boolean b) {
        super(info, coord, callType, showCallView, dur, start, b);
    }

    @Override
    protected final void createView() {
        // No context holder: nothing is inflated and getView returns null.
        if (null == contextRef) {
            return;
        }
        rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_onlynumcard_layout, null);
        timeView = (TextView) rootView.findViewById(ViewIds.du_caller_time);
        nameView = (TextView) rootView.findViewById(ViewIds.du_caller_name);
        tipView = (TextView) rootView.findViewById(ViewIds.du_caller_tip);
        numberView = (TextView) rootView.findViewById(ViewIds.du_caller_number);
        actionButton = (Button) rootView.findViewById(ViewIds.du_caller_btn);
        moreView = (ImageView) rootView.findViewById(ViewIds.more_iv);
        // The card itself handles the more icon in onClick.
        moreView.setOnClickListener(this);
        adContainer = (LinearLayout) rootView.findViewById(ViewIds.renrelix_ad_container);
        avatarView = (ImageView)rootView.findViewById(ViewIds.head_iv);
        SystemUtils.setMissedCallIcon((ImageView) rootView.findViewById(ViewIds.call_state_iv), showCallButton, showCallerState);
        contentView = rootView.findViewById(ViewIds.content);
        // Touches on the whole root go to the outside-panel test that closes the card.
        rootView.setOnTouchListener(new OnlyNumCardTouchListener(this));

        // The avatar is fixed here at creation, not in bindData, by whether the call is a contact
        // call.
        if (CallMessage.isContact()) {
            avatarView.setImageResource(DrawableIds.dc_icon_contact);
        } else {
            avatarView.setImageResource(DrawableIds.dc_icon_unknow);
        }

        final TextView appNameView = (TextView) rootView.findViewById(ViewIds.app_name_tv);
        final String appLabel = SdkConfig.getInstance().getAppLabel();
        // The app name row shows only for a non-empty configured label and is otherwise GONE.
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
        // Ignores ids of 0 or below and calls made before createView found contentView.
        if (contentView != null && layoutId > 0) {
            contentView.setBackgroundResource(layoutId);
        }
    }

    @Override
    protected final void bindData() {
        if (contextRef == null || phoneInfo == null) {
            return;
        }
        // A null or empty name gives the number-only form: number as title, no-contact tip,
        // add-contact button.
        if (phoneInfo.name == null || TextUtils.isEmpty(phoneInfo.name)) {
            nameView.setText(phoneInfo.number);
            tipView.setText(StringIds.du_caller_nocont_tip);
            actionButton.setText(StringIds.du_caller_add_contact);
            actionButton.setOnClickListener(new OnlyNumCardAddContactClickListener(this));
        } else {
            nameView.setText(phoneInfo.name);
            // showCallerState picks the wording pair for the known-contact case; both branches still
            // dial through the same listener.
            if (showCallerState) {
                tipView.setText(StringIds.du_caller_cont_out_tip);
                actionButton.setText(StringIds.du_caller_call_again);
            } else {
                tipView.setText(StringIds.du_caller_cont_in_tip);
                actionButton.setText(StringIds.du_caller_call_back);
            }
           actionButton.setOnClickListener(new OnlyNumCardCallClickListener(this));
        }
        // A duration of 0 or less clears the time text rather than keeping the layout's default.
        if(callTime > 0) {
            timeView.setText(DurationFormatter.format(callTime));
        }else {
            timeView.setText("");
        }
        // The number row is always made visible, so the number appears twice when it is also the
        // title.
        numberView.setVisibility(View.VISIBLE);
        numberView.setText(phoneInfo.number);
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

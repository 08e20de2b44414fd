/*
 * Builds the compact caller card in one of two variants. One shows details of a flagged, missed or
 * state-tracked call; the other, for all other calls, asks the user to mark the number as spam or
 * not spam. createView first recomputes pending from the stored number type, then picks a layout,
 * and bindData and onClick rely on the same three-flag condition to touch only the views that
 * layout provided. The spam and not-spam buttons share a per-number flag in SdkConfig, so each
 * number can be reported once and later taps only show a notice. The close and more icons hand
 * control to the more listener or, without one, refresh all cards.
 */
package com.renrelix.fsdk.ad.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.net.NumberLookup;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.provider.NumberInfoStore;

public final class SpamIdentifyCard extends BaseCallView implements View.OnClickListener {
    Rect touchRect = new Rect();
    private View rootView;
    private TextView infoView;
    private TextView numberView;
    private TextView timeView;
    private TextView locationView;
    private TextView serverView;
    private TextView missedView;
    private LinearLayout adContainer;
    View contentView;
    private Button spamButton;
    private Button notSpamButton;
    private ImageView closeIcon;
    private ImageView moreIcon;

    public SpamIdentifyCard(PhoneNumberInfo info, int viewType, int style, boolean pending, long startTime, long callTime, boolean showCallState) {
        super(info, viewType, style, pending, startTime, callTime, showCallState);
    }

    @Override
    protected final void createView() {
        if (contextRef != null) {
            // The constructor's pending value is overwritten from stored data: it becomes true
            // exactly when the stored type for this number is 14.
            if(NumberInfoStore.getNumberType(phoneNumber) == 14) {
                pending = true;
            } else {
                pending = false;
            }
            // The detailed layout is used when any of the three flags is set. With none set, the
            // received layout with report buttons is used, and the fields belonging to the other
            // layout stay null.
            if(showCallButton || showCallerState || pending) {
                rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_identify_layout,null);
                infoView = (TextView) rootView.findViewById(ViewIds.du_caller_spam_info);
                numberView = (TextView) rootView.findViewById(ViewIds.du_caller_spam_number);
                timeView = (TextView) rootView.findViewById(ViewIds.du_caller_spam_time);
                locationView = (TextView) rootView.findViewById(ViewIds.du_caller_spam_loc);
                serverView = (TextView) rootView.findViewById(ViewIds.du_caller_spam_server);
                moreIcon = (ImageView) rootView.findViewById(ViewIds.more_iv);
                contentView = rootView.findViewById(ViewIds.content);
                missedView = (TextView) rootView.findViewById(ViewIds.du_caller_spam_missed);
                // The missed line is shown only for the showCallButton case, even though this
                // layout also serves caller-state and pending cards.
                if(showCallButton) {
                    missedView.setVisibility(View.VISIBLE);
                } else {
                    missedView.setVisibility(View.GONE);
                }
            } else {
                rootView = View.inflate(contextRef.get(), LayoutIds.renrelix_identify_received_layout,null);
                infoView = (TextView) rootView.findViewById(ViewIds.du_caller_spam_info);
                numberView = (TextView) rootView.findViewById(ViewIds.du_caller_spam_number);
                spamButton = (Button) rootView.findViewById(ViewIds.du_caller_btn_spam);
                notSpamButton = (Button) rootView.findViewById(ViewIds.du_caller_btn_notspam);
                closeIcon = (ImageView) rootView.findViewById(ViewIds.du_caller_call_info_close);
                contentView = rootView.findViewById(ViewIds.content);
            }
            // These views are looked up in whichever layout was inflated above.
            adContainer = (LinearLayout) rootView.findViewById(ViewIds.renrelix_ad_container);
            ImageView stateView = (ImageView) rootView.findViewById(ViewIds.call_state_iv);
            SystemUtils.setMissedCallIcon(stateView, showCallButton, showCallerState);

            if(showCallButton || showCallerState || pending) {
                contentView.setBackgroundResource(DrawableIds.renrelix_spam_ad_bg2);
            } else {
                contentView.setBackgroundResource(DrawableIds.renrelix_spam_ad_bg2);
            }

            // Touches on the root go to an OutsideTouchListener that is given this card.
            rootView.setOnTouchListener(new OutsideTouchListener(this));

            TextView appNameView = (TextView) rootView.findViewById(ViewIds.app_name_tv);
            final SdkConfig config = SdkConfig.getInstance();
            final String label = SdkConfig.getAppLabel();
            // The app label row is shown only when a non-empty label is configured; a null or
            // empty label hides it.
            if(!TextUtils.isEmpty(label)) {
                appNameView.setVisibility(View.VISIBLE);
                appNameView.setText(label);
            } else {
                appNameView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final View getView() {
        return rootView;
    }

    @Override
    protected final void setBackgroundRes(int turnRes) {
        // The passed id is only checked for being positive. Any positive id switches the content
        // to the same bg3 drawable, while zero or a negative id leaves the background unchanged.
        if(contentView != null && turnRes > 0) {
            contentView.setBackgroundResource(DrawableIds.renrelix_spam_ad_bg3);
        }
    }

    @Override
    protected final void bindData() {
        // Returns without binding if there is no context reference or no number info.
        if (contextRef == null || phoneInfo == null) {
            return;
        }
        //满足任一条件时监听更多按钮;否则,监听关闭按钮
        if(showCallButton || showCallerState || pending) {
            infoView.setText(StringIds.du_caller_call_spam);
            numberView.setText(phoneInfo.number);
            // A call time of 0 or less hides the time line instead of showing a formatted zero.
            if (callTime > 0) {
                timeView.setText(DurationFormatter.formatTime(callTime));
            } else {
                timeView.setVisibility(View.GONE);
            }

            locationView.setText(phoneInfo.location);
            serverView.setText(phoneInfo.serverInfo);

            // Only the more icon is wired in the detailed layout. The received layout wires both
            // report buttons and its close icon.
            moreIcon.setOnClickListener(SpamIdentifyCard.this);
        } else {
            numberView.setText(phoneInfo.number);
            spamButton.setOnClickListener(this);
            notSpamButton.setOnClickListener(this);
            closeIcon.setOnClickListener(this);
        }
    }

    @Override
    protected final LinearLayout getAdContainer() {
        return adContainer;
    }

    @Override
    public final void onClick(View v) {
        // Close and more taps are handled before the report logic, so they never touch the
        // per-number flag.
        if(v == closeIcon || v == moreIcon) {
            if(moreListener != null) {
                moreListener.onMore();
            } else {
                AdCardManager.getInstance().refreshCards();
            }
            return;
        }

        final SdkConfig config = SdkConfig.getInstance();
        // The flag makes reporting one-shot per number. The first spam or not-spam tap sets it,
        // and any later tap on either button for the same number only shows the second-report
        // toast.
        if(SdkConfig.getBoolean(phoneInfo.number)) {
            Toast.makeText(AppContext.getContext(), StringIds.du_caller_report_second, Toast.LENGTH_LONG).show();
        } else {
            if(v == spamButton) {
                Toast.makeText(contextRef.get(), StringIds.du_caller_thanks, Toast.LENGTH_LONG).show();
                // Spam sends a report with type 14 through NumberLookup, while not spam makes no
                // report call and instead stores type 0 locally. Both set the flag.
                NumberLookup.reportNumberAsync(phoneInfo.number, phoneInfo.internationalNumber, "Spam", 14);
                SdkConfig.putFlag(phoneInfo.number);
            } else if(v == notSpamButton) {
                Toast.makeText(contextRef.get(), StringIds.du_caller_thanks, Toast.LENGTH_LONG).show();
                SdkConfig.putFlag(phoneInfo.number);
                NumberInfoStore.putNumberType(phoneInfo.number, 0);
            }
        }
    }
}

/*
 * Compact call-info card that inflates its layout, fills a title, summary line, number, location
 * and server text from PhoneNumberInfo, and exposes an ad container. bindData depends on
 * createView having run, because it writes to the views createView looks up. CallInfoTouchListener
 * closes the card on touches outside the content area. The more button defers to a more listener
 * or refreshes AdCardManager, and the add-contact button uses CallInfoAddContactListener.
 */
package com.renrelix.fsdk.ad.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;
import com.renrelix.fsdk.callmonitor.support.PermissionChecker;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;

public final class CallInfoCard extends BaseCallView {
    private View rootView;
    private LinearLayout adContainer;
    private TextView titleView;
    private TextView infoTextView;
    private TextView numberView;
    private TextView locView;
    private TextView serverView;
    private Button actionButton;
    private ImageView moreButton;
    private RelativeLayout infoLayout;
    private ImageView headImage;
    /**
     * Package-visible so CallInfoTouchListener can test touches against the content's on-screen
     * bounds; the Rect is reused on every touch instead of being allocated.
     */
    View contentView;
    Rect visibleRect = new Rect();

    public CallInfoCard(PhoneNumberInfo phoneInfo, int viewType, int callType, boolean isTablet, long duration, long startTime, boolean isWatch) {
        super(phoneInfo, viewType, callType, isTablet, duration, startTime, isWatch);
    }

    @Override
    protected final void createView() {
        // Without a context reference nothing is inflated, and getView then returns null.
        if (this.contextRef != null) {
            this.rootView = View.inflate(this.contextRef.get(), LayoutIds.renrelix_call_info_layout, null);
            this.adContainer = (LinearLayout)this.rootView.findViewById(ViewIds.renrelix_ad_container);
            this.titleView = (TextView)this.rootView.findViewById(ViewIds.du_caller_call_title);
            this.infoTextView = (TextView)this.rootView.findViewById(ViewIds.du_caller_call_info);
            this.numberView = (TextView)this.rootView.findViewById(ViewIds.du_caller_call_info_number);
            this.locView = (TextView)this.rootView.findViewById(ViewIds.du_caller_call_loc);
            this.serverView = (TextView)this.rootView.findViewById(ViewIds.du_caller_call_info_server);
            this.actionButton = (Button)this.rootView.findViewById(ViewIds.du_caller_call_info_act);
            this.moreButton = (ImageView)this.rootView.findViewById(ViewIds.more_iv);
            this.headImage = (ImageView)this.rootView.findViewById(ViewIds.head_iv);
            ImageView imageView = (ImageView)this.rootView.findViewById(ViewIds.call_state_iv);
            SystemUtils.setMissedCallIcon(imageView, this.showCallButton, this.showCallerState);
            this.infoLayout = (RelativeLayout)this.rootView.findViewById(ViewIds.du_caller_info_rl);
            this.contentView = this.rootView.findViewById(ViewIds.content);
            // The listener sits on the root view, so taps in the area around the content can close
            // the card.
            this.rootView.setOnTouchListener(new CallInfoTouchListener(this));
            TextView appNameView = (TextView)this.rootView.findViewById(ViewIds.app_name_tv);
            SdkConfig.getInstance();
            String appLabel = SdkConfig.getAppLabel();
            // Visibility 0 is VISIBLE and 8 is GONE: the app-name row is shown only when SdkConfig
            // supplies a non-empty label.
            if (!TextUtils.isEmpty(appLabel)) {
                appNameView.setVisibility(0);
                appNameView.setText(appLabel);
            } else {
                appNameView.setVisibility(8);
            }
        }

    }

    /**
     * Dismissal needs no cleanup here, and the reason code is ignored.
     */
    @Override
    protected final void onDismissed(int reason) {
    }

    @Override
    protected final View getView() {
        return this.rootView;
    }

    @Override
    protected final void setBackgroundRes(int bgResId) {
        // Zero or negative ids, and calls made before createView, leave the current background
        // unchanged.
        if (this.contentView != null && bgResId > 0) {
            this.contentView.setBackgroundResource(bgResId);
        }

    }

    @Override
    protected final void bindData() {
        // Nothing is bound without a context reference or phone info.
        if (this.contextRef != null && this.phoneInfo != null) {
            StringBuilder titleBuilder = new StringBuilder();
            // The summary starts with the formatted call time only when it is positive. With
            // callTime 0 it starts empty, so a later tip begins with two spaces.
            if (this.callTime > 0L) {
                titleBuilder.append(DurationFormatter.format(this.callTime));
            }

            int iconResId;
            // Call types 9 and 15 prefer the contact name, then the tag for a positive number
            // type, then the raw number. All other types prefer the tag, then the name, then the
            // number.
            if (this.callType == 9 || this.callType == 15) {
                iconResId = CallTypeHelper.getIconRes(this.phoneInfo.type);
                this.headImage.setImageResource(iconResId);
                if (!TextUtils.isEmpty(this.phoneInfo.name)) {
                    this.titleView.setVisibility(0);
                    this.titleView.setText(this.phoneInfo.name);
                    titleBuilder.append("  ");
                    titleBuilder.append(this.contextRef.get().getString(StringIds.du_caller_call_tips));
                } else if (this.phoneInfo.type > 0) {
                    iconResId = CallTypeHelper.getTagRes(this.phoneInfo.type);
                    // A positive type with no tag resource falls back to showing the number, but
                    // the call tip is still appended.
                    if (iconResId > 0) {
                        this.titleView.setVisibility(0);
                        this.titleView.setText(iconResId);
                    } else {
                        this.titleView.setText(this.phoneInfo.number);
                    }

                    titleBuilder.append("  ");
                    titleBuilder.append(this.contextRef.get().getString(StringIds.du_caller_call_tips));
                } else {
                    // For a caller with no name and a non-positive type, the info block gets a 16
                    // dp top margin, the unknown-caller icon is shown and the summary line is
                    // hidden, so no tip is added.
                    this.titleView.setText(this.phoneInfo.number);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.infoLayout.getLayoutParams();
                    layoutParams.setMargins(0, SystemUtils.dp2px(this.contextRef.get(), 16.0F), 0, 0);
                    this.headImage.setImageResource(DrawableIds.dc_icon_unknow);
                    this.infoTextView.setVisibility(8);
                }
            } else {
                // Other call types always append the tip after any time text.
                titleBuilder.append("  ");
                titleBuilder.append(this.contextRef.get().getString(StringIds.du_caller_call_tips));
                iconResId = CallTypeHelper.getIconRes(this.phoneInfo.type);
                this.headImage.setImageResource(iconResId);
                iconResId = CallTypeHelper.getTagRes(this.phoneInfo.type);
                if (iconResId > 0) {
                    this.titleView.setText(iconResId);
                } else if (!TextUtils.isEmpty(this.phoneInfo.name)) {
                    this.titleView.setText(this.phoneInfo.name);
                } else {
                    this.titleView.setText(this.phoneInfo.number);
                }
            }

            // The add-contact button appears only with READ_CONTACTS permission; otherwise it is
            // set to GONE.
            if (PermissionChecker.hasPermission("android.permission.READ_CONTACTS")) {
                this.actionButton.setText(StringIds.du_caller_add_contact);
                this.actionButton.setOnClickListener(new CallInfoAddContactListener(this));
            } else {
                this.actionButton.setVisibility(8);
            }

            this.infoTextView.setText(titleBuilder.toString());
            // Empty server info hides its view instead of showing blank text.
            if (!TextUtils.isEmpty(this.phoneInfo.serverInfo)) {
                this.serverView.setText(this.phoneInfo.serverInfo);
            } else {
                this.serverView.setVisibility(8);
            }

            this.numberView.setText(this.phoneInfo.number);
            this.locView.setText(this.phoneInfo.location);
            this.moreButton.setOnClickListener(new CallInfoMoreClickListener(this));
        }

    }

    @Override
    protected final LinearLayout getAdContainer() {
        return this.adContainer;
    }
}

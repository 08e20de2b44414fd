/*
 * Full-size call-info card that applies the current theme and inflates its layout. It then fills
 * an icon, a tag, a combined number and server line and a location from PhoneNumberInfo, and
 * exposes an ad container. bindData depends on createView having run, because it writes to the
 * views createView looks up. The summary built from call time and tip is handed to the inherited
 * bindCommonViews. Name, tag and icon selection follows the same call-type rules as CallInfoCard.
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
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;
import com.renrelix.fsdk.callmonitor.support.PermissionChecker;
import com.renrelix.fsdk.callmonitor.support.SystemUtils;
import com.renrelix.fsdk.theme.ThemeHelper;

public final class FullCallInfoCard extends BaseCallView {
    private ImageView icon;
    private TextView tagView;
    private TextView numberView;
    private TextView locView;
    private Button actionButton;
    private View cardView;
    private LinearLayout adContainer;

    public FullCallInfoCard(PhoneNumberInfo phoneInfo, int viewType, int callType, boolean isTablet, long duration, long startTime, boolean isWatch) {
        super(phoneInfo, viewType, callType, isTablet, duration, startTime, isWatch);
    }

    @Override
    protected final void createView() {
        // Without a context reference nothing is inflated, and getView then returns null.
        if (this.contextRef != null) {
            ThemeHelper.applyCurrentTheme(this.contextRef.get());
            this.cardView = View.inflate(this.contextRef.get(), LayoutIds.renrelix_callinfo_full_layout, null);
            this.icon = (ImageView)this.cardView.findViewById(ViewIds.renrelix_icon);
            this.tagView = (TextView)this.cardView.findViewById(ViewIds.renrelix_tag);
            this.numberView = (TextView)this.cardView.findViewById(ViewIds.renrelix_numb_server);
            this.locView = (TextView)this.cardView.findViewById(ViewIds.renrelix_loc);
            this.actionButton = (Button)this.cardView.findViewById(ViewIds.renrelix_btn);
            this.adContainer = (LinearLayout)this.cardView.findViewById(ViewIds.renrelix_ad_container);
            ImageView imageView = (ImageView)this.cardView.findViewById(ViewIds.call_state_iv);
            SystemUtils.setCallIcon(imageView, this.showCallButton, this.showCallerState);
        }
    }

    @Override
    protected final View getView() {
        return this.cardView;
    }

    @Override
    protected final void setBackgroundRes(int bgResId) {
        // Unlike CallInfoCard, any id is passed through; per Android, an id of 0 removes the
        // background. Only a missing view is skipped.
        if (this.cardView != null) {
            this.cardView.setBackgroundResource(bgResId);
        }
    }

    @Override
    protected final void bindData() {
        // Nothing is bound without a context reference or phone info.
        if (this.contextRef != null && this.phoneInfo != null) {
            StringBuilder titleBuilder = new StringBuilder();
            // The summary starts with the formatted call time only when it is positive; otherwise
            // it starts empty.
            if (this.callTime > 0L) {
                titleBuilder.append(DurationFormatter.format(this.callTime));
            }

            int iconResId;
            // Call types 9 and 15 prefer the contact name, then the tag for a positive number
            // type, then the raw number. Other types prefer the tag, then the name, then the
            // number.
            if (this.callType == 9 || this.callType == 15) {
                iconResId = CallTypeHelper.getIconRes(this.phoneInfo.type);
                this.icon.setImageResource(iconResId);
                if (!TextUtils.isEmpty(this.phoneInfo.name)) {
                    this.tagView.setVisibility(0);
                    this.tagView.setText(this.phoneInfo.name);
                    titleBuilder.append("  ");
                    titleBuilder.append(this.contextRef.get().getString(StringIds.du_caller_call_tips));
                } else if (this.phoneInfo.type > 0) {
                    iconResId = CallTypeHelper.getTagRes(this.phoneInfo.type);
                    // A positive type with no tag resource falls back to the number, but the call
                    // tip is still appended.
                    if (iconResId > 0) {
                        this.tagView.setVisibility(0);
                        this.tagView.setText(iconResId);
                    } else {
                        this.tagView.setText(this.phoneInfo.number);
                    }

                    titleBuilder.append("  ");
                    titleBuilder.append(this.contextRef.get().getString(StringIds.du_caller_call_tips));
                } else {
                    // For a caller with no name and a non-positive type, the number becomes the
                    // tag and the unknown icon is shown. Unlike the other branches, no tip is
                    // added to the summary.
                    this.tagView.setText(this.phoneInfo.number);
                    this.icon.setImageResource(DrawableIds.dc_icon_unknow);
                }
            } else {
                titleBuilder.append("  ");
                titleBuilder.append(this.contextRef.get().getString(StringIds.du_caller_call_tips));
                iconResId = CallTypeHelper.getIconRes(this.phoneInfo.type);
                this.icon.setImageResource(iconResId);
                iconResId = CallTypeHelper.getTagRes(this.phoneInfo.type);
                if (iconResId > 0) {
                    this.tagView.setText(iconResId);
                } else if (!TextUtils.isEmpty(this.phoneInfo.name)) {
                    this.tagView.setText(this.phoneInfo.name);
                } else {
                    this.tagView.setText(this.phoneInfo.number);
                }
            }

            // The add-contact button appears only with READ_CONTACTS permission; otherwise it is
            // set to GONE.
            if (PermissionChecker.hasPermission("android.permission.READ_CONTACTS")) {
                this.actionButton.setText(StringIds.du_caller_add_contact);
                this.actionButton.setOnClickListener(new FullCallInfoAddContactListener(this));
            } else {
                this.actionButton.setVisibility(8);
            }

            // The summary goes through the base class's bindCommonViews instead of a view of this
            // class.
            this.bindCommonViews(this.cardView, titleBuilder.toString());
            // The number must be non-null for this constructor. Number and server info share one
            // line with two spaces between them: number 5551234 and server info X give "5551234
            // X". A null server info is appended as the text null.
            StringBuilder numberBuilder = new StringBuilder(this.phoneInfo.number);
            numberBuilder.append("  ");
            numberBuilder.append(this.phoneInfo.serverInfo);
            this.numberView.setText(numberBuilder.toString());
            this.locView.setText(this.phoneInfo.location);
        }

    }

    @Override
    protected final LinearLayout getAdContainer() {
        return this.adContainer;
    }
}

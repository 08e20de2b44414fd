/*
 * Builds a floating post-call card with the caller's number, its serverInfo text, the call time,
 * three quick tag buttons, a collapsible panel of eight more tags and an ad container. createView
 * inflates the layout and looks up every view, and bindData fills in the text and makes this view
 * the click listener. onClick then closes the card, toggles the panel or reports the chosen tag.
 * The panel's expanded flag lives on ExpandLayout and is shared by the toggle, the quick-tag
 * mapping and CollapseTagPanelTask, which resets it to collapsed shortly after inflation.
 */
package com.renrelix.fsdk.ad.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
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
import com.renrelix.fsdk.callmonitor.widget.ExpandLayout;
import com.renrelix.fsdk.init.AppContext;

public final class ExpandableTagAdView extends BaseCallView implements View.OnClickListener {
    /**
     * Inner card area. setBackgroundRes uses it as the background target, and
     * TagViewOutsideTouchListener compares touches against its bounds.
     */
    View contentView;
    private TextView callNumberText;
    private TextView callServerText;
    private TextView callTimeText;
    private ImageView closeButton;
    /**
     * Shared with CollapseTagPanelTask and onClick; its expanded flag decides which tag each quick
     * button reports.
     */
    ExpandLayout expandLayout;
    private TextView expressTv;
    private TextView foodTv;
    private TextView healthTv;
    /**
     * Reused by TagViewOutsideTouchListener on every touch to hold contentView's on-screen bounds,
     * so no new Rect is made per event.
     */
    Rect visibleRect = new Rect();
    private LinearLayout adContainer;
    private TextView moreTagText;
    /**
     * Null until createView runs with a context; getView returns it as is.
     */
    private View rootView;
    private TextView scamTv;
    private TextView serviceTv;
    private TextView shoppingTv;
    private TextView spamTv;
    /**
     * The three quick tag buttons. The panel toggle swaps their text and icons, and onClick maps
     * them to different tags depending on the panel state.
     */
    private TextView tagExpressText;
    private TextView tagScamText;
    private TextView tagSpamText;
    private TextView transportationTv;

    public ExpandableTagAdView(PhoneNumberInfo info, int viewType, int layoutType, boolean expanded, long callTime, long duration, boolean dismissable) {
        super(info, viewType, layoutType, expanded, callTime, duration, dismissable);
    }

    @Override
    protected final void createView() {
        // Without a context nothing is inflated, every view field stays null and getView returns
        // null.
        if (this.contextRef != null) {
            this.rootView = View.inflate(this.contextRef.get(), LayoutIds.renrelix_tag_layout, null);
            this.tagSpamText = (TextView) this.rootView.findViewById(ViewIds.du_caller_tag_spam);
            this.tagScamText = (TextView) this.rootView.findViewById(ViewIds.du_caller_tag_scam);
            this.tagExpressText = (TextView) this.rootView.findViewById(ViewIds.du_caller_tag_express);
            this.moreTagText = (TextView) this.rootView.findViewById(ViewIds.more_tag_tv);
            this.callTimeText = (TextView) this.rootView.findViewById(ViewIds.du_caller_call_info_time);
            this.callNumberText = (TextView) this.rootView.findViewById(ViewIds.du_caller_call_info_number);
            this.callServerText = (TextView) this.rootView.findViewById(ViewIds.du_caller_call_info_server);
            this.closeButton = (ImageView) this.rootView.findViewById(ViewIds.du_caller_call_info_close);
            this.adContainer = (LinearLayout) this.rootView.findViewById(ViewIds.renrelix_ad_container);
            this.contentView = this.rootView.findViewById(ViewIds.content);
            // Every touch on the root view is checked against contentView, so a tap outside the
            // card can close it.
            this.rootView.setOnTouchListener(new TagViewOutsideTouchListener(this));
            TextView textView = (TextView) this.rootView.findViewById(ViewIds.app_name_tv);
            SdkConfig.getInstance();
            String str = SdkConfig.getAppLabel();
            // A null or empty app label hides the label view (GONE) instead of showing an empty
            // line.
            if (!TextUtils.isEmpty(str)) {
                textView.setVisibility(0);
                textView.setText(str);
            } else {
                textView.setVisibility(8);
            }
            this.expandLayout = (ExpandLayout) this.rootView.findViewById(ViewIds.expand_layout);
            this.spamTv = (TextView) this.rootView.findViewById(ViewIds.tv1);
            this.expressTv = (TextView) this.rootView.findViewById(ViewIds.tv2);
            this.scamTv = (TextView) this.rootView.findViewById(ViewIds.tv3);
            this.transportationTv = (TextView) this.rootView.findViewById(ViewIds.tv4);
            this.shoppingTv = (TextView) this.rootView.findViewById(ViewIds.tv5);
            this.foodTv = (TextView) this.rootView.findViewById(ViewIds.tv6);
            this.serviceTv = (TextView) this.rootView.findViewById(ViewIds.tv7);
            this.healthTv = (TextView) this.rootView.findViewById(ViewIds.tv8);
            // Posted 10 ms later on the view's queue, it forces the panel to collapsed at zero
            // height. That way the first tap on the more tag takes the expand branch in onClick.
            this.expandLayout.postDelayed(new CollapseTagPanelTask(this), 10L);
        }
    }

    @Override
    protected final View getView() {
        return this.rootView;
    }

    @Override
    protected final void setBackgroundRes(int resId) {
        // Zero or negative resource ids are ignored, and nothing happens before createView has set
        // contentView.
        if (this.contentView != null && resId > 0) {
            this.contentView.setBackgroundResource(resId);
        }
    }

    @Override
    protected final void bindData() {
        // Relies on createView having filled every view field. With a null context or null phone
        // info no listeners are set, so clicks never reach onClick.
        if (this.contextRef != null && this.phoneInfo != null) {
            this.tagSpamText.setOnClickListener(this);
            this.tagScamText.setOnClickListener(this);
            this.tagExpressText.setOnClickListener(this);
            this.moreTagText.setOnClickListener(this);
            // A callTime of 0 or less hides the time row (GONE) instead of formatting it.
            if (this.callTime > 0L) {
                this.callTimeText.setText(DurationFormatter.format(this.callTime));
            } else {
                this.callTimeText.setVisibility(8);
            }
            this.callNumberText.setText(this.phoneInfo.number);
            this.callServerText.setText(this.phoneInfo.serverInfo);
            // The close button also uses this class as its listener; onClick routes it to the more
            // listener or to a card refresh.
            this.closeButton.setOnClickListener(this);
            this.spamTv.setOnClickListener(this);
            this.expressTv.setOnClickListener(this);
            this.scamTv.setOnClickListener(this);
            this.transportationTv.setOnClickListener(this);
            this.shoppingTv.setOnClickListener(this);
            this.foodTv.setOnClickListener(this);
            this.serviceTv.setOnClickListener(this);
            this.healthTv.setOnClickListener(this);
        }
    }

    @Override
    protected final LinearLayout getAdContainer() {
        return this.adContainer;
    }

    @Override
    public final void onClick(View view) {
        // finalType and expressType start at the values the collapsed Scam (13) and Express (4)
        // quick tags report. The branches below overwrite them so that finalType ends up as the
        // type actually sent.
        int finalType = 13;
        int expressType = 4;
        // Calls the more listener when one is set; otherwise it asks the manager singleton to
        // refresh its cards.
        if (view == this.closeButton) {
            if (this.moreListener != null) {
                this.moreListener.onMore();
            } else {
                AdCardManager.getInstance().refreshCards();
            }
        } else if (view == this.moreTagText) {
            // Flips the current flag and passes the stored viewHeight to applyExpandState. The
            // three quick buttons and the more button then get new text and top icons to match.
            if (this.expandLayout.expanded) {
                this.expandLayout.expanded = false;
                this.expandLayout.applyExpandState(this.expandLayout.viewHeight);
                this.tagSpamText.setText(StringIds.du_caller_tag_spam);
                Drawable spamIcon = this.contextRef.get().getResources().getDrawable(DrawableIds.renrelix_ad_spam_selector);
                // setCompoundDrawables needs each drawable's bounds set first; the minimum width
                // and height keep each icon at its natural size.
                spamIcon.setBounds(0, 0, spamIcon.getMinimumWidth(), spamIcon.getMinimumHeight());
                this.tagSpamText.setCompoundDrawables(null, spamIcon, null, null);
                this.tagExpressText.setText(StringIds.du_caller_tag_express);
                Drawable expressIcon = this.contextRef.get().getResources().getDrawable(DrawableIds.renrelix_ad_express_selector);
                expressIcon.setBounds(0, 0, expressIcon.getMinimumWidth(), expressIcon.getMinimumHeight());
                this.tagExpressText.setCompoundDrawables(null, expressIcon, null, null);
                this.tagScamText.setText(StringIds.du_caller_tag_scam);
                Drawable scamIcon = this.contextRef.get().getResources().getDrawable(DrawableIds.renrelix_ad_scam_selector);
                scamIcon.setBounds(0, 0, scamIcon.getMinimumWidth(), scamIcon.getMinimumHeight());
                this.tagScamText.setCompoundDrawables(null, scamIcon, null, null);
                // In the collapsed state the more button shows its "others" label again.
                this.moreTagText.setText(StringIds.du_caller_others);
                Drawable otherIcon = this.contextRef.get().getResources().getDrawable(DrawableIds.renrelix_ad_other_selector);
                otherIcon.setBounds(0, 0, otherIcon.getMinimumWidth(), otherIcon.getMinimumHeight());
                this.moreTagText.setCompoundDrawables(null, otherIcon, null, null);
            } else {
                this.expandLayout.expanded = true;
                this.expandLayout.applyExpandState(this.expandLayout.viewHeight);
                this.tagSpamText.setText(StringIds.du_caller_tag_education);
                Drawable educationIcon = this.contextRef.get().getResources().getDrawable(DrawableIds.renrelix_ad_education_selector);
                educationIcon.setBounds(0, 0, educationIcon.getMinimumWidth(), educationIcon.getMinimumHeight());
                this.tagSpamText.setCompoundDrawables(null, educationIcon, null, null);
                this.tagExpressText.setText(StringIds.du_caller_tag_travel);
                Drawable travelIcon = this.contextRef.get().getResources().getDrawable(DrawableIds.renrelix_ad_travel_selector);
                travelIcon.setBounds(0, 0, travelIcon.getMinimumWidth(), travelIcon.getMinimumHeight());
                this.tagExpressText.setCompoundDrawables(null, travelIcon, null, null);
                this.tagScamText.setText(StringIds.du_caller_tag_hotel);
                Drawable hotelIcon = this.contextRef.get().getResources().getDrawable(DrawableIds.renrelix_ad_hotel_selector);
                hotelIcon.setBounds(0, 0, hotelIcon.getMinimumWidth(), hotelIcon.getMinimumHeight());
                this.tagScamText.setCompoundDrawables(null, hotelIcon, null, null);
                // While the panel is expanded, the more button becomes the control that closes the
                // panel.
                this.moreTagText.setText(StringIds.du_caller_tag_close);
                Drawable closeIcon = this.contextRef.get().getResources().getDrawable(DrawableIds.dc_close_blue);
                closeIcon.setBounds(0, 0, closeIcon.getMinimumWidth(), closeIcon.getMinimumHeight());
                this.moreTagText.setCompoundDrawables(null, closeIcon, null, null);
            }
        } else {
            // Any other click is a tag choice: the matching view sets tagLabel and tagType, and
            // the result is reported once at the end.
            SdkConfig.getInstance();
            String tagLabel = "";
            // The empty label and -1 are reported only if the clicked view matches none of the
            // checks.
            int tagType = -1;
            // Each panel entry has a fixed label and type. For example, healthTv gives Health with
            // 6, which passes unchanged into expressType and then finalType.
            if (view == this.spamTv) {
                tagLabel = "Spam";
                tagType = 14;
            }
            if (view == this.expressTv) {
                tagLabel = "Express";
                tagType = 4;
            }
            if (view == this.scamTv) {
                tagLabel = "Scam";
                tagType = 13;
            }
            if (view == this.transportationTv) {
                tagLabel = "Transportation";
                tagType = 5;
            }
            if (view == this.shoppingTv) {
                tagLabel = "Shopping";
                tagType = 12;
            }
            if (view == this.foodTv) {
                tagLabel = "Food";
                tagType = 2;
            }
            if (view == this.serviceTv) {
                tagLabel = "Service";
                tagType = 1;
            }
            if (view == this.healthTv) {
                tagLabel = "Health";
                tagType = 6;
            }
            // The three quick tags stand for other tags while the panel is expanded
            if (view == this.tagSpamText) {
                if (this.expandLayout.expanded) {
                    tagLabel = "Education";
                    tagType = 10;
                } else {
                    tagLabel = "Spam";
                    tagType = 14;
                }
            }
            // For the express quick tag, expressType becomes 7 while the panel is expanded and
            // otherwise keeps its preset 4; any other view copies tagType into expressType.
            if (view == this.tagExpressText) {
                if (this.expandLayout.expanded) {
                    tagLabel = "Travel";
                    expressType = 7;
                } else {
                    tagLabel = "Express";
                }
            } else {
                expressType = tagType;
            }
            // For the scam quick tag, finalType becomes 3 while expanded and otherwise keeps its
            // preset 13, and tagType is not used. Any other view takes expressType: a collapsed
            // tagExpressText gives expressType 4, then finalType 4 with the label Express.
            if (view == this.tagScamText) {
                if (this.expandLayout.expanded) {
                    tagLabel = "Hotel";
                    finalType = 3;
                } else {
                    tagLabel = "Scam";
                }
            } else {
                finalType = expressType;
            }
            // Duration 1 is Toast.LENGTH_LONG. The thanks message is shown, then the number is
            // flagged in SdkConfig and the tag is sent through NumberLookup's async report.
            Toast.makeText(AppContext.getContext(), StringIds.du_caller_thanks, 1).show();
            SdkConfig.putFlag(this.phoneInfo.number);
            // The local number and internationalNumber are both sent along with the label and
            // finalType.
            NumberLookup.reportNumberAsync(this.phoneInfo.number, this.phoneInfo.internationalNumber, tagLabel, finalType);
        }
    }
}

/*
 * Builds a full-size post-call tagging card with the number, its serverInfo text, three quick
 * tags, a form of eleven tag entries and an ad container. createView applies the current theme and
 * inflates the layout. bindData fills the text through bindCommonViews and makes this view the
 * click listener for every tag and toggle. onClick either swaps between the details view and the
 * tag form or reports the chosen tag; each tag view maps to one fixed label and type, whatever the
 * layout state.
 */
package com.renrelix.fsdk.ad.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.StringIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.net.NumberLookup;
import com.renrelix.fsdk.callmonitor.support.DurationFormatter;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;
import com.renrelix.fsdk.init.AppContext;
import com.renrelix.fsdk.theme.ThemeHelper;

public final class FullTagAdView extends BaseCallView implements View.OnClickListener {
    /**
     * Shown together with tagLayout and the inherited display views, always in the opposite state
     * to moreTagForm.
     */
    private View detailsLayout;
    private TextView expressTagText;
    private TextView expressTv;
    private TextView foodTv;
    private TextView healthTv;
    /**
     * Looked up by the more_tag_tv id; a click hides the details and reveals the tag form.
     */
    private TextView hideDetailsTv;
    private TextView hotelTv;
    private TextView numberText;
    private LinearLayout adContainer;
    private TextView scamTagText;
    private TextView scamTv;
    private TextView serverText;
    /**
     * A click restores the details and hides the tag form.
     */
    private TextView showDetailsTv;
    private TextView educationTv;
    private TextView serviceTv;
    private TextView shoppingTv;
    private TextView spamTagText;
    private TextView spamTv;
    private View tagLayout;
    private TextView topNumberTv;
    private TextView transportationTv;
    private TextView travelTv;
    private View rootView;
    private View moreTagForm;

    public FullTagAdView(PhoneNumberInfo info, int viewType, int layoutType, boolean expanded, long callTime, long duration, boolean dismissable) {
        super(info, viewType, layoutType, expanded, callTime, duration, dismissable);
    }

    @Override
    protected final void createView() {
        // Without a context nothing is inflated and getView returns null.
        if (this.contextRef != null) {
            // Called before inflation, so whatever it applies to the context is in effect while
            // the layout is inflated.
            ThemeHelper.applyCurrentTheme(this.contextRef.get());
            this.rootView = View.inflate(this.contextRef.get(), LayoutIds.renrelix_tag_full_layout, null);
            this.detailsLayout = this.rootView.findViewById(ViewIds.ll1);
            this.numberText = (TextView) this.rootView.findViewById(ViewIds.renrelix_number);
            this.serverText = (TextView) this.rootView.findViewById(ViewIds.renrelix_server);
            this.tagLayout = this.rootView.findViewById(ViewIds.tag_ll);
            this.spamTagText = (TextView) this.rootView.findViewById(ViewIds.renrelix_tag_spam);
            this.scamTagText = (TextView) this.rootView.findViewById(ViewIds.renrelix_tag_scam);
            this.expressTagText = (TextView) this.rootView.findViewById(ViewIds.renrelix_tag_express);
            this.hideDetailsTv = (TextView) this.rootView.findViewById(ViewIds.more_tag_tv);
            this.adContainer = (LinearLayout) this.rootView.findViewById(ViewIds.renrelix_ad_container);
            this.moreTagForm = this.rootView.findViewById(ViewIds.more_tag_form);
            this.topNumberTv = (TextView) this.rootView.findViewById(ViewIds.top_number_tv);
            this.spamTv = (TextView) this.rootView.findViewById(ViewIds.tv1);
            this.expressTv = (TextView) this.rootView.findViewById(ViewIds.tv2);
            this.scamTv = (TextView) this.rootView.findViewById(ViewIds.tv3);
            this.transportationTv = (TextView) this.rootView.findViewById(ViewIds.tv4);
            this.shoppingTv = (TextView) this.rootView.findViewById(ViewIds.tv5);
            this.foodTv = (TextView) this.rootView.findViewById(ViewIds.tv6);
            this.serviceTv = (TextView) this.rootView.findViewById(ViewIds.tv7);
            this.healthTv = (TextView) this.rootView.findViewById(ViewIds.tv8);
            this.educationTv = (TextView) this.rootView.findViewById(ViewIds.tv9);
            this.travelTv = (TextView) this.rootView.findViewById(ViewIds.tv10);
            this.hotelTv = (TextView) this.rootView.findViewById(ViewIds.tv11);
            this.showDetailsTv = (TextView) this.rootView.findViewById(ViewIds.tv12);
        }
    }

    @Override
    protected final View getView() {
        return this.rootView;
    }

    @Override
    protected final void setBackgroundRes(int i) {
        // Any resource id is passed through; the call is skipped only before createView has set
        // rootView.
        if (this.rootView != null) {
            this.rootView.setBackgroundResource(i);
        }
    }

    @Override
    protected final void bindData() {
        // Relies on createView having filled the view fields; without a context or phone info
        // nothing is bound and no clicks reach onClick.
        if (this.contextRef != null && this.phoneInfo != null) {
            // The call time is formatted whatever its value and handed, with the root view, to the
            // inherited bindCommonViews.
            bindCommonViews(this.rootView, DurationFormatter.format(this.callTime));
            this.numberText.setText(this.phoneInfo.number);
            this.serverText.setText(this.phoneInfo.serverInfo);
            this.spamTagText.setOnClickListener(this);
            this.scamTagText.setOnClickListener(this);
            this.expressTagText.setOnClickListener(this);
            this.hideDetailsTv.setOnClickListener(this);
            // The number is set both in the details block and in the top number view.
            this.topNumberTv.setText(this.phoneInfo.number);
            this.spamTv.setOnClickListener(this);
            this.expressTv.setOnClickListener(this);
            this.scamTv.setOnClickListener(this);
            this.transportationTv.setOnClickListener(this);
            this.shoppingTv.setOnClickListener(this);
            this.foodTv.setOnClickListener(this);
            this.serviceTv.setOnClickListener(this);
            this.healthTv.setOnClickListener(this);
            this.educationTv.setOnClickListener(this);
            this.travelTv.setOnClickListener(this);
            this.hotelTv.setOnClickListener(this);
            this.showDetailsTv.setOnClickListener(this);
        }
    }

    @Override
    protected final LinearLayout getAdContainer() {
        return this.adContainer;
    }

    @Override
    public final void onClick(View view) {
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the hidden group keeps its layout space
        // and the two states swap in place.
        if (view == this.showDetailsTv) {
            // displayLabel and displayInfo come from the base class and may be null, hence the
            // checks.
            if (this.displayLabel != null) {
                this.displayLabel.setVisibility(0);
            }
            if (this.displayInfo != null) {
                this.displayInfo.setVisibility(0);
            }
            this.detailsLayout.setVisibility(0);
            this.tagLayout.setVisibility(0);
            this.moreTagForm.setVisibility(4);
            return;
        }
        // The exact reverse of the branch above: details and tags hidden, tag form shown.
        if (view == this.hideDetailsTv) {
            if (this.displayLabel != null) {
                this.displayLabel.setVisibility(4);
            }
            if (this.displayInfo != null) {
                this.displayInfo.setVisibility(4);
            }
            this.detailsLayout.setVisibility(4);
            this.tagLayout.setVisibility(4);
            this.moreTagForm.setVisibility(0);
            return;
        }
        // Any other click is a tag choice. A quick tag and its matching form entry share one
        // mapping; for example, spamTagText and spamTv both give Spam with 14.
        SdkConfig.getInstance();
        String tagLabel = "";
        // If no check matches, the empty label and -1 are what get reported.
        int tagType = -1;
        if (view == this.spamTv || view == this.spamTagText) {
            tagLabel = "Spam";
            tagType = 14;
        }
        if (view == this.expressTv || view == this.expressTagText) {
            tagLabel = "Express";
            tagType = 4;
        }
        if (view == this.scamTv || view == this.scamTagText) {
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
        // Education, Travel and Hotel exist only in the form here, as 10, 7 and 3, the same values
        // that ExpandableTagAdView's expanded quick tags send.
        if (view == this.educationTv) {
            tagLabel = "Education";
            tagType = 10;
        }
        if (view == this.travelTv) {
            tagLabel = "Travel";
            tagType = 7;
        }
        if (view == this.hotelTv) {
            tagLabel = "Hotel";
            tagType = 3;
        }
        // Duration 1 is LENGTH_LONG. After the thanks toast, the number is flagged in SdkConfig,
        // and the label and type go to NumberLookup together with the international number.
        Toast.makeText(AppContext.getContext(), StringIds.du_caller_thanks, 1).show();
        SdkConfig.putFlag(this.phoneInfo.number);
        NumberLookup.reportNumberAsync(this.phoneInfo.number, this.phoneInfo.internationalNumber, tagLabel, tagType);
    }
}

/*
 * Shows one native ad as a full-width card or, when no ad is supplied, a fallback card for a
 * caller-ID app. The constructor binds data at once: bindData calls initViews, which inflates the
 * layout a single time and hides the icon, title, body and action row, then fills the views from
 * the ad or from bundled resources. In fallback mode, handleClick opens or installs the app
 * depending on install and network state, then stores and reports the click, and reportImpression
 * reports the matching show. With an ad bound, reportAdAction sends an event with the ad source,
 * view type and scene.
 */
package com.duapps.resultcard.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.adbase.BaseCardView;
import com.duapps.resultcard.adbase.ClickListener;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.StringRes;
import com.duapps.stats.GuideEventReporter;
import com.duapps.stats.GuideReporter;
import com.duapps.utils.NetworkUtil;
import com.duapps.utils.PackageUtils;
import com.duapps.utils.ReportSender;
import com.facebook.ads.AdChoicesView;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerSingleAdNormalView extends BaseCardView {
    private View adContainer;
    private int screenWidth;
    private ClickListener clickListener;
    private int coverHeight;
    private LinearLayout choicesContainer;
    /**
     * Status prefix for fallback reports: netop, non-netop, netin or non-netin. It is set by
     * bindCallerIdFallback and again by handleClick, and stays empty when an ad is bound, so
     * reports then carry only the scene name.
     */
    String adStatus = "";
    private TextView ctaText;
    private String sceneName;
    /**
     * Kept from the constructor argument, which is also handed to the superclass; bindData reads
     * some fields through this and others through the inherited ad field.
     */
    private NativeAd nativeAd;

    public InnerSingleAdNormalView(Context context, NativeAd nativeAd, String sceneName) {
        super(context, nativeAd, false, true);
        clickListener = new NormalAdClickListener(this);
        this.nativeAd = nativeAd;
        this.sceneName = sceneName;
        // Binding runs during construction, so the card is filled as soon as it exists.
        // registerAdView runs after the views are in place and only when there is an ad.
        bindData();
        if (ad != null) {
            registerAdView();
        }
    }

    @Override
    protected void initViews() {
        // bindData calls this on every bind, so the inflated flag turns repeat calls into no-ops.
        if (!inflated) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Uses a width-to-height ratio of 1.9: a 1080 px wide screen gives 1080 / 1.9 = 568.4,
            // truncated to 568.
            coverHeight = (int) (screenWidth / 1.9);
            // adViewType is 1 when the ad has a cover image URL and 0 when that URL is empty; with
            // no ad it keeps its inherited value.
            if (ad != null && !TextUtils.isEmpty(ad.getAdCoverImageUrl())) {
                adViewType = 1;
            } else if (ad != null && TextUtils.isEmpty(ad.getAdCoverImageUrl())) {
                adViewType = 0;
            }
            adContainer = inflate(context, LayoutRes.ds_inner_single_page_ad_layout, this);
            adActionLayout = (ShimmerLJYFrameLayout) adContainer.findViewById(IdRes.ad_action_layout);
            actionButton = (TextView) adContainer.findViewById(IdRes.ad_action_btn);
            adActionLayout.setAutoStart(true);
            titleView = (TextView) adContainer.findViewById(IdRes.ad_title);
            bodyView = (TextView) findViewById(IdRes.ad_desc);
            iconView = (ImageView) adContainer.findViewById(IdRes.ad_icon);
            // Looked up by the same id as actionButton, so ctaText and actionButton are one view
            // and the later setText decides the label.
            ctaText = (TextView) adContainer.findViewById(IdRes.ad_action_btn);
            coverView = (ImageView) adContainer.findViewById(IdRes.ad_image);
            choicesContainer = (LinearLayout) findViewById(IdRes.fb_adchoices_view);
            // These start hidden and this class never makes them visible again.
            iconView.setVisibility(GONE);
            titleView.setVisibility(GONE);
            bodyView.setVisibility(GONE);
            adActionLayout.setVisibility(GONE);
            inflated = true;
        }
    }

    @Override
    protected void bindData() {
        initViews();
        // No ad means fallback mode: fixed caller-ID content and a plain click listener on the
        // whole card.
        if (ad == null) {
            bindCallerIdFallback();
        } else {
            // Channel 2 holds a Facebook Audience Network native ad, so an AdChoices view is built
            // from the real ad object and added to its container.
            if (ad.getAdChannelType() == 2) {
                com.facebook.ads.NativeAd myAd = (com.facebook.ads.NativeAd) ad.getRealData();
                AdChoicesView adChoicesView = new AdChoicesView(context, myAd, true);
                choicesContainer.addView(adChoicesView);
            } else if (ad.getAdChannelType() == 7) { //Taboola ad
                TextView brand = (TextView) findViewById(IdRes.taboola_right_brand);
                brand.setVisibility(View.VISIBLE);
                if (ad.getBrand() != null && !ad.getBrand().isEmpty()) {
                    brand.setText(ad.getBrand());
                }
            }

            titleView.setText(nativeAd.getAdTitle());
            ctaText.setText(nativeAd.getAdCallToAction());
            // An empty call-to-action falls back to the default button string; because
            // actionButton is the same view as ctaText, this overrides the text set just above.
            if ("".equals(ad.getAdCallToAction())) {
                actionButton.setText(StringRes.new_res_page_ad_btn_default);
            } else {
                actionButton.setText(ad.getAdCallToAction());
            }
            setDXClickListener(clickListener);
            bodyView.setText(nativeAd.getAdBody());
            imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), coverView, coverOptions);
            // For channel 7 the cover image URL goes into the icon slot instead of the icon URL.
            imageLoader.displayImage(ad.getAdChannelType() == 7 ? ad.getAdCoverImageUrl() : ad.getAdIconUrl(), iconView, iconOptions);
        }

    }

    @Override
    protected void handleClick(View v) {
        // Only the fallback card is handled here; with an ad bound, this method does nothing.
        if (ad == null) {
            boolean isCallerInstalled =  PackageUtils.isInstalled(context, "com.whosthat.callerid");
            boolean isNetWorkAvailable = NetworkUtil.isNetworkAvailable(context);
            // If the app is installed, it is launched whether or not a network is available, and
            // only the status differs. If it is not installed, the store page opens when online;
            // when offline, Wi-Fi settings open and a toast explains why.
            if (isCallerInstalled) {
                if (isNetWorkAvailable) {
                    adStatus = "netop";
                    ResultPageUtils.launchPackage(context, "com.whosthat.callerid");
                } else {
                    adStatus = "non-netop";
                    ResultPageUtils.launchPackage(context, "com.whosthat.callerid");
                }
            } else {
                if (isNetWorkAvailable) {
                    adStatus = "netin";
                    ResultPageUtils.openGooglePlayInstall(getContext(), "com.whosthat.callerid", "duscene", "a");
                } else {
                    adStatus = "non-netin";
                    //trigger wifi setting pages
                    ResultPageUtils.openWifiSettings(context);
                    Toast.makeText(context, StringRes.ds_ad_nonetwork_message, Toast.LENGTH_SHORT).show();
                }
            }
            // Whichever branch ran, the time, entry (status plus scene, e.g. "netin" + scene),
            // guide id and source page are stored for the package, and the click goes to both
            // reporters.
            long currentTime = System.currentTimeMillis();
            ResultPageUtils.setClickTimestamp(context, "com.whosthat.callerid", currentTime);
            ResultPageUtils.setClickEntry(context, "com.whosthat.callerid", adStatus + sceneName);
            ResultPageUtils.setClickGuideSid(context, "com.whosthat.callerid", SceneManager2.getTertiaryValue());
            ResultPageUtils.setClickSource(context, "com.whosthat.callerid", PageType.INNER_SINGLE.getKey());
            GuideReporter.reportClick(context, "com.whosthat.callerid", SceneManager2.getTertiaryValue(), adStatus + sceneName);
            GuideEventReporter.reportClick("com.whosthat.callerid", SceneManager2.getTertiaryValue(), PageType.INNER_SINGLE.getKey(), adStatus, sceneName);
        }
    }


    /**
     * Fills the card from bundled drawables and strings. It also computes adStatus from install
     * and network state, so reportImpression has it before any click.
     */
    private void bindCallerIdFallback() {
        boolean isCallerInstalled =  PackageUtils.isInstalled(context, "com.whosthat.callerid");
        boolean isNetWorkAvailable = NetworkUtil.isNetworkAvailable(context);
        coverView.setImageResource(DrawableRes.ds_resultpage_caller_banner);
        iconView.setImageResource(DrawableRes.ds_resultpage_caller_icon);
        titleView.setText(StringRes.ds_renrelix_card_full_title);
        if (isCallerInstalled) {
            ctaText.setText(StringRes.ds_renrelix_card_full_button_open);
            adStatus = isNetWorkAvailable ? "netop" : "non-netop";
        } else {
            //install
            ctaText.setText(StringRes.ds_renrelix_card_full_btn_install);
            adStatus = isNetWorkAvailable ? "netin" : "non-netin";
        }
        ctaText.setText(StringRes.new_res_page_collage_download_btn);
        bodyView.setText(StringRes.ds_renrelix_card_full_desc);
        // Registers the card itself as its click listener.
        setOnClickListener(this);
    }

    /**
     * Sends a ds_full_rpage_ad event with the given action, ad source, view type and scene. It
     * does nothing in fallback mode, and a JSON error is only printed.
     */
    public void reportAdAction(String action) {
        if (ad != null) {
            ReportSender sender = ReportSender.getInstance(SceneManager2.getAppContext());
            try {
                JSONObject extraData = new JSONObject();
                extraData.put("action", action);
                extraData.put("adsrc", ad.getSourceType());
                extraData.put("adview", adViewType);
                extraData.put("scene", sceneName);
                sender.report("ds_full_rpage_ad", extraData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a show of the fallback card with the same status-plus-scene entry as the click
     * report; with an ad bound, adStatus is empty, so the entry is just the scene name.
     */
    public void reportImpression() {
        GuideReporter.reportShow(context, "com.whosthat.callerid", SceneManager2.getTertiaryValue(), adStatus + sceneName);
        GuideEventReporter.reportShow("com.whosthat.callerid", SceneManager2.getTertiaryValue(), PageType.INNER_SINGLE.getKey(), adStatus, sceneName);
    }

    @Override
    public boolean isFallback() {
        return ad == null;
    }
}

/*
 * Shows one Google native ad, either app-install or content, as a result-page card. initViews
 * picks a layout by the ad's type, looks up the shared child views and registers them with the SDK
 * ad view so its click and impression handling covers them; any other type marks the card
 * unsupported and inflates nothing. bindData fills texts and images and attaches the SDK ad taken
 * from whichever of three wrapper classes holds it. When an install ad has video, it swaps the
 * cover for a media view. reportAdAction sends a ds_srp_ad event for supported cards.
 */
package com.duapps.resultcard.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.ad.admob.NativeAdAMWrapper;
import com.duapps.ad.admob1.NativeAdAM1Wrapper;
import com.duapps.ad.adx.NativeAdAdxWrapper;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.adbase.BaseCardView;
import com.duapps.resultcard.adbase.CardFactory;
import com.duapps.resultcard.adbase.ClickListener;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.SceneManager2;
import com.duapps.utils.ReportSender;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.json.JSONObject;

public class NewResAMAdView extends BaseCardView {
    private View adView;
    private PageType cardPage;
    private NativeContentAdView contentAdView;
    private NativeAppInstallAdView installAdView;
    private ShimmerLJYFrameLayout shimmerContainer;
    private MediaView mediaView;
    /**
     * Set in bindData from the install ad's video controller; when true, the cover image gives way
     * to mediaView.
     */
    private boolean hasVideo = false;

    private ClickListener clickListener;
    private String sceneName;
    /**
     * True when the ad type is neither install nor content; bindData and reportAdAction then do
     * nothing.
     */
    private boolean unsupportedAd = false;

    @Override
    protected void initViews() {
        if (!inflated) {
            // Icons show the small default icon while loading, for an empty URL and on failure.
            // RGB_565 uses 2 bytes per pixel instead of 4, and images are cached on disk only.
            iconOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageOnLoading(DrawableRes.ds_ad_default_small_icon)
                    .showImageForEmptyUri(DrawableRes.ds_ad_default_small_icon)
                    .showImageOnFail(DrawableRes.ds_ad_default_small_icon)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(new BitmapFactory.Options())
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .build();
            // ad must be non-null here, since its type chooses the layout.
            int type = ad.getAdmobAdType();
            if (CardFactory.isInstallAdType(type)) {
                // The install layout is the only one with a media view, so mediaView stays null
                // for content ads.
                adView = inflate(context, LayoutRes.ds_ad_am_install_new_res, this);
                // the install ad uses a different layout from the content ad
                installAdView = (NativeAppInstallAdView) adView.findViewById(IdRes.google_ad);
                mediaView = (MediaView) adView.findViewById(IdRes.toolbox_normal_list_item_media);
                bindAdViews();
                installAdView.setHeadlineView(titleView);
                installAdView.setIconView(iconView);
                installAdView.setBodyView(bodyView);
                installAdView.setImageView(coverView);
                // The shimmer container, not the button text alone, is registered as the
                // call-to-action, so a tap anywhere in it counts as an ad click.
                installAdView.setCallToActionView(shimmerContainer);
                // adViewType is 1 for install and 0 for content; reportAdAction sends it.
                adViewType = 1;
            } else if (CardFactory.isContentAdType(type)) {
                adView = inflate(context, LayoutRes.ds_ad_am_content_new_res, this);
                contentAdView = (NativeContentAdView) adView
                        .findViewById(IdRes.google_ad);
                bindAdViews();
                contentAdView.setHeadlineView(titleView);
                contentAdView.setLogoView(iconView);
                contentAdView.setBodyView(bodyView);
                contentAdView.setCallToActionView(shimmerContainer);
                contentAdView.setImageView(coverView);
                adViewType = 0;
            } else {
                // Nothing is inflated and inflated stays false, so a later call checks the type
                // again.
                unsupportedAd = true;
            }
        }
    }


    /**
     * Both layouts use the same child ids, so one lookup serves either. Setting inflated here is
     * what makes initViews skip later calls.
     */
    private void bindAdViews() {
        titleView = (TextView) adView.findViewById(IdRes.toolbox_normal_listitem_name);
        iconView = (ImageView) adView.findViewById(IdRes.toolbox_normal_listitem_icon);
        bodyView = (TextView) adView.findViewById(IdRes.toolbox_normal_listitem_des);
        actionButton = (TextView) adView.findViewById(IdRes.toolbox_normal_listitem_free_btn);
        coverView = (ImageView) adView.findViewById(IdRes.toolbox_normal_list_item_image);
        shimmerContainer = (ShimmerLJYFrameLayout) adView.findViewById(IdRes.shimmer_container);
        shimmerContainer.setAutoStart(true);
        inflated = true;
    }

    public NewResAMAdView(Context context, PageType type, NativeAd ad, String sceneName) {
        // Defaults isSingleView to false.
        this(context, type, ad, false, sceneName);
    }

    public NewResAMAdView(Context context, PageType type, NativeAd ad, boolean isSingleView, String sceneName) {
        super(context, ad, isSingleView, true);
        clickListener = new NewResAdClickListener(this);
        this.cardPage = type;
        this.sceneName = sceneName;
        // Binding runs in the constructor, so clickListener, cardPage and sceneName must be set
        // before it.
        bindData();
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void bindData() {
        initViews();
        if (!unsupportedAd) {
            // registerAdView runs for every supported card, before the null check on ad.
            registerAdView();
            if (ad != null) {
                titleView.setText(ad.getAdTitle());//标题
                bodyView.setText(ad.getAdBody());//简介
                actionButton.setText(ad.getAdCallToAction());//button
                setDXClickListener(clickListener);
                imageLoader.displayImage(ad.getAdIconUrl(), iconView, iconOptions);//icon

                String imageUrl = ad.getAdCoverImageUrl();
                LogHelper.d("imageUrl==", imageUrl);
                LogHelper.d("getIconUrl==", ad.getAdIconUrl());
                // Content ads use the icon URL for the cover slot, while install ads keep the
                // cover URL.
                if (CardFactory.isContentAdType(ad.getAdmobAdType())) {
                    imageUrl = ad.getAdIconUrl();
                }
                NativeAdAMWrapper amWrapper = null;
                NativeAdAdxWrapper adxWrapper = null;
                NativeAdAM1Wrapper am1Wrapper = null;
                if (ad instanceof NativeAdAMWrapper) {
                    amWrapper = (NativeAdAMWrapper) ad;
                } else if (ad instanceof NativeAdAdxWrapper) {
                    adxWrapper = (NativeAdAdxWrapper) ad;
                } else if (ad instanceof NativeAdAM1Wrapper) {
                    am1Wrapper = (NativeAdAM1Wrapper) ad;
                } else {
                    // Any other ad class stops here after text and icon are set, so the cover and
                    // media view are left as inflated.
                    return;
                }
                // hasVideo is reset and the media view hidden on each bind, so an earlier video
                // state does not carry over.
                if (amWrapper != null || adxWrapper != null || am1Wrapper != null) {
                    hasVideo = false;
                    if (mediaView != null) {
                        mediaView.setVisibility(View.GONE);
                    }
                    if (CardFactory.isInstallAdType(ad.getAdmobAdType())) {
                        // Each wrapper is matched with the SDK ad of the same kind; if none
                        // matches, the ad view gets no native ad and hasVideo stays false.
                        if (installAdView != null && amWrapper != null && amWrapper.isInstallAd()) {
                            installAdView.setNativeAd(amWrapper.getAdmobNativeAd().mNativeAppInstallAd);
                            hasVideo = amWrapper.getAdmobNativeAd().mNativeAppInstallAd.getVideoController().hasVideoContent();
                        } else if (installAdView != null && adxWrapper != null && adxWrapper.isInstallAd()) {
                            installAdView.setNativeAd(adxWrapper.getAdxNativeAd().mNativeAppInstallAd);
                            hasVideo = adxWrapper.getAdxNativeAd().mNativeAppInstallAd.getVideoController().hasVideoContent();

                        } else if (installAdView != null && am1Wrapper != null && am1Wrapper.isInstallAd()) {
                            installAdView.setNativeAd(am1Wrapper.getAdmobNativeAd().mNativeAppInstallAd);
                            hasVideo = am1Wrapper.getAdmobNativeAd().mNativeAppInstallAd.getVideoController().hasVideoContent();
                        }
                    } else if (CardFactory.isContentAdType(ad.getAdmobAdType())) {
                        if (contentAdView != null && amWrapper != null && amWrapper.isContentAd()) {
                            contentAdView.setNativeAd(amWrapper.getAdmobNativeAd().mNativeContentAd);
                        } else if (contentAdView != null && adxWrapper != null && adxWrapper.isContentAd()) {
                            contentAdView.setNativeAd(adxWrapper.getAdxNativeAd().mNativeContentAd);
                        } else if (contentAdView != null && am1Wrapper != null && am1Wrapper.isContentAd()) {
                            contentAdView.setNativeAd(am1Wrapper.getAdmobNativeAd().mNativeContentAd);
                        }
                    }

                    // A cover loads only when there is a URL and no video. For example, an install
                    // ad with video gets the default big image here and the media view below.
                    if (imageUrl != null && coverView != null && !hasVideo) {
                        coverView.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(imageUrl, coverView, coverOptions,
                                new AMAdIconLoadListener(this));
                    } else {
                        coverView.setImageResource(DrawableRes.new_res_page_big_default);
                    }
                    // The media view is shown and registered only for install ads, because only
                    // that layout has one.
                    if (hasVideo && mediaView != null && installAdView != null) {
                        mediaView.setVisibility(View.VISIBLE);
                        installAdView.setMediaView(mediaView);
                    }
                }
            }
        }
    }


    /**
     * Sends ds_srp_ad with source, view type, action, page key and scene. Any exception, including
     * one from a null ad or page, is printed and not rethrown.
     */
    public void reportAdAction(String action) {
        if (!unsupportedAd) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("adsrc", ad.getSourceType());
                obj.put("adview", adViewType);
                obj.put("action", action);
                obj.put("page", cardPage.getKey());
                obj.put("scene", sceneName);
                Context context = SceneManager2.getAppContext();
                LogHelper.d("ResultCard", "Card Report :  " + obj.toString());
                ReportSender.getInstance(context).report("ds_srp_ad", obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

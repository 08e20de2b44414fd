/*
 * Full-screen inner-page card for admob-channel ads. initAdLayout inflates an install or content
 * layout based on the ad's admob type, or marks the ad unavailable. bindAd then fills text, icon
 * and cover image and hands the matching SDK native ad to the Google ad view, switching to a media
 * view when an install ad has video. reportAction sends ds_full_rpage_ad events with the view type
 * set during layout and the scene given at construction.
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
import com.duapps.scene.R;
import com.duapps.scene.SceneManager2;
import com.duapps.utils.ReportSender;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.json.JSONObject;

/**
 * 内页全屏Admob广告View
 *
 * @see InnerSingleAdNormalView
 */
public class InnerSingleAdAdmobView extends BaseCardView {

    private View contentView;
    private NativeAppInstallAdView installAdView;
    private NativeContentAdView contentAdView;
    /**
     * Set only by the install layout, so it stays null for content ads.
     */
    private MediaView mediaView;
    /**
     * Set only in bindAd's install branch. Content ads leave it false.
     */
    private boolean hasVideo = false;
    /**
     * 广告不可用
     */
    private boolean adUnavailable = false;
    private String scene;
    private ClickListener clickListener = new AdmobClickListener(this);

    public InnerSingleAdAdmobView(Context context, NativeAd nativeAd, boolean installAdSetClick, String scene) {
        super(context, nativeAd, installAdSetClick, true);
        this.scene = scene;
        // Runs after the field initializers, so clickListener and scene are already set when
        // binding starts.
        bindAd();
    }

    public InnerSingleAdAdmobView(Context context, NativeAd wrapper, String scene) {
        this(context, wrapper, false, scene);
    }

    @Override
    protected void onViewInflated(View view) {
    }

    @Override
    protected void initAdLayout() {
        // Guards against inflating twice. An unavailable ad never sets layoutInflated, so a later
        // call checks the type again.
        if (layoutInflated) {
            return;
        }
        // 图标下载
        iconOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ds_ad_default_small_icon)
                .showImageForEmptyUri(R.drawable.ds_ad_default_small_icon)
                .showImageOnFail(R.drawable.ds_ad_default_small_icon)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(new BitmapFactory.Options())
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .build();

        // Per CardFactory, 1 picks the install layout and 0 the content layout.
        int adType = nativeAd.getAdmobAdType();
        if (CardFactory.isInstallAdType(adType)) {
            // 安装广告
            contentView = inflate(context, R.layout.ds_inner_single_page_ad_am_install_layout, this);
            installAdView = (NativeAppInstallAdView) contentView.findViewById(R.id.google_ad);
            mediaView = (MediaView) contentView.findViewById(R.id.toolbox_normal_list_item_media);
            titleView = (TextView) contentView.findViewById(R.id.toolbox_normal_listitem_name);
            iconView = (ImageView) contentView.findViewById(R.id.toolbox_normal_listitem_icon);
            descView = (TextView) contentView.findViewById(R.id.toolbox_normal_listitem_des);
            actionView = (TextView) contentView.findViewById(R.id.ad_action_btn);
            imageView = (ImageView) contentView.findViewById(R.id.toolbox_normal_list_item_image);
            shimmerLayout = (ShimmerLJYFrameLayout) contentView.findViewById(R.id.shimmer_container);
            shimmerLayout.setAutoStart(true);
            // Set the headline view.
            installAdView.setHeadlineView(titleView);
            // Set the icon view.
            installAdView.setIconView(iconView);
            // Set the body view.
            installAdView.setBodyView(descView);
            // Set the image view.
            installAdView.setImageView(imageView);
            // Set the call-to-action view.
            installAdView.setCallToActionView(shimmerLayout);
            layoutInflated = true;
            // 1 for install and 0 for content. It is sent as adview in reportAction.
            cardType = 1;
        } else if (CardFactory.isContentAdType(adType)) {
            // 内容广告
            contentView = inflate(context, R.layout.ds_inner_single_page_ad_am_content_layout, this);
            contentAdView = (NativeContentAdView) contentView.findViewById(R.id.google_ad);
            titleView = (TextView) contentView.findViewById(R.id.toolbox_normal_listitem_name);
            iconView = (ImageView) contentView.findViewById(R.id.toolbox_normal_listitem_icon);
            descView = (TextView) contentView.findViewById(R.id.toolbox_normal_listitem_des);
            actionView = (TextView) contentView.findViewById(R.id.ad_action_btn);
            imageView = (ImageView) contentView.findViewById(R.id.toolbox_normal_list_item_image);
            shimmerLayout = (ShimmerLJYFrameLayout) contentView.findViewById(R.id.shimmer_container);
            shimmerLayout.setAutoStart(true);
            // Set the headline view.
            contentAdView.setHeadlineView(titleView);
            // Set the icon view.
            contentAdView.setLogoView(iconView);
            // Set the body view.
            contentAdView.setBodyView(descView);
            // Set the call-to-action view.
            contentAdView.setCallToActionView(shimmerLayout);
            // Set the image view.
            contentAdView.setImageView(imageView);
            layoutInflated = true;
            cardType = 0;
        } else {
            adUnavailable = true;
        }
    }

    @Override
    protected void bindAd() {
        // Must run first, because every view used below is found there.
        initAdLayout();
        if (adUnavailable) {
            // 广告不可用时不绑定
            return;
        }
        // Runs before the null-ad check, so a view with a null ad is still registered.
        registerView();
        if (this.nativeAd == null) {
            return;
        }

        titleView.setText(nativeAd.getAdTitle());
        descView.setText(nativeAd.getAdBody());
        actionView.setText(nativeAd.getAdCallToAction());
        // 设置点击事件
        setDXClickListener(clickListener);
        imageLoader.displayImage(nativeAd.getAdIconUrl(), iconView, iconOptions);

        String imageUrl = nativeAd.getAdCoverImageUrl();
        LogHelper.d("imageUrl==", imageUrl);
        LogHelper.d("getIconUrl==", nativeAd.getAdIconUrl());
        // Content ads show the icon URL in the large image slot instead of the cover image.
        if (CardFactory.isContentAdType(nativeAd.getAdmobAdType())) {
            imageUrl = nativeAd.getAdIconUrl();
        }

        final NativeAdAMWrapper amWrapper;
        final NativeAdAdxWrapper adXWrapper;
        final NativeAdAM1Wrapper amWrapper1;
        // The ad must be one of three wrapper types. Otherwise binding stops after the text and
        // icon are set, and no SDK ad is attached.
        if (nativeAd instanceof NativeAdAMWrapper) {
            amWrapper = (NativeAdAMWrapper) nativeAd;
            adXWrapper = null;
            amWrapper1 = null;
        } else if (nativeAd instanceof NativeAdAdxWrapper) {
            adXWrapper = (NativeAdAdxWrapper) nativeAd;
            amWrapper = null;
            amWrapper1 = null;
        } else if (nativeAd instanceof NativeAdAM1Wrapper) {
            amWrapper1 = (NativeAdAM1Wrapper) nativeAd;
            amWrapper = null;
            adXWrapper = null;
        } else {
            return;
        }

        if (amWrapper == null && adXWrapper == null && amWrapper1 == null) {
            return;
        }

        hasVideo = false;

        // Hidden until the install branch finds video content.
        if (mediaView != null) {
            mediaView.setVisibility(View.GONE);
        }

        // Each wrapper is used only if it also reports the matching ad kind. hasVideo comes from
        // that ad's video controller.
        if (CardFactory.isInstallAdType(nativeAd.getAdmobAdType())) {
            if (installAdView != null && amWrapper != null && amWrapper.isInstallAd()) {
                installAdView.setNativeAd(amWrapper.getAdmobNativeAd().mNativeAppInstallAd);
                hasVideo = amWrapper.getAdmobNativeAd().mNativeAppInstallAd.getVideoController()
                        .hasVideoContent();
            } else if (installAdView != null && adXWrapper != null && adXWrapper.isInstallAd()) {
                installAdView.setNativeAd(adXWrapper.getAdxNativeAd().mNativeAppInstallAd);
                hasVideo = adXWrapper.getAdxNativeAd().mNativeAppInstallAd.getVideoController()
                        .hasVideoContent();
            } else if (installAdView != null && amWrapper1 != null && amWrapper1.isInstallAd()) {
                installAdView.setNativeAd(amWrapper1.getAdmobNativeAd().mNativeAppInstallAd);
                hasVideo = amWrapper1.getAdmobNativeAd().mNativeAppInstallAd.getVideoController()
                        .hasVideoContent();
            }
        } else if (CardFactory.isContentAdType(nativeAd.getAdmobAdType())) {
            if (contentAdView != null && amWrapper != null && amWrapper.isContentAd()) {
                contentAdView.setNativeAd(amWrapper.getAdmobNativeAd().mNativeContentAd);
            } else if (contentAdView != null && adXWrapper != null && adXWrapper.isContentAd()) {
                contentAdView.setNativeAd(adXWrapper.getAdxNativeAd().mNativeContentAd);
            } else if (contentAdView != null && amWrapper1 != null && amWrapper1.isContentAd()) {
                contentAdView.setNativeAd(amWrapper1.getAdmobNativeAd().mNativeContentAd);
            }
        }

        // A static image loads only when there is a URL and no video. For example, an install ad
        // with video gets the default drawable here and the media view below.
        if (imageUrl != null && imageView != null && !hasVideo) {
            imageView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(imageUrl, imageView, imageOptions, new IconLoadListener(this));
        } else {
            imageView.setImageResource(R.drawable.new_res_page_big_default);
        }
        // Only the install layout has a mediaView, so video is shown only for install ads.
        if (hasVideo && mediaView != null && installAdView != null) {
            mediaView.setVisibility(View.VISIBLE);
            installAdView.setMediaView(mediaView);
        }
    }

    /**
     * Sends one ds_full_rpage_ad event carrying the ad source, cardType as adview, the action, the
     * fixed INNER_SINGLE page key and this view's scene. Any exception is caught and printed.
     */
    public void reportAction(String action) {
        if (adUnavailable) {
            // 广告不可用时不上报
            return;
        }
        // 上报内页全屏广告事件
        try {
            JSONObject json = new JSONObject();
            json.put("adsrc", nativeAd.getSourceType());
            json.put("adview", cardType);
            json.put("action", action);
            // 页面
            final String page = PageType.INNER_SINGLE.getKey();
            json.put("page", page);
            // 场景
            json.put("scene", scene);
            Context ctx = SceneManager2.getAppContext();
            LogHelper.d("ResultCard", "Card Report :  " + json.toString());
            ReportSender.getInstance(ctx).report("ds_full_rpage_ad", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

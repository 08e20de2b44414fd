/*
 * Builds a result-page card that shows a native ad when one is supplied, and otherwise a fallback
 * card promoting one of two app packages. The constructor calls bindData, which first inflates and
 * caches the child views once through initViews, then either fills them from the ad or hands off
 * to showFallbackCard. showFallbackCard picks the package, stores the opposite one in CardPrefs
 * for the next fallback, and sets isBoosterApp, which handleClick later reads to decide what to
 * launch or install. reportAction sends ad events carrying the adViewType and hasAdUnlock values
 * worked out during binding.
 */
package com.duapps.resultcard.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.adunlock.AdUnlockManager;
import com.duapps.resultcard.CardPrefs;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.adbase.BaseCardView;
import com.duapps.resultcard.adbase.ClickListener;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.StringRes;
import com.duapps.stats.SceneStatsReporter;
import com.duapps.stats.StatsReporter;
import com.duapps.utils.NetworkUtil;
import com.duapps.utils.PackageUtils;
import com.duapps.utils.ReportSender;
import com.facebook.ads.AdChoicesView;

import org.json.JSONException;
import org.json.JSONObject;

public class NewResAdView extends BaseCardView {
    private ShimmerLJYFrameLayout shimmerContainer;
    private ImageView leftCornerView;
    private ImageView rightCornerView;
    private LinearLayout adChoicesContainer;
    /**
     * Set only by showFallbackCard; true selects the optimizer package and false the other one,
     * and handleClick relies on this same value to choose the package it launches or installs.
     */
    private boolean isBoosterApp;
    private View cardView;
    private PageType pageInfo;
    private String scene;

    /**
     * Computed from AdUnlockManager at the end of binding an ad and sent with every reportAction
     * event; it stays false when no ad is shown.
     */
    private boolean hasAdUnlock;

    /**
     * Binding runs inside the constructor, so pageInfo and scene are assigned first because the
     * fallback path reports both; the ad view is registered only when an ad is present.
     */
    public NewResAdView(Context context, PageType pageInfo, NativeAd ad, String scene) {
        super(context, ad, false, true);
        this.pageInfo = pageInfo;
        this.scene = scene;
        bindData();
        if (this.ad != null)
            registerAdView();
    }

    @Override
    protected void initViews() {
        // The initialized flag keeps repeated bindData calls from inflating the layout into this
        // view a second time.
        if (!initialized) {
            imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(DrawableRes.ds_ad_default_small_icon)
                    .showImageForEmptyUri(DrawableRes.ds_ad_default_small_icon).showImageOnFail(DrawableRes.ds_ad_default_small_icon)
                    .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).cacheInMemory(false).cacheOnDisk(true).build();

            // adViewType is 1 when the ad has a non-empty cover URL and 0 when it does not; with
            // no ad it keeps whatever value it already had.
            if (this.ad != null && !TextUtils.isEmpty(ad.getAdCoverImageUrl())) {
                adViewType = 1;
            } else if (this.ad != null && TextUtils.isEmpty(ad.getAdCoverImageUrl())) {
                adViewType = 0;
            }

            // Passing this as the root attaches the layout directly to the card, which is why the
            // corner and AdChoices views can be found through this view's own findViewById.
            cardView = inflate(context, LayoutRes.ds_ad_new_result_page, this);
            shimmerContainer = (ShimmerLJYFrameLayout) cardView.findViewById(IdRes.shimmer_container);
            shimmerContainer.setAutoStart(true);
            coverView = (ImageView) cardView.findViewById(IdRes.toolbox_normal_list_item_image);
            iconView = (ImageView) cardView.findViewById(IdRes.toolbox_normal_listitem_icon);
            titleView = (TextView) cardView.findViewById(IdRes.toolbox_normal_listitem_name);
            bodyView = (TextView) cardView.findViewById(IdRes.toolbox_normal_listitem_des);
            actionView = (TextView) cardView.findViewById(IdRes.toolbox_normal_listitem_free_btn);
            leftCornerView = (ImageView) findViewById(IdRes.new_res_page_ad_left_corner);
            rightCornerView = (ImageView) findViewById(IdRes.new_res_page_ad_right_corner);
            adChoicesContainer = (LinearLayout) findViewById(IdRes.fb_adchoices_view);
            initialized = true;
        }
    }

    @Override
    protected void bindData() {
        initViews();

        if (ad == null) {
            showFallbackCard();
        } else {
            // 显示AD标签
            rightCornerView.setBackgroundResource(DrawableRes.new_res_page_ad_right_corner);
            // Channel type 2 wraps a com.facebook.ads NativeAd, so the AdChoicesView is built from
            // the unwrapped object; channel type 7 instead shows a brand label whose text is
            // replaced only when getBrand is non-empty.
            if (ad.getAdChannelType() == 2) {
                com.facebook.ads.NativeAd fbNativeAd = (com.facebook.ads.NativeAd) ad.getRealData();
                AdChoicesView adChoicesView = new AdChoicesView(context, fbNativeAd, true);
                adChoicesContainer.addView(adChoicesView);
            } else if(ad.getAdChannelType() == 7){
                TextView brandTV = (TextView) findViewById(IdRes.taboola_right_brand);
                brandTV.setVisibility(View.VISIBLE);
                if(ad.getBrand() != null && !ad.getBrand().isEmpty()){
                    brandTV.setText(ad.getBrand());
                }
            }

            titleView.setText(ad.getAdTitle());
            // Only an exact empty string selects the default button text; a null call-to-action is
            // passed straight to setText.
            if ("".equals(ad.getAdCallToAction())) {
                actionView.setText(StringRes.new_res_page_ad_btn_default);
            } else {
                actionView.setText(ad.getAdCallToAction());
            }
            bodyView.setText(ad.getAdBody());
            // Ad clicks go through clickListener, not handleClick, which acts only when there is
            // no ad.
            setDXClickListener(clickListener);

            // Channel 7 ads load their cover image URL into the icon slot; every other channel
            // uses the icon URL.
            imageLoader.displayImage(ad.getAdChannelType()==7?ad.getAdCoverImageUrl():ad.getAdIconUrl(), iconView, imageOptions);
            // The test is for null only, so an empty cover URL still goes to the image loader;
            // only a null URL falls back to the bundled large default image.
            if (ad.getAdCoverImageUrl() != null && coverView != null) {
                coverView.setVisibility(VISIBLE);
                imageLoader.displayImage(ad.getAdCoverImageUrl(), coverView, new NewResAdImageLoadListener(this));
            } else {
                coverView.setScaleType(ImageView.ScaleType.FIT_XY);
                coverView.setImageResource(DrawableRes.new_res_page_big_default);
            }
            hasAdUnlock = AdUnlockManager.canShowAd(context, pageInfo, false);
         }

    }

    /**
     * With no ad, launches the chosen package when it is installed; otherwise it opens the store
     * install page and stores timestamp, entry, sid and source keyed by the package, or, without
     * network, opens Wi-Fi settings and shows a toast. A click report is sent on every path.
     */
    @Override
    protected void handleClick(View view) {
        if (ad == null) {
            // 无广告时，打开或安装推荐的应用
            String pkg;
            if (isBoosterApp) {
                pkg = "com.daldato.optimizer.duplay";
            } else {
                pkg = "com.daldato.dxbs";
            }

            boolean isInstalled = PackageUtils.isPackageInstalled(context, pkg);
            // guideType is op when the package is installed and in when it is not, whichever card
            // was chosen; it is prefixed to scene in the stored entry and in both reports.
            String guideType;
            if (isBoosterApp) {
                if (isInstalled) {
                    guideType = "op";
                } else {
                    guideType = "in";
                }
            } else if (isInstalled) {
                guideType = "op";
            } else {
                guideType = "in";
            }

            boolean networkAvailable = NetworkUtil.isNetworkAvailable(context);
            if (isInstalled) {
                ResultPageUtils.launchPackage(context, pkg);
            } else {
                if (networkAvailable) {
                    ResultPageUtils.openGooglePlayInstall(getContext(), pkg, "duscene", "a");
                    ResultPageUtils.setClickTimestamp(context, pkg, System.currentTimeMillis());
                    ResultPageUtils.setClickEntry(context, pkg, guideType + scene);
                    ResultPageUtils.setClickGuideSid(context, pkg, SceneManager2.getPrimaryValue());
                    ResultPageUtils.setClickSource(context, pkg, pageInfo.getKey());
                } else {
                    ResultPageUtils.openWifiSettings(context);
                    Toast.makeText(context, StringRes.ds_ad_nonetwork_message, Toast.LENGTH_SHORT)
                            .show();
                }
            }
            StatsReporter.reportClick(context, pkg, SceneManager2.getPrimaryValue(), guideType + scene);
            SceneStatsReporter.reportClick(pkg, SceneManager2.getPrimaryValue(), pageInfo.getKey(), guideType, scene);
        }
    }

    /**
     * Fills the card with promotional content for one of two packages, reports the impression, and
     * records which package to promote next time.
     */
    private void showFallbackCard() {
        String recommendPkg = CardPrefs.getRecommendPkg(context);
        String guideType = "";
        String pkg = "";
        // With nothing stored, the booster card is chosen only when the other package is installed
        // and the booster is not; for example, with neither installed the battery card shows.
        // After that, the stored value alternates the two.
        if (TextUtils.isEmpty(recommendPkg)) {
            // 第一次显示默认卡片，根据两个应用的安装情况，判断显示哪个卡片样式
            isBoosterApp = PackageUtils.isPackageInstalled(context, "com.daldato.dxbs")
                    && !PackageUtils.isPackageInstalled(context, "com.daldato.optimizer.duplay");
        } else {
            // 第二次显示默认卡片，根据上次显示的卡片，显示相反的卡片
            isBoosterApp = "com.daldato.optimizer.duplay".equals(recommendPkg);
        }

        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (isBoosterApp) {
            pkg = "com.daldato.optimizer.duplay";
            // 显示booster卡片
            coverView.setImageResource(DrawableRes.new_res_page_booster);
            iconView.setImageResource(DrawableRes.new_res_page_icon_booster);
            titleView.setText(StringRes.new_res_page_booster_title);
            bodyView.setText(Html.fromHtml(getResources().getString(StringRes.new_res_page_booster_content,
                    ResultPageUtils.getRunningProcessCount(context))));
            // When the promoted package is already installed, the card offers to open it and hides
            // the right corner label.
            if (PackageUtils.isPackageInstalled(context, "com.daldato.optimizer.duplay")) {
                guideType = "op";
                actionView.setText(StringRes.new_res_page_booster_button);
                cardView.findViewById(IdRes.new_res_page_ad_right_corner).setVisibility(View.GONE);
            } else {
                guideType = "in";
                actionView.setText(StringRes.new_res_page_booster_download_btn);
            }
        } else {
            pkg = "com.daldato.dxbs";
            // 显示boxapp卡片
            coverView.setImageResource(DrawableRes.new_res_page_battery);
            iconView.setImageResource(DrawableRes.new_res_page_icon_battery);
            titleView.setText(StringRes.new_res_page_battery_title);
            // The estimate is treated as seconds: for 5430, hours is 5430 / 3600 = 1.5 truncated
            // to 1, and minutes is (5430 − 3600) / 60 = 30.5 truncated to 30.
            int hours = (int) (ResultPageUtils.estimateValue(context.getContentResolver()) / 3600.0);
            int minutes = (int) ((ResultPageUtils.estimateValue(context.getContentResolver()) - hours * 3600.0F) / 60.0);
            bodyView.setText(Html.fromHtml(getResources().getString(StringRes.new_res_page_battery_content,
                    ResultPageUtils.getRunningProcessCount(context), hours, minutes)));
            if (PackageUtils.isPackageInstalled(context, "com.daldato.dxbs")) {
                guideType = "op";
                actionView.setText(StringRes.new_res_page_battery_button);
                cardView.findViewById(IdRes.new_res_page_ad_right_corner).setVisibility(View.GONE);
            } else {
                guideType = "in";
                actionView.setText(StringRes.new_res_page_battery_download_btn);
            }
        }
        actionView.setText(StringRes.new_res_page_collage_download_btn);
        // Clicks anywhere on the card reach handleClick through this listener.
        cardView.setOnClickListener(this);
        // The impression is reported under the same package and guideType-plus-scene entry that a
        // later click uses.
        StatsReporter.reportShow(context, pkg, SceneManager2.getPrimaryValue(), guideType + scene);
        SceneStatsReporter.reportShow(pkg, SceneManager2.getPrimaryValue(), pageInfo.getKey(), guideType, scene);

        // 记录下次要推荐的应用（与本次相反）
        String value = !isBoosterApp ? "com.daldato.optimizer.duplay" : "com.daldato.dxbs";
        CardPrefs.setRecommendPkg(context, value);
    }

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this listener is already set when the constructor calls bindData.
     */
    private ClickListener clickListener = new NewResAdClickListener2(this);

    /**
     * Sends one ds_srp_ad event with the page key, action, ad source, adViewType, hasAdUnlock and
     * scene; nothing is sent when there is no ad.
     */
    public void reportAction(String action){
        if(ad != null){
            ReportSender reporter = ReportSender.getInstance(SceneManager2.getAppContext());
            try {
                JSONObject j = new JSONObject();
                j.put("page", pageInfo.getKey());
                j.put("action", action);
                j.put("adsrc", ad.getSourceType());
                j.put("adview", adViewType);
                j.put("hasAdUnlock", hasAdUnlock);
                j.put("scene", scene);
                reporter.send("ds_srp_ad", j);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

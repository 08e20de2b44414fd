/*
 * Custom RelativeLayout that builds a single-card result page. The constructor inflates the
 * layout, wires the views and picks a recommend item or a fallback card. It then reads a default
 * style from theme attributes. applyStyle overwrites that style, and based on sceneType it chooses
 * which header block, icon and text layout to show. showAdUnlockTransition and leavePage start a
 * header slide-out whose listeners run the follow-up animations; leavePage also advances the
 * stored recommend index and reports the click. setEntranceType must come before those two, and
 * setSceneName before applyStyle.
 */
package com.duapps.resultcard.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.ad.DuNativeAd;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.adunlock.AdUnlockFeature;
import com.duapps.adunlock.AdUnlockManager;
import com.duapps.recommend.ImageLoaderWrapper;
import com.duapps.recommend.RecommendAdItem;
import com.duapps.recommend.RecommendManager;
import com.duapps.recommend.RecommendPrefs;
import com.duapps.report.ClickReporter;
import com.duapps.report.ClickStats;
import com.duapps.resultcard.FallbackResultCard;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.RecommendPicker;
import com.duapps.resultcard.adbase.BaseCardView;
import com.duapps.scene.AnimRes;
import com.duapps.scene.ColorRes;
import com.duapps.scene.CoolerUtils;
import com.duapps.scene.DrawableRes;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.duapps.scene.SceneManager;
import com.duapps.scene.SceneManager2;
import com.duapps.scene.SceneType;
import com.duapps.scene.StringRes;
import com.duapps.scene.StyleableRes;
import com.duapps.utils.PackageUtils;
import com.duapps.utils.ViewUtils;

import java.util.List;

public class SingleCardResultPageLayout extends RelativeLayout {
    Context context;

    //==================================styles===================================
    ResultPage.Style style;
    public ImageView headBg;

    String sceneName;
    public SceneType sceneType;
    //推荐列表序号
    private int recommendIndex = 0;
    ViewGroup headContent, adLayout;
    ViewGroup commonTextLayout;
    public ImageView resultIcon;
    SpringRectView springRectView;
    PageType entranceType;

    //兜底卡
    FallbackResultCard fallbackCard;
    //推荐
    RecommendAdItem recommendCard = null;
    //兜底卡索引
    private int fallbackCardIndex = -1;

    //==================================recommend card===========================
    public View renrelixContent;
    public ImageView renrelixIcon;
    TextView renrelixTitle;
    TextView renrelixDesc;
    TextView renrelixInstallBtn;
    private TextView renrelixInstallBtnNotification;
    ImageView recommendAdIcon;

    //==================================adunlock=================================
    public View adUnlockContent;
    ImageView adUnlockIcon;
    TextView adUnlockDesc;
    TextView adUnlockTitle;
    TextView adUnlockEnableBtn;
    ImageView adUnlockSwitch;
    Dialog dialog;

    String pageSource;
    public boolean initialized = false;
    //结果广告
    NativeAd nativeAd;

    public SingleCardResultPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, LayoutRes.ds_result_card_view_new, this);
        initViews(context);
        // The style object is created after initViews, so initViews must not read it.
        style = new ResultPage.Style();

        // Only a styleable array is passed, so values come from the context's theme rather than
        // from the XML attrs given to the constructor.
        TypedArray typedArray = context.obtainStyledAttributes(StyleableRes.DS_CommonSingleResultCard);
        Drawable headBg = typedArray.getDrawable(StyleableRes.DS_CommonSingleResultCard_ds_headerBg);
        style.primaryDrawable = headBg;
        // backgroundColor holds the header text colour here; applyStyle uses it for the two common
        // texts when it is non-zero.
        style.backgroundColor = typedArray.getColor(StyleableRes.DS_CommonSingleResultCard_ds_headerTextColor, Color.WHITE);

        style.titleText = typedArray.getString(StyleableRes.DS_CommonSingleResultCard_ds_commonTextTitle);
        style.buttonText = typedArray.getString(StyleableRes.DS_CommonSingleResultCard_ds_commonTextContent);

        style.secondaryDrawable = typedArray.getDrawable(StyleableRes.DS_CommonSingleResultCard_ds_adunlockBtnBg);
        style.buttonColor = typedArray.getColor(StyleableRes.DS_CommonSingleResultCard_ds_adunlockBtnTextColor,
            getResources().getColor(ColorRes.single_result_adunlock_btn_text));
        style.titleColor = typedArray.getColor(StyleableRes.DS_CommonSingleResultCard_ds_adunlockTitleTextColor, Color.WHITE);
        style.contentColor = typedArray.getColor(StyleableRes.DS_CommonSingleResultCard_ds_adunlockDesTextColor,
            getResources().getColor(ColorRes.single_result_adunlock_desc));
        Drawable drawableOn = typedArray.getDrawable(StyleableRes.DS_CommonSingleResultCard_ds_adunlockSwitchOn);
        Drawable drawableOff = typedArray.getDrawable(StyleableRes.DS_CommonSingleResultCard_ds_adunlockSwitchOff);
        // The pair is set only when both drawables exist; otherwise setAdUnlockStatus falls back
        // to the built-in on/off drawables.
        if (drawableOn != null && drawableOff != null)
            style.drawablePair = new Pair<>(drawableOn, drawableOff);

        style.cornerDrawable = typedArray.getDrawable(StyleableRes.DS_CommonSingleResultCard_ds_adBtnBg);
        // layoutType holds the ad button text colour; addAdCard applies it only when non-zero, so
        // a colour value of 0 counts as unset.
        style.layoutType = typedArray.getColor(StyleableRes.DS_CommonSingleResultCard_ds_adBtnTextColor, Color.WHITE);
        typedArray.recycle();
    }

    private void initViews(Context context) {
        headContent = (ViewGroup) findViewById(IdRes.result_page_head_content);
        adLayout = (ViewGroup) findViewById(IdRes.ad_layout);
        headBg = (ImageView) findViewById(IdRes.single_res_page_head_bg);
        springRectView = (SpringRectView) findViewById(IdRes.springRopeView);

        //view
        renrelixContent = findViewById(IdRes.renrelix_content);
        renrelixIcon = (ImageView) findViewById(IdRes.new_res_renrelix_icon);
        renrelixTitle = (TextView) findViewById(IdRes.new_res_renrelix_title);
        renrelixDesc = (TextView) findViewById(IdRes.new_res_renrelix_desc);
        renrelixInstallBtnNotification = (TextView) findViewById(IdRes.renrelix_install_btn_notification);
        renrelixInstallBtn = (TextView) findViewById(IdRes.renrelix_install_btn);
        recommendAdIcon = (ImageView) findViewById(IdRes.ds_recommend_ad);

        //logic
        recommendAdIcon.setVisibility(SceneManager.isRecommandEnabled(context) ? VISIBLE : INVISIBLE);
        // The recommend item wins over the fallback card, but the fallback is still picked and
        // built either way, so leavePage can use it when there is no recommend item.
        recommendCard = getNeedShowRecommend();

        fallbackCardIndex = RecommendPicker.pickUninstalledIndex(context);
        fallbackCard = RecommendPicker.buildRecommendItem(fallbackCardIndex);
        // If neither card exists, the views keep their layout defaults.
        if (recommendCard != null) {
            ImageLoaderWrapper.getInstance(context).displayImage(recommendCard.iconUrl, renrelixIcon, ImageLoaderWrapper.getDefaultOptions());
            renrelixTitle.setText(Html.fromHtml(recommendCard.title));
            renrelixDesc.setText(Html.fromHtml(recommendCard.description));
            renrelixInstallBtn.setText(Html.fromHtml(recommendCard.buttonText));
            renrelixInstallBtnNotification.setVisibility(GONE);
        } else if (fallbackCard != null) {
            renrelixIcon.setImageResource(fallbackCard.iconRes);
            renrelixTitle.setText(fallbackCard.title);
            renrelixDesc.setText(fallbackCard.description);
            renrelixInstallBtn.setText(StringRes.new_res_page_collage_download_btn);
            renrelixInstallBtnNotification.setVisibility(GONE);
        }

        adUnlockContent = findViewById(IdRes.adunlock_content);
        adUnlockIcon = (ImageView) findViewById(IdRes.new_res_adunlock_icon);
        adUnlockTitle = (TextView) findViewById(IdRes.new_res_adunlock_title);
        adUnlockDesc = (TextView) findViewById(IdRes.new_res_adunlock_desc);
        adUnlockEnableBtn = (TextView) findViewById(IdRes.adunlock_enable_btn);
        adUnlockSwitch = (ImageView) findViewById(IdRes.adunlock_switch);

        // Each listener receives this layout so it can reach the page's views and state.
        renrelixContent.setOnClickListener(new RecommendClickListener(this));

        adUnlockSwitch.setOnClickListener(new AdUnlockSwitchListener(this, context));
        adUnlockEnableBtn.setOnClickListener(new AdUnlockClickListener(this, context));
    }

    //动画查看开关
    public void showAdUnlockTransition(boolean guide, final AdUnlockFeature feature) {
        // Does nothing when guide is false.
        if (guide) {
            // Reads entranceType, so setEntranceType must already have been called.
            nativeAd = new DuNativeAd(context, entranceType.getLimitCount()).getCacheAd();
            final Animation titleHide = AnimationUtils.loadAnimation(context, AnimRes.new_result_page_left_out);
            final Animation commonTextShow = AnimationUtils.loadAnimation(context, AnimRes.new_result_page_right_in);
            final Animation springRectShow = AnimationUtils.loadAnimation(context, AnimRes.new_result_page_right_in);
            final Animation layoutShow = AnimationUtils.loadAnimation(context, AnimRes.new_result_page_right_in);
            final Animation uiShow = AnimationUtils.loadAnimation(context, AnimRes.new_result_page_right_in);
            // Only layoutShow keeps its end state; the other animations snap back when they
            // finish.
            layoutShow.setFillAfter(true);

            // The header slide-out starts first. When it ends, ContentAnimEndListener receives the
            // four slide-in animations, and uiShow's end is handled by HeadShowListener.
            titleHide.setAnimationListener(new ContentAnimEndListener(this, commonTextShow, springRectShow, layoutShow, uiShow));
            uiShow.setAnimationListener(new HeadShowListener(this));
            headContent.startAnimation(titleHide);

            AdUnlockManager.recordLastShowTime(context, feature);
            // The show time is recorded for the given feature, while the home-show report always
            // names AUTO_KILL_APP with the source "scard".
            AdUnlockManager.reportHomeShow(context, AdUnlockFeature.AUTO_KILL_APP, "scard");
        }
    }

    /**
     * 离开页面，上报点击
     */
    public void leavePage() {
        //过度动画
        final Animation titleHide = AnimationUtils.loadAnimation(context, AnimRes.new_result_page_left_out);
        final Animation commonTextShow = AnimationUtils.loadAnimation(context, AnimRes.new_result_page_right_in);
        final Animation springRectShow = AnimationUtils.loadAnimation(context, AnimRes.new_result_page_right_in);
        final Animation layoutShow = AnimationUtils.loadAnimation(context, AnimRes.new_result_page_right_in);
        final Animation uiShow = AnimationUtils.loadAnimation(context, AnimRes.new_result_page_right_in);

        // Same chained transition as the ad-unlock path, but ending in JumpAnimEndListener and
        // ContentShowListener.
        titleHide.setAnimationListener(new JumpAnimEndListener(this, commonTextShow, springRectShow, layoutShow, uiShow));
        uiShow.setAnimationListener(new ContentShowListener(this));

        headContent.startAnimation(titleHide);

        //上报点击
        if (recommendCard != null) {
            pageSource = "recomAd";
        } else {
            pageSource = "in";
        }

        // Stays empty when neither a recommend nor a fallback card exists, and the click is still
        // reported.
        String pn = "";
        if (recommendCard != null) {
            pn = recommendCard.pkgName;
            // The pre-increment stores the clicked index plus one for this secondary value. For
            // example, after clicking index 3 in a list of 4, it stores 4, and the next
            // getNeedShowRecommend starts at 4 % 4 = 0.
            RecommendPrefs.setIndex(context, SceneManager2.getSecondaryValue(), ++recommendIndex);
        } else if (fallbackCard != null) {
            pn = fallbackCard.pkgName;
            CoolerUtils.recordFallbackClick(context, fallbackCardIndex);
        }
        ClickReporter.reportClick(context, pn, SceneManager2.getSecondaryValue(), pageSource + sceneName);
        // entranceType must be set here as well.
        ClickStats.recordClick(pn, SceneManager2.getSecondaryValue(), entranceType.getKey(), pageSource, sceneName);
    }

    public void setAdUnlockStatus(AdUnlockFeature feature) {
        // The content block is always made visible, whatever the feature state.
        adUnlockContent.setVisibility(View.VISIBLE);
        boolean isFree = feature.isUnlocked();
        // An open dialog is closed only once the feature is unlocked.
        if (isFree && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // A locked feature shows the enable button, and an unlocked one shows the switch.
        adUnlockEnableBtn.setVisibility(isFree ? GONE : VISIBLE);
        adUnlockSwitch.setVisibility(isFree ? VISIBLE : GONE);

        Pair<Drawable, Drawable> switcher;
        if (style.drawablePair != null) {
            switcher = style.drawablePair;
        } else {
            switcher = new Pair<>(getResources().getDrawable(DrawableRes.single_result_adunlock_switch_on),
                getResources().getDrawable(DrawableRes.single_result_adunlock_switch_off));
        }

        // The pair's first drawable means on and its second means off.
        if (feature.isEnabled()) {
            adUnlockSwitch.setImageDrawable(switcher.first);
        } else {
            adUnlockSwitch.setImageDrawable(switcher.second);
        }

        // A zero colour is treated as unset, so the layout's own colour stays.
        if (style.titleColor != 0)
            adUnlockTitle.setTextColor(style.titleColor);
        if (style.contentColor != 0)
            adUnlockDesc.setTextColor(style.contentColor);
        if (style.secondaryDrawable != null)
            adUnlockEnableBtn.setBackgroundDrawable(style.secondaryDrawable);
        if (style.buttonColor != 0)
            adUnlockEnableBtn.setTextColor(style.buttonColor);
    }

    public void applyStyle(final ResultPage.Style newStyle) {
        // A null newStyle keeps the current style but still runs the layout selection below.
        if (newStyle != null) {
            // Fields are copied into the existing style instance one by one rather than replacing
            // it.
            style.primaryDrawable = newStyle.primaryDrawable;
            style.backgroundColor = newStyle.backgroundColor;
            style.secondaryDrawable = newStyle.secondaryDrawable;
            style.buttonColor = newStyle.buttonColor;
            style.titleColor = newStyle.titleColor;
            style.contentColor = newStyle.contentColor;
            style.drawablePair = newStyle.drawablePair;
            style.cornerDrawable = newStyle.cornerDrawable;
            style.layoutType = newStyle.layoutType;
            style.titleText = newStyle.titleText;
            style.buttonText = newStyle.buttonText;
            style.extras = newStyle.extras;
        }
        // The extras are read only in the scene branch, where they must be non-null and carry the
        // keys that scene uses.
        Bundle bd = style.extras;
        // sceneType stays null unless setSceneName produced a value; in that case the generic
        // content block is used and the head background is hidden.
        if (sceneType == null) {
            findViewById(IdRes.common_content).setVisibility(View.VISIBLE);
            resultIcon = (ImageView) findViewById(IdRes.common_result_icon);
            commonTextLayout = (ViewGroup) findViewById(IdRes.com_common_text_layout);
            findViewById(IdRes.single_res_page_head_bg).setVisibility(View.INVISIBLE);
            if (style.backgroundColor != 0) {
                ((TextView) findViewById(IdRes.common_problem_text)).setTextColor(style.backgroundColor);
                ((TextView) findViewById(IdRes.common_fixed_text)).setTextColor(style.backgroundColor);
            }
            // springRectView gets the style's drawable, or the page background colour when there
            // is none.
            if (style.primaryDrawable != null) {
                springRectView.setBackgroundDrawable(style.primaryDrawable);
            } else {
                springRectView.setBackgroundColor(getResources().getColor(ColorRes.single_result_page_background));
            }
            if (!TextUtils.isEmpty(style.titleText))
                ((TextView) findViewById(IdRes.common_problem_text)).setText(style.titleText);
            if (!TextUtils.isEmpty(style.buttonText))
                ((TextView) findViewById(IdRes.common_fixed_text)).setText(style.buttonText);
        } else {
            // Every scene uses the "bg" resource from extras for the head background.
            findViewById(IdRes.single_res_page_head_bg).setBackgroundResource(bd.getInt("bg"));
            if (SceneType.BATTERY_LOW == sceneType) {
                resultIcon = (ImageView) findViewById(IdRes.battery_result_icon);
                commonTextLayout = (ViewGroup) findViewById(IdRes.battery_common_text_layout);
                // The count shown after this is extend_time divided by 60 using integer division,
                // so 150 shows 2.
                findViewById(IdRes.battery_extend_content).setVisibility(View.VISIBLE);
                ((TextView) findViewById(IdRes.extend_count)).setText("" + bd.getInt("extend_time") / 60);
            } else if (SceneType.BATTERY_SHARPDEC == sceneType || SceneType.BG_CPU_OVERLOAD == sceneType) {
                // Two scene types share the apps-close block and its apps_count text.
                resultIcon = (ImageView) findViewById(IdRes.apps_close_result_icon);
                commonTextLayout = (ViewGroup) findViewById(IdRes.apps_close_common_text_layout);
                findViewById(IdRes.apps_close_content).setVisibility(View.VISIBLE);
                ((TextView) findViewById(IdRes.apps_count)).setText("" + bd.getInt("apps_count"));
            } else if (SceneType.NET_FREQUEN == sceneType) {
                resultIcon = (ImageView) findViewById(IdRes.problem_result_icon);
                commonTextLayout = (ViewGroup) findViewById(IdRes.problem_common_text_layout);
                findViewById(IdRes.problem_fix_content).setVisibility(View.VISIBLE);
            } else if (SceneType.BG_MEM_OVERLOAD == sceneType) {
                // mem_count is read as a long, unlike the other counts.
                resultIcon = (ImageView) findViewById(IdRes.mem_result_icon);
                commonTextLayout = (ViewGroup) findViewById(IdRes.mem_common_text_layout);
                findViewById(IdRes.mem_clean_content).setVisibility(View.VISIBLE);
                ((TextView) findViewById(IdRes.mem_count)).setText("" + bd.getLong("mem_count"));
            } else if (SceneType.CPU_COOLER == sceneType) {
                resultIcon = (ImageView) findViewById(IdRes.cool_result_icon);
                commonTextLayout = (ViewGroup) findViewById(IdRes.cool_common_text_layout);
                findViewById(IdRes.cpu_cool_content).setVisibility(View.VISIBLE);
                ((TextView) findViewById(IdRes.dropd_count)).setText("" + bd.getInt("cool_count"));
            } else {
                // Other scene types only reveal the ad-unlock block; resultIcon and
                // commonTextLayout keep their previous values.
                findViewById(IdRes.adunlock_content).setVisibility(View.VISIBLE);
            }
        }
    }

    public void addAdCard(BaseCardView cardView) {
        // A view that still has a parent makes addView throw IllegalStateException, so the card is
        // detached first.
        ViewUtils.removeFromParent(cardView);
        if (style.cornerDrawable != null)
            cardView.setActionBtnBg(style.cornerDrawable);
        // A zero text colour is skipped, leaving the card's own colour.
        if (style.layoutType != 0)
            cardView.setActionBtnTextColor(style.layoutType);
        RelativeLayout adlayout = (RelativeLayout) findViewById(IdRes.ad_layout);
        adlayout.addView(cardView);
    }

    public void setEntranceType(PageType entranceType) {
        this.entranceType = entranceType;
    }

    /**
     * 该展示的内容推荐广告
     *
     * @return RecommendAdItem
     */
    private RecommendAdItem getNeedShowRecommend() {
        // A null list yields null.
        List<RecommendAdItem> adlist = RecommendManager.getInstance().getRecommendList();
        if (adlist != null) {
            //轮询推荐列表
            for (int i = 0; i < adlist.size(); i++) {
                // The scan starts at the stored index and wraps around, so each item is checked
                // once. For example, with a stored index of 5 and a size of 4, it checks 1, 2, 3
                // and then 0.
                int realIndex = (i + RecommendPrefs.getIndex(context, SceneManager2.getSecondaryValue())) % adlist.size();

                RecommendAdItem adItem = adlist.get(realIndex);
                String pkgName = adItem.pkgName;
                //跳过已安装的应用
                if (pkgName == null || PackageUtils.isInstalled(context, pkgName)) {
                    continue;
                }
                recommendIndex = realIndex;
                return adlist.get(realIndex);
            }
        }
        return null;
    }

    public void setSceneName(String name) {
        sceneName = name;
        // The scene type is derived from the name on every call, so this must run before
        // applyStyle reads sceneType.
        sceneType = SceneType.fromName(sceneName);
    }

}

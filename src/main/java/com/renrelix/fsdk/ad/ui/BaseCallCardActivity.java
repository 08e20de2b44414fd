/*
 * Shows either a call card with an optional ad card or a guide card, chosen by the layer extra
 * that startCallCard (234) or startWithViewType (345) puts in the intent. readIntent fills the
 * fields, and renderCard, run after it in onCreate and onNewIntent, rebuilds the content area from
 * them, adding a privacy policy card over call cards when the config asks for it. As change
 * listener of the ad card it moves the ad view into the main card's ad container. Call events and
 * close callbacks finish the activity; onDestroy unregisters the receiver and the call listener.
 */
package com.renrelix.fsdk.ad.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renrelix.fsdk.DrawableIds;
import com.renrelix.fsdk.LayoutIds;
import com.renrelix.fsdk.ViewIds;
import com.renrelix.fsdk.ad.guide.FloatGuideManager;
import com.renrelix.fsdk.ad.guide.GuideCallback;
import com.renrelix.fsdk.ad.guide.GuideCard;
import com.renrelix.fsdk.callmonitor.handler.CallEventHandler;
import com.renrelix.fsdk.callmonitor.handler.CallEventListener;
import com.renrelix.fsdk.callmonitor.model.PhoneNumberInfo;
import com.renrelix.fsdk.callmonitor.support.CallTypeHelper;
import com.renrelix.fsdk.callmonitor.support.DensityUtil;
import com.renrelix.fsdk.callmonitor.support.SdkConfig;

/**
 * 展示来电卡片或者指引卡片的页面
 */

public class BaseCallCardActivity extends Activity implements GuideCallback,
        ChangeListener, CallEventListener {
    /**
     * -1 until read; 234 selects the call card path in renderCard, any other value the guide path.
     */
    private int layer = -1;
    private int pid;
    private PhoneNumberInfo phoneInfo;
    private int scene;
    private String sceneKey;
    private boolean isMiss;
    private long duration;
    private boolean outGoing;
    private long ringTime;
    /**
     * Guide card kind, read only on the guide path, default 1.
     */
    private int viewType;

    /**
     * View that renderCard places in the content area; null when the call path finishes early.
     */
    private View cardView = null;
    /**
     * Main card root view; resumeAd takes a non-null value as proof that a main card exists.
     */
    private View adView;
    private View settingView;
    ViewGroup contentView;

    Context appContext;

    HomeKeyReceiver receiver;

    /**
     * 浮在来电卡片之上的卡片，例如隐私提示卡片
     */
    BaseCallView floatCard;
    /**
     * Main call card from AdCardManager.createCard, and the optional half-screen ad card whose
     * view onChange moves into it.
     */
    BaseCallView normalCard;
    BaseCallView adCard;

    View lastView = null;

    Handler mainHandler = new Handler(Looper.getMainLooper());

    //获取传递过来的数据
    private void readIntent(Intent intent) {
        // A null intent finishes the activity at once.
        if (intent == null) {
            finish();
            return;
        }
        // Layer 234 reads the full call-card extras with defaults such as pid -1, scene 0 and
        // isMiss true; any other layer reads only phone info, isMiss and viewType.
        layer = intent.getIntExtra("layer", -1);
        if (layer == 234) {
            phoneInfo = intent.getParcelableExtra("phoneInfo");
            sceneKey = intent.getStringExtra("sceneKey");
            pid = intent.getIntExtra("pid", -1);
            scene = intent.getIntExtra("scene", 0);
            isMiss = intent.getBooleanExtra("isMiss", true);
            duration = intent.getLongExtra("duration", 0);
            ringTime = intent.getLongExtra("ringTime", 0);
            outGoing = intent.getBooleanExtra("outGoing", false);
        } else {
            phoneInfo = intent.getParcelableExtra("phoneInfo");
            isMiss = intent.getBooleanExtra("isMiss", true);
            viewType = intent.getIntExtra("viewType", 1);
        }
    }

    //启动来电卡片页面
    public static void startCallCard(Context context, PhoneNumberInfo phoneInfo, String sceneKey,
                                     int pid, int scene, boolean isMiss, long duration, long ringTime,
                                     boolean outgoing){
        // A null context does nothing. Every argument becomes an extra with layer 234; NEW_TASK
        // lets a non-activity context start the page.
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, BaseCallCardActivity.class);
            intent.putExtra("phoneInfo", phoneInfo);
            intent.putExtra("sceneKey", sceneKey);
            intent.putExtra("pid", pid);
            intent.putExtra("scene", scene);
            intent.putExtra("isMiss", isMiss);
            intent.putExtra("duration", duration);
            intent.putExtra("ringTime", ringTime);
            intent.putExtra("outGoing", outgoing);
            intent.putExtra("layer", 234);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    //按类型启动指引卡片页面
    public static void startWithViewType(Context context, int viewType, boolean isMiss, PhoneNumberInfo phoneInfo) {
        // Same launch with layer 345, carrying only phone info, isMiss and viewType.
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, BaseCallCardActivity.class);
            intent.putExtra("phoneInfo", phoneInfo);
            intent.putExtra("isMiss", isMiss);
            intent.putExtra("viewType", viewType);
            intent.putExtra("layer", 345);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    //根据 layer 创建并添加卡片
    private void renderCard() {
        // The content area is cleared first, so onNewIntent replaces the earlier card instead of
        // stacking a second one.
        contentView = (ViewGroup) findViewById(ViewIds.caller_content_view);
        contentView.removeAllViews();

        if (layer == 234) {
            final PhoneNumberInfo phoneNumberInfo = this.phoneInfo;
            final int scene = this.scene;
            final boolean miss = this.isMiss;
            final long callTime = this.duration;
            final long ringTime = this.ringTime;
            final boolean outgoing = this.outGoing;

            // Without an SdkConfig instance the activity finishes and cardView is null, so nothing
            // is added.
            if(com.renrelix.fsdk.callmonitor.support.SdkConfig.getInstance() == null){
                finish();
                cardView = null;
            }else{
                // adCard is reset on each render so an ad card from an earlier intent is not
                // reused. If no ad is allowed, the scene must be enabled or the number
                // force-shown, or the activity finishes without a card.
                adCard = null;
                if(com.renrelix.fsdk.callmonitor.support.SdkConfig.shouldShowAd(scene)){
                    // 展示小卡片
                    adCard = new HalfAdCard(phoneNumberInfo, pid, scene, miss, callTime,  ringTime, outgoing);
                }else if(!com.renrelix.fsdk.callmonitor.support.SdkConfig.isSceneEnabled(scene) && !phoneNumberInfo.forceShow){
                    finish();
                    cardView = null;
                    return;
                }
                SdkConfig.getInstance();
                // Ad type "A" selects the full-screen class; any other value, including null, the
                // compact one.
                isFullScreen = "A".equals(com.renrelix.fsdk.callmonitor.support.SdkConfig.getAdType());
                normalCard = AdCardManager.createCard(isFullScreen, phoneNumberInfo,
                        pid, scene, miss, callTime,  ringTime, outgoing);
                // bindData fills the views createView inflated; CardDismissCallback handles close
                // and CardLoadCallback the more action.
                if (normalCard != null) {
                    normalCard.createView();
                    normalCard.bindData();
                    normalCard.setCloseListener(new CardDismissCallback(this));
                    normalCard.moreListener = new CardLoadCallback(this);
                    adView = normalCard.getView();

                    // With an ad card the event is "displaycard_ad" and "show_num" advances;
                    // otherwise only "displaycard" is recorded.
                    if(adCard != null){
                        CallTypeHelper.recordEvent("displaycard_ad");

                        SdkConfig.getInstance();
                        SdkConfig.nextCount("show_num");
                    }else{
                        CallTypeHelper.recordEvent("displaycard");
                    }

                }
                if(adCard != null){
                    // 小屏幕时重新加载广告卡片
                    if(DensityUtil.isSmallScreen()) {
                        // On small screens the ad card's views are rebuilt and rebound.
                        // Registering this activity as change listener lets the ad card call
                        // onChange; the per-scene counter from getCountKey advances once per
                        // render.
                        resumeAd();
                    }

                    adCard.setCloseListener(new CardExitCallback(this));
                    adCard.setChangeListener(this);
                    String key = CallTypeHelper.getCountKey(scene);
                    SdkConfig.getInstance();
                    SdkConfig.nextCount(key);
                    new StringBuilder().append(key)
                            .append(" 展示次数加一");
                }
                // Null when normalCard was not built, which skips the layout step below.
                cardView = adView;
            }
        } else {
            // Guide path: FloatGuideManager builds a card for viewType; a null guide leaves the
            // content area empty without finishing.
            GuideCard card = FloatGuideManager.createGuide(this, viewType, isMiss,
                    phoneInfo);
            if (card == null) return;
            cardView = card.inflateView();
        }
        if (cardView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The card fills the parent and is pinned to the bottom edge.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentView.addView(cardView, params);
            // Only call cards get the policy card; added after the main card, it draws over it.
            // Its view is added before bindData, and its close listener finishes the activity.
            if (layer == 234) {
                SdkConfig.getInstance();
                if (SdkConfig.shouldShowPrivacyPolicy()) {
                    PolicyCardView card = new PolicyCardView();
                    card.listener = new CardViewRemoveCallback(this);
                    floatCard = card;
                    floatCard.createView();
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    contentView.addView(floatCard.getView(), params1);
                    floatCard.bindData();
                    floatCard.setCloseListener(new ActivityFinishCallback(this));
                }
            }
        }
    }

    private boolean isFullScreen = true;

    //把广告卡片放入主卡片的广告区
    @Override
    public final void onChange() {
        // The container is cleared first so repeated calls leave at most one ad view; in compact
        // mode the ad and header areas get separate backgrounds.
        LinearLayout adContainer;
        if (normalCard != null && (adContainer = normalCard.getAdContainer())
                != null) {
            adContainer.removeAllViews();
            if (adCard != null && adCard.getView() != null) {
                View view = adCard.getView();
                new StringBuilder(" 当前是否为全屏：： ")
                        .append(isFullScreen);
                if (!isFullScreen) {
                    //提示区 广告区分别加背景
                    view.setBackgroundResource(DrawableIds.du_caller_ad_corner_bg);
                    normalCard.setBackgroundRes(DrawableIds.du_caller_blue_header_bg);
                }
                adContainer.addView(adCard.getView());
            }
        }
    }

    @Override
    public final void onClose() {
        // Any card close ends the whole page.
        finish();
    }

    @Override
    public final void onCallEvent() {
        finish();
    }

    @Override
    public void finish() {
        // Zero enter and exit animations make the card vanish with no transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    //销毁界面
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws for a receiver that is not registered; the exception is
        // printed and destruction carries on.
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CallEventHandler.removeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 返回键移除浮层卡片并屏蔽事件
        if (keyCode == KeyEvent.KEYCODE_BACK && floatCard != null) {
            // Back first removes a floating card and is not passed on, so the activity stays; with
            // no floating card the key gets the default handling.
            contentView.removeView(floatCard.getView());
            floatCard = null;
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent while the page is alive re-reads the extras and rebuilds the card; the
        // receiver registered in onCreate stays as it is.
        super.onNewIntent(intent);
        readIntent(intent);
        renderCard();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window pinned bottom-center, full height and screen width; FLAG_SECURE keeps its content
        // out of screenshots and non-secure displays.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = DensityUtil.getScreenSize().x;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(LayoutIds.activity_base_call_card);
        readIntent(getIntent());
        renderCard();

        // Only the call card path registers for screen-on, unlock and close-system-dialogs
        // broadcasts; a failure is printed and the page still opens.
        if (layer == 234) {
            if (receiver == null) {
                receiver = new HomeKeyReceiver(this);
            }
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                registerReceiver(receiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Paired with removeListener in onDestroy.
        CallEventHandler.addListener(this);
    }

    public final void resumeAd() {
        // Acts only when a main card view and an ad card both exist; the ad card's views are
        // rebuilt and rebound.
        if (adView != null && adCard != null) {
            adCard.createView();
            adCard.bindData();
        }
    }

    public final void dismissCards() {
        // Passes dismiss code 1 to the ad and main cards; floatCard is not dismissed here.
        if (adCard != null) {
            adCard.onDismissed(1);
        }
        if (normalCard != null) {
            normalCard.onDismissed(1);
        }
    }

    public final View showSettingCard() {
        // Type 111 gives the setting card, which replaces floatCard; SafeCardViewRemoveCallback
        // handles its close and SettingKeyListener its keys.
        floatCard = AdCardManager.createCardByType(111);
        if (floatCard != null) {
            floatCard.createView();
            floatCard.bindData();
            floatCard.setCloseListener(new SafeCardViewRemoveCallback(this));
            settingView = floatCard.getView();
        }
        settingView.setFocusable(true);
        settingView.setFocusableInTouchMode(true);
        settingView.setOnKeyListener(new SettingKeyListener(this));
        return settingView;
    }

}
